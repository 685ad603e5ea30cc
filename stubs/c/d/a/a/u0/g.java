// Stand-in for ExoPlayer's TrackSelectionArray (shrunk name c.d.a.a.u0.g): the stand-in selector picks no track, so it
// holds none.
package c.d.a.a.u0;

public final class g {
}
