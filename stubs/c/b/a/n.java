// Stand-in for Volley's RequestQueue (shrunk name c.b.a.n): hands on to com.android.volley.RequestQueue.
package c.b.a;

public class n {
    private final com.android.volley.RequestQueue queue;

    public n(com.android.volley.RequestQueue queue) {
        this.queue = queue;
    }

    /** add(request) */
    public void a(com.android.volley.Request<?> request) {
        queue.add(request);
    }
}
