// Stand-in for ExoPlayer's DataSource: opens a uri for reading.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * ExoPlayer's opens a DataSpec and is read itself; this hands back a stream.
 */
public interface DataSource {
    /** Opens the uri; the caller closes the stream. */
    InputStream open(Uri uri) throws IOException;

    interface Factory {
        DataSource createDataSource();
    }
}
