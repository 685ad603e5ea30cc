// Stand-in for ExoPlayer's TrackSelection: only its Factory is used.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
