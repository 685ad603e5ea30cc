// Stand-in for ExoPlayer's TrackGroupArray: the track groups of a media, one track each, with the type of renderer
// that plays it (C.TRACK_TYPE_*) and a description.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
    public final int length;
    private final int[] types;
    private final String[] descriptions;

    public TrackGroupArray(int[] types, String[] descriptions) {
        this.types = types;
        this.descriptions = descriptions;
        length = types.length;
    }

    /** The renderer type of the group at index. */
    public int getType(int index) {
        return types[index];
    }

    /** The description of the track in the group at index. */
    public String getDescription(int index) {
        return descriptions[index];
    }
}
