// Stand-in for ExoPlayer's TrackSelection (shrunk name c.d.a.a.u0.f_2): only its Factory (a_2) is used.
package c.d.a.a.u0;

public interface f_2 {
    /** TrackSelection.Factory */
    interface a_2 {
    }
}
