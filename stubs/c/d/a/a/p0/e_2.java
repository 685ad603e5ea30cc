// Stand-in for ExoPlayer's DefaultExtractorsFactory (shrunk name c.d.a.a.p0.e_2).
package c.d.a.a.p0;

public class e_2 implements j {
}
