// Stand-in for ExoPlayer's BandwidthMeter (shrunk name c.d.a.a.v0.f_2): nothing measures transfers here.
package c.d.a.a.v0;

public interface f_2 {
}
