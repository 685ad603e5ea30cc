// Stand-in for ExoPlayer's DefaultBandwidthMeter (shrunk name c.d.a.a.v0.o).
package c.d.a.a.v0;

public class o implements f_2 {
}
