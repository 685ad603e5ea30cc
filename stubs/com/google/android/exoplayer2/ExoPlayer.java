// Stand-in for ExoPlayer's ExoPlayer interface: only its EventListener is used.
package com.google.android.exoplayer2;

public interface ExoPlayer {
    /** The same callbacks as Player.EventListener. */
    interface EventListener extends Player.EventListener {
    }
}
