// Stand-in for ExoPlayer's ExtractorMediaSource: keeps the uri and the data source factory;
// opening reads the media's header. A RIFF/WAVE header tells the duration (data size / byte rate) and one audio track.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class ExtractorMediaSource implements MediaSource {
    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;
    private volatile long durationMs = TIME_UNSET;
    private volatile TrackGroupArray tracks = new TrackGroupArray(new int[0], new String[0]);

    /** The extractors factory, handler and event listener are kept by nothing: this source reports no load events. */
    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
            Handler eventHandler, MediaSourceEventListener eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public void open() throws IOException {
        durationMs = TIME_UNSET;
        tracks = new TrackGroupArray(new int[0], new String[0]);
        byte[] header;
        try (InputStream in = dataSourceFactory.createDataSource().open(uri)) {
            // Only the first 4096 bytes are read here, so a WAVE file whose data chunk starts
            // later gets no track and no duration, which ExoPlayer's extractors would still find.
            header = in.readNBytes(4096);
        }
        ByteBuffer b = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        // Any media other than a RIFF/WAVE file is left with no tracks and an unset duration here,
        // whereas ExoPlayer's extractors also read formats such as MP3 and MP4.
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
                tracks = new TrackGroupArray(new int[] {C.TRACK_TYPE_AUDIO},
                        new String[] {"audio/wav, " + channels + " ch, " + sampleRate + " Hz"});
                return;
            }
            pos += 8 + size + (size & 1);
        }
    }

    @Override
    public long getDurationMs() {
        return durationMs;
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        return tracks;
    }

    private static String tag(byte[] header, int pos) {
        return new String(header, pos, 4, StandardCharsets.US_ASCII);
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri, dataSourceFactory, new DefaultExtractorsFactory(), null, null);
        }
    }
}
