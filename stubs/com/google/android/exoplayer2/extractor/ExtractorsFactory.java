// Stand-in for ExoPlayer's ExtractorsFactory: the media source reads the header itself.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
