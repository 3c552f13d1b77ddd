// Stand-in for SVGAPlayer-Android's SVGAParser: downloads an .svga file and reads its frame rate and
// frame count (2.x: zlib-deflated protobuf MovieEntity; 1.x: zip with movie.binary or movie.spec).
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {
    public static final Companion Companion = new Companion();
    private static final SVGAParser sShared = new SVGAParser();
    /** Used when a file gives no timing: 60 frames at 20 fps, a 3 s gift animation. */
    private static final int DEFAULT_FPS = 20, DEFAULT_FRAMES = 60;

    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /** Decoded movies by URL, so a pre-download makes the later play immediate. */
    private final Map<String, SVGAVideoEntity> mCache = new ConcurrentHashMap<>();

    public static final class Companion {
        private Companion() {
        }

        public SVGAParser shareParser() {
            return sShared;
        }
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** Nothing to set up: downloads go through the HttpResponseCache the application installs. */
    public void init(Context context) {
    }

    /** Downloads and decodes in the background; the completion is called on the main thread. */
    public void decodeFromURL(URL url, ParseCompletion callback) {
        mExecutor.execute(() -> {
            SVGAVideoEntity entity = mCache.get(url.toString());
            if (entity == null) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    try (InputStream in = connection.getInputStream()) {
                        entity = decode(readAll(in));
                    } finally {
                        connection.disconnect();
                    }
                    mCache.put(url.toString(), entity);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            SVGAVideoEntity result = entity;
            mMainHandler.post(() -> {
                if (result != null) callback.onComplete(result);
                else callback.onError();
            });
        });
    }

    private static SVGAVideoEntity decode(byte[] data) {
        try {
            if (data.length > 1 && data[0] == 'P' && data[1] == 'K') {
                try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
                    for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                        if ("movie.binary".equals(entry.getName())) return fromMovieEntity(readAll(zip));
                        if ("movie.spec".equals(entry.getName())) {
                            JSONObject movie = new JSONObject(new String(readAll(zip), "UTF-8")).getJSONObject("movie");
                            return entity(movie.optInt("fps"), movie.optInt("frames"));
                        }
                    }
                }
            } else {
                return fromMovieEntity(readAll(new InflaterInputStream(new ByteArrayInputStream(data))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity(0, 0);
    }

    /** MovieEntity field 2 is MovieParams, whose fields 3 and 4 are fps and frames. */
    private static SVGAVideoEntity fromMovieEntity(byte[] b) {
        int[] pos = {0};
        long length = field(b, pos, b.length, 2);
        if (length < 0) return entity(0, 0);
        int start = pos[0], end = (int) (start + length);
        int fps = (int) field(b, pos, end, 3);
        pos[0] = start;
        return entity(fps, (int) field(b, pos, end, 4));
    }

    private static SVGAVideoEntity entity(int fps, int frames) {
        return new SVGAVideoEntity(fps > 0 ? fps : DEFAULT_FPS, frames > 0 ? frames : DEFAULT_FRAMES);
    }

    /**
     * Walks the protobuf message in b from pos[0] to end up to the given field and returns its
     * varint value or, for a length-delimited field, its length with pos[0] at its payload; -1 if
     * the field is absent.
     */
    private static long field(byte[] b, int[] pos, int end, int field) {
        while (pos[0] < end) {
            long key = varint(b, pos);
            int type = (int) (key & 7);
            long value = type == 0 || type == 2 ? varint(b, pos) : type == 1 ? 8 : 4;
            if (key >>> 3 == field) return value;
            if (type != 0) pos[0] += value;
        }
        return -1;
    }

    private static long varint(byte[] b, int[] pos) {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte next = b[pos[0]++];
            value |= (long) (next & 0x7f) << shift;
            if (next >= 0) return value;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16 * 1024];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
