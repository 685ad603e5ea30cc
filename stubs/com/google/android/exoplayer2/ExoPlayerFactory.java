// Stand-in for ExoPlayerFactory: builds the stand-in player (SimpleExoPlayer).
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

/**
 * There is no overload taking the app's own renderers factory together with a load control here,
 * unlike in ExoPlayer.
 */
public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        return new SimpleExoPlayer(new DefaultRenderersFactory(context), trackSelector);
    }

    /**
     * The load control is ignored here, unlike in ExoPlayer, where it decides how much media is
     * buffered.
     */
    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector, LoadControl loadControl) {
        return newSimpleInstance(context, trackSelector);
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultRenderersFactory renderersFactory,
            TrackSelector trackSelector) {
        return new SimpleExoPlayer(renderersFactory, trackSelector);
    }
}
