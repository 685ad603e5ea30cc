// Stand-in for ExoPlayer's SimpleExoPlayer: renders nothing. Prepare opens the media through its source on a worker
// thread, then tells the listeners on the main thread: buffering, the tracks, ready, or the error. The position runs
// on SystemClock.elapsedRealtime while ready and playing.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final int[] rendererTypes;
    private final TrackSelector trackSelector;
    private boolean playWhenReady;
    private int state = Player.STATE_IDLE;
    private long durationMs = MediaSource.TIME_UNSET;
    private long positionMs;
    private long positionTime;
    // Bumped by each prepare and by release: an open that finishes later is dropped.
    private int generation;

    SimpleExoPlayer(DefaultRenderersFactory renderersFactory, TrackSelector trackSelector) {
        rendererTypes = renderersFactory.rendererTypes();
        this.trackSelector = trackSelector;
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    /** A change is told to the listeners once the media is open. */
    public void setPlayWhenReady(boolean playWhenReady) {
        if (playWhenReady == this.playWhenReady) {
            return;
        }
        holdPosition();
        this.playWhenReady = playWhenReady;
        if (state != Player.STATE_IDLE) {
            for (Player.EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, state);
            }
        }
    }

    public int getPlaybackState() {
        return state;
    }

    /** Never repeats. */
    public int getRepeatMode() {
        return 0;
    }

    public int getRendererType(int index) {
        return rendererTypes[index];
    }

    public void seekTo(long positionMs) {
        this.positionMs = positionMs;
        positionTime = SystemClock.elapsedRealtime();
        for (Player.EventListener listener : listeners) {
            // Listeners hear of the seek at once, inside seekTo, whereas ExoPlayer calls
            // onSeekProcessed only after its playback thread has handled the seek.
            listener.onSeekProcessed();
        }
    }

    public long getDuration() {
        return durationMs;
    }

    public long getCurrentPosition() {
        long position = positionMs
                + (state == Player.STATE_READY && playWhenReady ? SystemClock.elapsedRealtime() - positionTime : 0);
        // At the end, the position stops at the duration and the state stays ready, whereas
        // ExoPlayer moves to its ended state.
        return durationMs == MediaSource.TIME_UNSET ? position : Math.min(position, durationMs);
    }

    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    /** The tracks are replaced by the new media's in any case. */
    public void prepare(final MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        final int id = ++generation;
        holdPosition();
        // ExoPlayer reports buffering as soon as prepare is called, but here the state stays idle,
        // with no callback, until the opener thread's result reaches the main thread.
        state = Player.STATE_IDLE;
        durationMs = MediaSource.TIME_UNSET;
        if (resetPosition) {
            positionMs = 0;
        }
        Thread opener = new Thread(() -> {
            Exception error = null;
            try {
                mediaSource.open();
            } catch (Exception e) {
                error = e;
            }
            final Exception openError = error;
            final long duration = mediaSource.getDurationMs();
            final TrackGroupArray tracks = mediaSource.getTrackGroups();
            mainHandler.post(() -> opened(id, openError, duration, tracks));
        });
        opener.setDaemon(true);
        opener.start();
    }

    public void release() {
        generation++;
        listeners.clear();
        holdPosition();
        state = Player.STATE_IDLE;
    }

    private void opened(int id, Exception error, long duration, TrackGroupArray tracks) {
        if (id != generation) {
            return;
        }
        if (error != null) {
            ExoPlaybackException playbackError = new ExoPlaybackException(error);
            for (Player.EventListener listener : listeners) {
                listener.onPlayerError(playbackError);
            }
            return;
        }
        durationMs = duration;
        setState(Player.STATE_BUFFERING);
        trackSelector.selectTracks(rendererTypes, tracks);
        TrackSelectionArray selections = new TrackSelectionArray();
        for (Player.EventListener listener : listeners) {
            if (id == generation) {
                listener.onTracksChanged(tracks, selections);
            }
        }
        if (id == generation) {
            setState(Player.STATE_READY);
        }
    }

    private void setState(int newState) {
        holdPosition();
        state = newState;
        int id = generation;
        for (Player.EventListener listener : listeners) {
            if (id == generation) {
                listener.onPlayerStateChanged(playWhenReady, newState);
            }
        }
    }

    // Fixes the running position before the state, the play flag or the media changes.
    private void holdPosition() {
        positionMs = getCurrentPosition();
        positionTime = SystemClock.elapsedRealtime();
    }
}
