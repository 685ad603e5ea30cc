// Stand-in for ExoPlayer's SimpleExoPlayer (shrunk name c.d.a.a.j0): renders nothing. Prepare opens the media through its
// source on a worker thread, then tells the listeners on the main thread: buffering (2), the tracks, ready (3), or the
// error. The position runs on SystemClock.elapsedRealtime while ready and playing.
package c.d.a.a;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class j0 {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<a0.b_2> listeners = new CopyOnWriteArrayList<>();
    private final int[] rendererTypes;
    private final c.d.a.a.u0.h trackSelector;
    private boolean playWhenReady;
    private int state = 1;
    private long durationMs = c.d.a.a.s0.s.TIME_UNSET;
    private long positionMs;
    private long positionTime;
    // Bumped by each prepare and by release: an open that finishes later is dropped.
    private int generation;

    j0(i renderersFactory, c.d.a.a.u0.h trackSelector) {
        rendererTypes = renderersFactory.a();
        this.trackSelector = trackSelector;
    }

    /** addListener(listener) */
    public void a(a0.b_2 listener) {
        listeners.add(listener);
    }

    /** setPlayWhenReady(playWhenReady); a change is told to the listeners once the media is open */
    public void a(boolean playWhenReady) {
        if (playWhenReady == this.playWhenReady) {
            return;
        }
        holdPosition();
        this.playWhenReady = playWhenReady;
        if (state != 1) {
            for (a0.b_2 listener : listeners) {
                listener.a(playWhenReady, state);
            }
        }
    }

    /** getPlaybackState() */
    public int q() {
        return state;
    }

    /** getRepeatMode(): never repeats */
    public int t() {
        return 0;
    }

    /** getRendererType(index) */
    public int b(int index) {
        return rendererTypes[index];
    }

    /** seekTo(positionMs) */
    public void a(long positionMs) {
        this.positionMs = positionMs;
        positionTime = SystemClock.elapsedRealtime();
        for (a0.b_2 listener : listeners) {
            listener.a();
        }
    }

    public long getDuration() {
        return durationMs;
    }

    public long getCurrentPosition() {
        long position = positionMs + (state == 3 && playWhenReady ? SystemClock.elapsedRealtime() - positionTime : 0);
        return durationMs == c.d.a.a.s0.s.TIME_UNSET ? position : Math.min(position, durationMs);
    }

    /** prepare(mediaSource) */
    public void a(c.d.a.a.s0.s mediaSource) {
        a(mediaSource, true, true);
    }

    /** prepare(mediaSource, resetPosition, resetState): the tracks are replaced by the new media's in any case */
    public void a(final c.d.a.a.s0.s mediaSource, boolean resetPosition, boolean resetState) {
        final int id = ++generation;
        holdPosition();
        state = 1;
        durationMs = c.d.a.a.s0.s.TIME_UNSET;
        if (resetPosition) {
            positionMs = 0;
        }
        Thread opener = new Thread(() -> {
            Exception error = null;
            try {
                mediaSource.a();
            } catch (Exception e) {
                error = e;
            }
            final Exception openError = error;
            final long duration = mediaSource.b();
            final c.d.a.a.s0.a0 tracks = mediaSource.c();
            mainHandler.post(() -> opened(id, openError, duration, tracks));
        });
        opener.setDaemon(true);
        opener.start();
    }

    /** release() */
    public void b() {
        generation++;
        listeners.clear();
        holdPosition();
        state = 1;
    }

    private void opened(int id, Exception error, long duration, c.d.a.a.s0.a0 tracks) {
        if (id != generation) {
            return;
        }
        if (error != null) {
            j playbackError = new j(error);
            for (a0.b_2 listener : listeners) {
                listener.a(playbackError);
            }
            return;
        }
        durationMs = duration;
        setState(2);
        trackSelector.a(rendererTypes, tracks);
        c.d.a.a.u0.g selections = new c.d.a.a.u0.g();
        for (a0.b_2 listener : listeners) {
            if (id == generation) {
                listener.a(tracks, selections);
            }
        }
        if (id == generation) {
            setState(3);
        }
    }

    private void setState(int newState) {
        holdPosition();
        state = newState;
        int id = generation;
        for (a0.b_2 listener : listeners) {
            if (id == generation) {
                listener.a(playWhenReady, newState);
            }
        }
    }

    // Fixes the running position before the state, the play flag or the media changes.
    private void holdPosition() {
        positionMs = getCurrentPosition();
        positionTime = SystemClock.elapsedRealtime();
    }
}
