// Stand-in for ExoPlayer's ExtractorMediaSource (shrunk name c.d.a.a.s0.q): keeps the uri and the data source factory;
// opening reads the media's header. A RIFF/WAVE header tells the duration (data size / byte rate) and one audio track.
package c.d.a.a.s0;

import android.net.Uri;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class q implements s {
    private final Uri uri;
    private final c.d.a.a.v0.k.a_2 dataSourceFactory;
    private volatile long durationMs = TIME_UNSET;
    private volatile a0 tracks = new a0(new int[0], new String[0]);

    /** The extractors factory, handler and event listener are kept by nothing: this source reports no load events. */
    public q(Uri uri, c.d.a.a.v0.k.a_2 dataSourceFactory, c.d.a.a.p0.j extractorsFactory, Handler eventHandler,
            k eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public void a() throws IOException {
        durationMs = TIME_UNSET;
        tracks = new a0(new int[0], new String[0]);
        byte[] header;
        try (InputStream in = dataSourceFactory.a().a(uri)) {
            header = in.readNBytes(4096);
        }
        ByteBuffer b = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        if (header.length < 12 || !tag(header, 0).equals("RIFF") || !tag(header, 8).equals("WAVE")) {
            return;
        }
        int channels = 0, sampleRate = 0, byteRate = 0;
        for (int pos = 12; pos >= 12 && pos + 8 <= header.length; ) {
            String id = tag(header, pos);
            int size = b.getInt(pos + 4);
            if (id.equals("fmt ") && pos + 20 <= header.length) {
                channels = b.getShort(pos + 10);
                sampleRate = b.getInt(pos + 12);
                byteRate = b.getInt(pos + 16);
            } else if (id.equals("data")) {
                if (byteRate > 0) {
                    durationMs = (size & 0xFFFFFFFFL) * 1000 / byteRate;
                }
                tracks = new a0(new int[] {1}, new String[] {"audio/wav, " + channels + " ch, " + sampleRate + " Hz"});
                return;
            }
            pos += 8 + size + (size & 1);
        }
    }

    @Override
    public long b() {
        return durationMs;
    }

    @Override
    public a0 c() {
        return tracks;
    }

    private static String tag(byte[] header, int pos) {
        return new String(header, pos, 4, StandardCharsets.US_ASCII);
    }

    /** ExtractorMediaSource.Factory */
    public static final class d_2 {
        private final c.d.a.a.v0.k.a_2 dataSourceFactory;

        public d_2(c.d.a.a.v0.k.a_2 dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /** createMediaSource(uri) */
        public q a(Uri uri) {
            return new q(uri, dataSourceFactory, new c.d.a.a.p0.e_2(), null, null);
        }
    }
}
