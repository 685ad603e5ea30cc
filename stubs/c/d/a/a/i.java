// Stand-in for ExoPlayer's DefaultRenderersFactory (shrunk name c.d.a.a.i): names the renderers a player gets.
package c.d.a.a;

import android.content.Context;

public class i {
    public i(Context context) {
    }

    public i(Context context, Object drmSessionManager) {
    }

    /** The types of the renderers: video (2), audio (1), text (3). */
    int[] a() {
        return new int[] {2, 1, 3};
    }
}
