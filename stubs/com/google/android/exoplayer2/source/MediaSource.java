// Stand-in for ExoPlayer's MediaSource: what the player opens.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface MediaSource {
    /** The duration of a media whose header tells none (ExoPlayer's unset time). */
    long TIME_UNSET = Long.MIN_VALUE + 1;

    /** Opens the media and reads its header; called off the main thread. */
    void open() throws IOException;

    /** The duration in ms read by the last open, or TIME_UNSET. */
    long getDurationMs();

    /** The track groups found by the last open. */
    TrackGroupArray getTrackGroups();

    /** Names the period a load event is about. */
    final class MediaPeriodId {
        private MediaPeriodId() {
        }
    }
}
