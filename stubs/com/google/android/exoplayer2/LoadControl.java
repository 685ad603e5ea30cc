// Stand-in for ExoPlayer's LoadControl: the stand-in player buffers nothing, so it asks nothing of it.
package com.google.android.exoplayer2;

public interface LoadControl {
}
