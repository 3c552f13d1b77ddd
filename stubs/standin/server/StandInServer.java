// Stands in for the app's servers: the HTTP backend (HttpApi, under /api/v2/), the UCloud UFile
// upload signer, storage host and CDN (uploaded files and media), and hosts ImRelay, the IM/call relay.
// Seeded videos are video.mp4 beside this file: two seconds of one solid colour, no sound.
package standin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class StandInServer {
    private static final String API = "/api/v2/";
    private final HttpServer mHttp;
    private final ExecutorService mPool;
    private final Backend mBackend;
    /** Stored objects by key, with their content types. */
    private final Map<String, byte[]> mFiles = new ConcurrentHashMap<>();
    private final Map<String, String> mTypes = new ConcurrentHashMap<>();
    /** Upload authorizations the signer handed out, each good for one PUT of its key. */
    private final Map<String, String> mSigned = new ConcurrentHashMap<>();

    private StandInServer(int port) throws IOException {
        mHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mPool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        ImRelay relay = new ImRelay(this::userIdForImToken);
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/server/seed.json")) {
            if (in == null) throw new IOException("seed.json is not on the class path");
            mBackend = new Backend(new String(in.readAllBytes(), StandardCharsets.UTF_8), "http://127.0.0.1:" + port(), relay);
        }
        relay.mount(mHttp);
        mHttp.createContext(API, this::api);
        mHttp.createContext("/ufile/sign", this::sign);
        mHttp.createContext("/", this::storage);
        mHttp.setExecutor(mPool);
        mHttp.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes any free port. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return mHttp.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + API;
    }

    public void stop() {
        mHttp.stop(0);
        mPool.shutdownNow();
    }

    /** Publishes an app version as a download of apk; a mandatory one is forced on older apps. */
    public void release(String version, byte[] apk, boolean mandatory) {
        String key = "download/app-" + version + ".apk";
        mFiles.put(key, apk);
        mTypes.put(key, "application/vnd.android.package-archive");
        mBackend.release(version, "http://127.0.0.1:" + port() + "/" + key, mandatory);
    }

    /** The user id behind an IM token (LoginInfo.rc_token), or null. */
    public String userIdForImToken(String imToken) {
        return mBackend == null ? null : mBackend.userIdForImToken(imToken);
    }

    public static void main(String[] a) {
        System.out.println(start(a.length > 0 ? Integer.parseInt(a[0]) : 8080).baseUrl());
    }

    private void api(HttpExchange x) throws IOException {
        Map<String, String> params = form(x.getRequestURI().getRawQuery());
        params.putAll(form(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        Headers h = x.getRequestHeaders();
        String uid = h.getFirst("uid") != null ? h.getFirst("uid") : h.getFirst("user-id");
        List<Runnable> after = new ArrayList<>();
        String env = mBackend.handle(x.getRequestURI().getPath().substring(API.length()), params,
                token(h, params), uid, h.getFirst("device-id"), h.getFirst("version"), x.getRemoteAddress().getAddress().getHostAddress(), after);
        reply(x, 200, "application/json; charset=utf-8", env.getBytes(StandardCharsets.UTF_8));
        after.forEach(Runnable::run);
    }

    /** Upload signer: answers the Authorization value of one UFile request, for logged-in callers only. */
    private void sign(HttpExchange x) throws IOException {
        String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject q;
        try {
            q = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            reply(x, 400, "text/plain", new byte[0]);
            return;
        }
        if (!mBackend.isSession(token(x.getRequestHeaders(), form(x.getRequestURI().getRawQuery())))) {
            reply(x, 401, "text/plain", new byte[0]);
            return;
        }
        JsonObject uc = mBackend.ucloud();
        String key = Backend.s(q, "key");
        String toSign = Backend.s(q, "method") + "\n" + Backend.s(q, "content_md5") + "\n" + Backend.s(q, "content_type")
                + "\n" + Backend.s(q, "date") + "\n/" + Backend.s(q, "bucket") + "/" + key;
        String auth;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(Backend.s(uc, "secret").getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            auth = "UCloud " + Backend.s(uc, "public_key") + ":"
                    + Base64.getEncoder().encodeToString(mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        if (q.has("put_policy")) auth += ":" + Backend.s(q, "put_policy");
        mSigned.put(auth, key);
        reply(x, 200, "text/plain; charset=utf-8", auth.getBytes(StandardCharsets.UTF_8));
    }

    /** Storage host and CDN: PUT /key stores an object signed by the signer, GET /key serves it. */
    private void storage(HttpExchange x) throws IOException {
        String key = x.getRequestURI().getPath().substring(1);
        if ("PUT".equals(x.getRequestMethod())) {
            byte[] data = x.getRequestBody().readAllBytes();
            String auth = x.getRequestHeaders().getFirst("Authorization");
            // This checks only that the Authorization value was handed out by the signer for this
            // key, and removes it on first use even when the key does not match. UFile instead
            // checks the signature against the request, so this stub never compares the method,
            // MD5, content type or date.
            if (key.isEmpty() || auth == null || !key.equals(mSigned.remove(auth))) {
                reply(x, 403, "application/json", "{\"RetCode\":-148653,\"ErrMsg\":\"invalid signature\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String type = x.getRequestHeaders().getFirst("Content-Type");
            mFiles.put(key, data);
            mTypes.put(key, type == null ? "application/octet-stream" : type);
            x.getResponseHeaders().add("ETag", "\"" + md5(data) + "\"");
            reply(x, 200, "application/json", ("{\"key\":\"" + key + "\",\"size\":" + data.length + "}").getBytes(StandardCharsets.UTF_8));
            return;
        }
        // Unstored media keys are generated on first request and kept afterwards, where UFile
        // would answer 404 for a missing object.
        if (!mFiles.containsKey(key) && key.startsWith("media/") && key.matches(".*\\.(jpg|png)")) {
            mFiles.put(key, picture(key));
            mTypes.put(key, key.endsWith(".png") ? "image/png" : "image/jpeg");
        }
        if (!mFiles.containsKey(key) && key.startsWith("media/") && key.endsWith(".mp4")) {
            try (InputStream in = StandInServer.class.getResourceAsStream("/standin/server/video.mp4")) {
                mFiles.put(key, in.readAllBytes());
            }
            mTypes.put(key, "video/mp4");
        }
        if (!mFiles.containsKey(key) && key.matches("media/gift\\d+\\.svga")) {
            mFiles.put(key, svga());
            mTypes.put(key, "application/octet-stream");
        }
        byte[] data = mFiles.get(key);
        if (data == null) reply(x, 404, "text/plain", new byte[0]);
        else reply(x, 200, mTypes.get(key), "HEAD".equals(x.getRequestMethod()) ? null : data);
    }

    /** A picture for a seeded media key, colored after its name. */
    private static byte[] picture(String key) throws IOException {
        BufferedImage image = new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        int c = key.hashCode();
        g.setPaint(new GradientPaint(0, 0, new Color(c | 0x404040), 240, 320, new Color(~c & 0xFFFFFF)));
        g.fillRect(0, 0, 240, 320);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, key.endsWith(".png") ? "png" : "jpg", out);
        return out.toByteArray();
    }

    /** A gift's animation: an SVGA 2 movie (zlib-deflated protobuf: version, params of a 300x300 box at 20 fps, 60 frames). */
    private static byte[] svga() throws IOException {
        ByteBuffer params = ByteBuffer.allocate(14).order(ByteOrder.LITTLE_ENDIAN);
        params.put((byte) 0x0d).putFloat(300).put((byte) 0x15).putFloat(300).put(new byte[]{0x18, 20, 0x20, 60});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (DeflaterOutputStream zip = new DeflaterOutputStream(out)) {
            zip.write(new byte[]{0x0a, 3, '2', '.', '0', 0x12, 14});
            zip.write(params.array());
        }
        return out.toByteArray();
    }

    private static String token(Headers h, Map<String, String> params) {
        String bearer = h.getFirst("Authorization");
        if (h.getFirst("token") != null) return h.getFirst("token");
        if (h.getFirst("x-token") != null) return h.getFirst("x-token");
        if (bearer != null && bearer.startsWith("Bearer ")) return bearer.substring(7);
        return params.get("token");
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                m.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reply(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body == null || body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) x.getResponseBody().write(body);
        x.close();
    }
}
