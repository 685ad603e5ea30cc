// Stand-in for ExoPlayer's DefaultRenderersFactory: names the renderers a player gets.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }

    public DefaultRenderersFactory(Context context, Object drmSessionManager) {
    }

    /** The types of the renderers, in order. */
    int[] rendererTypes() {
        return new int[] {C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT};
    }
}
