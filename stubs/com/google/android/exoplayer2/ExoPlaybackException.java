// Stand-in for ExoPlayer's ExoPlaybackException: the media could not be opened; the message tells why.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
