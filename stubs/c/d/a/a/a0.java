// Stand-in for ExoPlayer's Player interface (shrunk name c.d.a.a.a0): only its EventListener (b_2) is used.
package c.d.a.a;

public interface a0 {
    /** Player.EventListener: the ten callbacks the app's listeners override. */
    interface b_2 {
        /** onSeekProcessed() */
        void a();

        /** onPositionDiscontinuity(reason) */
        void a(int reason);

        /** onRepeatModeChanged(repeatMode) */
        void b(int repeatMode);

        /** onLoadingChanged(isLoading) */
        void a(boolean isLoading);

        /** onShuffleModeEnabledChanged(shuffleModeEnabled) */
        void b(boolean shuffleModeEnabled);

        /** onPlayerStateChanged(playWhenReady, playbackState): 1 idle, 2 buffering, 3 ready */
        void a(boolean playWhenReady, int playbackState);

        /** onPlayerError(error) */
        void a(j error);

        /** onTimelineChanged(timeline, manifest, reason) */
        void a(k0 timeline, Object manifest, int reason);

        /** onTracksChanged(trackGroups, trackSelections) */
        void a(c.d.a.a.s0.a0 trackGroups, c.d.a.a.u0.g trackSelections);

        /** onPlaybackParametersChanged(playbackParameters) */
        void a(y playbackParameters);
    }
}
