// Stand-in for Volley's toolbox Volley (shrunk name c.b.a.v.m): hands on to com.android.volley.toolbox.Volley.
package c.b.a.v;

import android.content.Context;

public class m {
    /** newRequestQueue(context) */
    public static c.b.a.n a(Context context) {
        return new c.b.a.n(com.android.volley.toolbox.Volley.newRequestQueue(context));
    }
}
