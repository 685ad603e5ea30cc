// Stand-in for ExoPlayer's Timeline (shrunk name c.d.a.a.k0): only named by listener callbacks.
package c.d.a.a;

public abstract class k0 {
}
