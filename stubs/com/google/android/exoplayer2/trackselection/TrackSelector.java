// Stand-in for ExoPlayer's TrackSelector: hears from the player which tracks the media has.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

public abstract class TrackSelector {
    /** Maps the track groups found in the media onto the player's renderers (their types, in order). */
    public abstract void selectTracks(int[] rendererTypes, TrackGroupArray trackGroups);
}
