// Stand-in for ExoPlayer's DefaultTrackSelector (shrunk name c.d.a.a.u0.c_2): maps the tracks (see e_2); it picks no
// track, so its parameters (d_2, built by e_2) steer nothing.
package c.d.a.a.u0;

public class c_2 extends c.d.a.a.u0.e_2 {
    public c_2(f_2.a_2 adaptiveTrackSelectionFactory) {
    }

    /** setParameters(parameters) */
    public void a(d_2 parameters) {
    }

    /** Parameters */
    public static final class d_2 {
        private d_2() {
        }
    }

    /** ParametersBuilder */
    public static final class e_2 {
        /** build() */
        public d_2 a() {
            return new d_2();
        }
    }
}
