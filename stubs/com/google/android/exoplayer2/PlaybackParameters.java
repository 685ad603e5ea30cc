// Stand-in for ExoPlayer's PlaybackParameters: only named by listener callbacks.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
    private PlaybackParameters() {
    }
}
