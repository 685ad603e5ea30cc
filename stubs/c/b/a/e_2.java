// Stand-in for Volley's DefaultRetryPolicy (shrunk name c.b.a.e_2): it is com.android.volley.DefaultRetryPolicy.
package c.b.a;

public class e_2 extends com.android.volley.DefaultRetryPolicy {
    public e_2(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
