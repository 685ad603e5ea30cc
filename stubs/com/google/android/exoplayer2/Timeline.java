// Stand-in for ExoPlayer's Timeline: only named by listener callbacks.
package com.google.android.exoplayer2;

public abstract class Timeline {
}
