// Stand-in for ExoPlayer's TrackSelectionArray: the stand-in selector picks no track, so it holds none.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
