// Stand-in for ExoPlayer's DefaultDataSourceFactory (shrunk name c.d.a.a.v0.q): its data sources open http(s) uris
// like v0.s, android.resource and content uris through the context's ContentResolver, and others as files.
package c.d.a.a.v0;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class q implements k.a_2 {
    private final Context context;
    private final String userAgent;

    public q(Context context, String userAgent) {
        this(context, userAgent, null);
    }

    /** The transfer listener hears nothing: no transfer is measured here. */
    public q(Context context, String userAgent, Object transferListener) {
        this.context = context;
        this.userAgent = userAgent;
    }

    @Override
    public k a() {
        return uri -> {
            String scheme = uri.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                return s.open(uri, userAgent);
            }
            if ("android.resource".equals(scheme) || "content".equals(scheme)) {
                InputStream in = context.getContentResolver().openInputStream(uri);
                if (in == null) {
                    throw new FileNotFoundException(uri.toString());
                }
                return in;
            }
            return new FileInputStream(uri.getPath());
        };
    }
}
