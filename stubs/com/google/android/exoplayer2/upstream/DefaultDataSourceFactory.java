// Stand-in for ExoPlayer's DefaultDataSourceFactory: its data sources open http(s) uris like
// DefaultHttpDataSourceFactory's, android.resource and content uris through the context's ContentResolver, and others
// as files.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class DefaultDataSourceFactory implements DataSource.Factory {
    private final Context context;
    private final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this(context, userAgent, null);
    }

    /** The transfer listener hears nothing: no transfer is measured here. */
    public DefaultDataSourceFactory(Context context, String userAgent, Object transferListener) {
        this.context = context;
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return uri -> {
            String scheme = uri.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                return DefaultHttpDataSourceFactory.open(uri, userAgent);
            }
            if ("android.resource".equals(scheme) || "content".equals(scheme)) {
                InputStream in = context.getContentResolver().openInputStream(uri);
                if (in == null) {
                    throw new FileNotFoundException(uri.toString());
                }
                return in;
            }
            // Asset uris are opened here as file paths; ExoPlayer's reads them from the app's
            // assets.
            return new FileInputStream(uri.getPath());
        };
    }
}
