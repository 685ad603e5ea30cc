// Stand-in for ExoPlayer's LoadControl (shrunk name c.d.a.a.s): the stand-in player buffers nothing, so it asks nothing of it.
package c.d.a.a;

public interface s {
}
