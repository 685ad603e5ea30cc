// Stand-in for ExoPlayer's ExoPlayer interface (shrunk name c.d.a.a.k): only its EventListener (a_2) is used.
package c.d.a.a;

public interface k {
    /** ExoPlayer.EventListener: the same callbacks as Player.EventListener. */
    interface a_2 extends a0.b_2 {
    }
}
