package com.chat.store.utils;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.chat.store.MainApplication;
import com.chat.store.base.Http;
import com.chat.store.base.HttpApi;
import com.chat.store.data.Config;
import com.chat.store.db.UserDatabase;
import com.chat.store.interfaces.Action1;
import com.chat.store.interfaces.BaseSuperUi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpUtil {
    private HttpUtil() {

    }

    /**
     * Headers that identify this user and device to the server: the login token and user id
     * (only while logged in), device id, app version, release channel and language.
     */
    public static ContentValues getApiHeader() {
        ContentValues header = new ContentValues();
        String token = UserDatabase.getToken();
        if (!TextUtils.isEmpty(token)) {
            header.put("token", token);
            header.put("uid", String.valueOf(UserDatabase.getUserId()));
        }
        putNotEmpty(header, "device-id", MainApplication.getDeviceId_2());
        putNotEmpty(header, "version", MainApplication.getVersionName());
        putNotEmpty(header, "channel", MainApplication.getReleaseChannel());
        putNotEmpty(header, "language", MainApplication.getConfigLanguage());
        return header;
    }

    /**
     * Header values must not be null, so unknown ones are left out.
     */
    private static void putNotEmpty(ContentValues header, String key, String value) {
        if (!TextUtils.isEmpty(value)) header.put(key, value);
    }

    /**
     * The headers of getApiHeader() for the API host and the web domains from the server config,
     * none for any other host, so the token never goes to outside sites.
     */
    public static ContentValues getApiHeader(String url) {
        if (isApiUrl(url)) {
            return getApiHeader();
        }
        String host = getHost(url);
        List<String> domains = Config.getDomains();
        if (host != null && domains != null) {
            for (String domain : domains) {
                if (host.equalsIgnoreCase(domain) || host.equalsIgnoreCase(getHost(domain))) {
                    return getApiHeader();
                }
            }
        }
        return new ContentValues();
    }

    /**
     * Whether the URL's host is the API host (of System property api.base_url, else
     * HttpApi.BASE_URL).
     */
    public static boolean isApiUrl(String url) {
        String host = getHost(url);
        return host != null && host.equalsIgnoreCase(getHost(System.getProperty("api.base_url", HttpApi.BASE_URL)));
    }

    private static String getHost(String url) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
    }

    /**
     * Downloads url into the app's files dir ("download/" + the URL's file name) off the main
     * thread, then passes the file's path to onDone on the main thread. A failed download calls
     * nothing and leaves no partial file.
     */
    public static void downloadFile(String url, Action1<String> onDone) {
        new Thread(() -> {
            File dir = new File(MainApplication.getContext().getFilesDir(), "download");
            String name = Uri.parse(url).getLastPathSegment();
            File file = new File(dir, TextUtils.isEmpty(name) ? "download_" + Md5Util.getMd5value16(url) : name);
            File part = new File(dir, file.getName() + ".part");
            Request request = new Request.Builder().url(url).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) return;
                if (!dir.isDirectory() && !dir.mkdirs()) return;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                if ((file.exists() && !file.delete()) || !part.renameTo(file)) return;
                new Handler(Looper.getMainLooper()).post(() -> onDone.onAction(file.getAbsolutePath()));
            } catch (Exception e) {
                e.printStackTrace();
                part.delete();
            }
        }).start();
    }

    /**
     * Starts a call with the other user: an anchor calls a guest, a guest calls an anchor.
     */
    public static Http callLaunch(BaseSuperUi ui, int otherUserId, int callType) {
        return UserDatabase.isAnchor() ? Http.with(ui).anchorLaunch(otherUserId, callType)
                : Http.with(ui).guestLaunch(otherUserId, callType);
    }

    public static Http callHangUp(BaseSuperUi ui, int otherUserId, int showId, int hangType, String callId, String roomId) {
        return UserDatabase.isAnchor() ? Http.with(ui).anchorHangUp(otherUserId, showId, hangType, callId, roomId)
                : Http.with(ui).guestHangUp(otherUserId, showId, hangType, callId, roomId);
    }

    public static Http callAnswer(BaseSuperUi ui, int otherUserId, int showId, String callId, String roomId) {
        return UserDatabase.isAnchor() ? Http.with(ui).anchorAnswer(otherUserId, showId, callId, roomId)
                : Http.with(ui).guestAnswer(otherUserId, showId, callId, roomId);
    }
}
