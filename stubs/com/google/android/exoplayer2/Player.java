// Stand-in for ExoPlayer's Player interface: its playback states and its EventListener.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {
    /**
     * There is no ended state here, unlike ExoPlayer's Player, which also has STATE_ENDED (4), so
     * no player here ever reports that the media has ended.
     */
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;

    /** The ten callbacks the app's listeners override; each does nothing unless overridden. */
    interface EventListener {
        default void onSeekProcessed() {
        }

        default void onPositionDiscontinuity(int reason) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onLoadingChanged(boolean isLoading) {
        }

        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }

        default void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }

        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }
    }
}
