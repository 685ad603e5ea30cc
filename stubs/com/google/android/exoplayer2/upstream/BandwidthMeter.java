// Stand-in for ExoPlayer's BandwidthMeter: nothing measures transfers here.
package com.google.android.exoplayer2.upstream;

/**
 * Has no methods, unlike ExoPlayer's, which gives a bitrate estimate.
 */
public interface BandwidthMeter {
}
