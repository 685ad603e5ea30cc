// Stand-in for ExoPlayerFactory (shrunk name c.d.a.a.l): builds the stand-in player (j0).
package c.d.a.a;

import android.content.Context;

public final class l {
    private l() {
    }

    /** newSimpleInstance(context, trackSelector) */
    public static j0 a(Context context, c.d.a.a.u0.h trackSelector) {
        return new j0(new i(context), trackSelector);
    }

    /** newSimpleInstance(context, trackSelector, loadControl) */
    public static j0 a(Context context, c.d.a.a.u0.h trackSelector, s loadControl) {
        return a(context, trackSelector);
    }

    /** newSimpleInstance(context, renderersFactory, trackSelector) */
    public static j0 a(Context context, i renderersFactory, c.d.a.a.u0.h trackSelector) {
        return new j0(renderersFactory, trackSelector);
    }
}
