// Stand-in for Fresco's AbstractDraweeControllerBuilder (shrunk name c.c.f.d.b_2): holds the settings of the controller to build.
package c.c.f.d;

import android.net.Uri;

public class b_2 {
    protected Uri uri;
    protected boolean autoPlay;
    protected c_2<?> listener;

    /** setUri(uri) */
    public b_2 a(Uri uri) {
        this.uri = uri;
        return this;
    }

    /** setAutoPlayAnimations(enabled) */
    public b_2 a(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** setControllerListener(listener) */
    public b_2 a(c_2<?> listener) {
        this.listener = listener;
        return this;
    }

    /** The built controller: a SimpleDraweeView shows the drawable that the res: URI names. */
    public static class Controller {
        public final Uri uri;
        public final boolean autoPlay;
        public final c_2<?> listener;

        public Controller(Uri uri, boolean autoPlay, c_2<?> listener) {
            this.uri = uri;
            this.autoPlay = autoPlay;
            this.listener = listener;
        }
    }
}
