// Stand-in for ExoPlayer's TrackSelector (shrunk name c.d.a.a.u0.h): hears from the player which tracks the media has.
package c.d.a.a.u0;

public abstract class h {
    /** Maps the track groups found in the media onto the player's renderers (their types, in order). */
    public abstract void a(int[] rendererTypes, c.d.a.a.s0.a0 trackGroups);
}
