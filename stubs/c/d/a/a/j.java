// Stand-in for ExoPlayer's ExoPlaybackException (shrunk name c.d.a.a.j): the media could not be opened; the message tells why.
package c.d.a.a;

public final class j extends Exception {
    j(Throwable cause) {
        super(cause);
    }
}
