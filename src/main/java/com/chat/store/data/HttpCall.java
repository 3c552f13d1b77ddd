/*
 * Describes the outcome of one HTTP request. The result code, message, URL and request parameters
 * are fixed at construction. A mutable flag records whether the result was served from preloaded
 * cache. The constants name the codes that callers compare with getCode.
 */
package com.chat.store.data;

import android.content.ContentValues;

public class HttpCall  {
    public static final int CODE_SUCCESS = 1;
    public static final int CODE_ERR = -2;
    public static final int CODE_UPLOAD_ERR = -3;
    public static final int CODE_NET_NOT_CONNECTED = -3;
    public static final int CODE_NET_SOCKET_TIME_OUT = -4;
    public static final int CODE_NEED_UPDATE_APP = 400000;
    public static final int CODE_TOKEN_FAILURE = 10001;

    private final String msg;
    private final int code;
    private final String url;
    private final ContentValues params;
    private boolean isPreloadCache;

    public HttpCall(int code, String message, String url, ContentValues params) {
        this.code = code;
        this.msg = message;
        this.url = url;
        this.params = params;
        // Every new call starts as a live result. setPreloadCacheState marks cache-served ones and
        // returns this for chaining.
        this.isPreloadCache = false;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }

    public ContentValues getParams() {
        return params;
    }

    /**
     * True only when the code is CODE_SUCCESS (1) and the URL is non-empty; code 1 with an empty
     * URL counts as failure.
     */
    public boolean isSuccessful() {
        return code == CODE_SUCCESS && url.length() > 0;
    }

    public boolean isPreloadCache() {
        return isPreloadCache;
    }

    public boolean notPreloadCache() {
        return !isPreloadCache;
    }

    public HttpCall setPreloadCacheState(boolean preloadCache) {
        isPreloadCache = preloadCache;
        return this;
    }
}
