// Stand-in for Volley's StringRequest (shrunk name c.b.a.v.l): a com.android.volley.toolbox.StringRequest adapting the listeners.
package c.b.a.v;

public class l extends com.android.volley.toolbox.StringRequest {
    public l(int method, String url, final c.b.a.o.b_2<String> listener, final c.b.a.o.a_2 errorListener) {
        super(method, url, response -> listener.a(response), error -> errorListener.a(new c.b.a.t(error)));
    }

    /** setRetryPolicy(policy) */
    public void a(c.b.a.e_2 retryPolicy) {
        setRetryPolicy(retryPolicy);
    }
}
