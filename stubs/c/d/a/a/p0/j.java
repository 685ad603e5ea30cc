// Stand-in for ExoPlayer's ExtractorsFactory (shrunk name c.d.a.a.p0.j): the media source reads the header itself.
package c.d.a.a.p0;

public interface j {
}
