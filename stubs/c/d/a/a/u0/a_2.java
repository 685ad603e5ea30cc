// Stand-in for ExoPlayer's AdaptiveTrackSelection (shrunk name c.d.a.a.u0.a_2): only its Factory (a_3) is used.
package c.d.a.a.u0;

public final class a_2 {
    private a_2() {
    }

    /** AdaptiveTrackSelection.Factory */
    public static final class a_3 implements f_2.a_2 {
        public a_3() {
        }

        public a_3(c.d.a.a.v0.f_2 bandwidthMeter) {
        }
    }
}
