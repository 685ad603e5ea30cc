// Stand-in for Volley's VolleyError (shrunk name c.b.a.t): a com.android.volley.VolleyError wrapping the one Volley reported.
package c.b.a;

public class t extends com.android.volley.VolleyError {
    public t(Throwable cause) {
        super(cause);
    }
}
