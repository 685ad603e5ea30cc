// Stand-in for ExoPlayer's TextInformationFrame: a text metadata entry.
package com.google.android.exoplayer2.metadata.id3;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Holds no frame id, unlike ExoPlayer's frame, which also carries the ID3 frame id.
 */
public final class TextInformationFrame implements Metadata.Entry {
    public final String description;
    public final String value;

    public TextInformationFrame(String description, String value) {
        this.description = description;
        this.value = value;
    }
}
