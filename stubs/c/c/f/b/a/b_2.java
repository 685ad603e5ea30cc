// Stand-in for Fresco (shrunk name c.c.f.b.a.b_2): the stand-in has no image pipeline to set up.
package c.c.f.b.a;

import android.content.Context;

public class b_2 {
    /** initialize(context): nothing to set up */
    public static void a(Context context) {
    }

    /** newDraweeControllerBuilder() */
    public static d_2 a() {
        return new d_2();
    }
}
