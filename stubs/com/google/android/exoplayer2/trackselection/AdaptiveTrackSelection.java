// Stand-in for ExoPlayer's AdaptiveTrackSelection: only its Factory is used.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class AdaptiveTrackSelection {
    private AdaptiveTrackSelection() {
    }

    public static final class Factory implements TrackSelection.Factory {
        public Factory() {
        }

        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
