// Stand-in for the bridge that holds Player.EventListener's default methods (shrunk name c.d.a.a.b0): all do nothing.
package c.d.a.a;

public final class b0 {
    private b0() {
    }

    /** onSeekProcessed() */
    public static void a(a0.b_2 listener) {
    }

    /** onPositionDiscontinuity(reason) */
    public static void a(a0.b_2 listener, int reason) {
    }

    /** onTimelineChanged(timeline, manifest, reason) */
    public static void a(a0.b_2 listener, k0 timeline, Object manifest, int reason) {
    }

    /** onPlaybackParametersChanged(playbackParameters) */
    public static void a(a0.b_2 listener, y playbackParameters) {
    }

    /** onShuffleModeEnabledChanged(shuffleModeEnabled) */
    public static void a(a0.b_2 listener, boolean shuffleModeEnabled) {
    }

    /** onLoadingChanged(isLoading) */
    public static void b(a0.b_2 listener, boolean isLoading) {
    }
}
