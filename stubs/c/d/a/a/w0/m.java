// Stand-in for ExoPlayer's EventLogger (shrunk name c.d.a.a.w0.m): a player listener that logs each event with
// android.util.Log, and the mapped tracks when they change.
package c.d.a.a.w0;

import android.util.Log;

public class m implements c.d.a.a.a0.b_2 {
    private static final String TAG = "EventLogger";
    private final c.d.a.a.u0.e_2 trackSelector;

    public m(c.d.a.a.u0.e_2 trackSelector) {
        this.trackSelector = trackSelector;
    }

    @Override
    public void a() {
        Log.d(TAG, "seekProcessed");
    }

    @Override
    public void a(int reason) {
        Log.d(TAG, "positionDiscontinuity [" + reason + "]");
    }

    @Override
    public void b(int repeatMode) {
        Log.d(TAG, "repeatMode [" + repeatMode + "]");
    }

    @Override
    public void a(boolean isLoading) {
        Log.d(TAG, "loading [" + isLoading + "]");
    }

    @Override
    public void b(boolean shuffleModeEnabled) {
        Log.d(TAG, "shuffleModeEnabled [" + shuffleModeEnabled + "]");
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        Log.d(TAG, "state [" + playWhenReady + ", " + playbackState + "]");
    }

    @Override
    public void a(c.d.a.a.j error) {
        Log.e(TAG, "playerFailed", error);
    }

    @Override
    public void a(c.d.a.a.k0 timeline, Object manifest, int reason) {
        Log.d(TAG, "timelineChanged [" + reason + "]");
    }

    @Override
    public void a(c.d.a.a.s0.a0 trackGroups, c.d.a.a.u0.g trackSelections) {
        c.d.a.a.u0.e_2.a_2 info = trackSelector.c();
        if (info == null) {
            return;
        }
        for (int r = 0; r < info.a(); r++) {
            for (int i = 0; i < info.c(r).b; i++) {
                Log.d(TAG, "tracks [renderer " + r + ", type " + info.b(r) + "] " + info.c(r).c(i));
            }
        }
    }

    @Override
    public void a(c.d.a.a.y playbackParameters) {
        Log.d(TAG, "playbackParameters");
    }
}
