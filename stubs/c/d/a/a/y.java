// Stand-in for ExoPlayer's PlaybackParameters (shrunk name c.d.a.a.y): only named by listener callbacks.
package c.d.a.a;

public final class y {
    private y() {
    }
}
