// Stand-in for ExoPlayer's DefaultHttpDataSourceFactory: its data sources open http(s) uris
// with HttpURLConnection, sending the user agent; a response code of 400 or more is an error.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DefaultHttpDataSourceFactory implements DataSource.Factory {
    private final String userAgent;

    public DefaultHttpDataSourceFactory(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return uri -> open(uri, userAgent);
    }

    static InputStream open(Uri uri, String userAgent) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setConnectTimeout(8000);
        connection.setReadTimeout(8000);
        connection.setRequestProperty("User-Agent", userAgent);
        int code = connection.getResponseCode();
        // 3xx replies pass here; ExoPlayer's rejects any code outside 200 to 299.
        if (code >= 400) {
            connection.disconnect();
            throw new IOException("Response code " + code + ": " + uri);
        }
        return connection.getInputStream();
    }
}
