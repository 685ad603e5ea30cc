// Stand-in for ExoPlayer's DataSource (shrunk name c.d.a.a.v0.k): opens a uri for reading; its Factory is a_2.
package c.d.a.a.v0;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface k {
    /** Opens the uri; the caller closes the stream. */
    InputStream a(Uri uri) throws IOException;

    /** DataSource.Factory */
    interface a_2 {
        /** createDataSource() */
        k a();
    }
}
