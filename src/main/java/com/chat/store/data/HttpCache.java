/*
 * Stores one cached HTTP response: the full request URL, the HttpCall describing the result, the
 * response body as JSON text and a time value. Its serialized names equal its field names, and the
 * empty constructor lets Gson create instances when a cache entry is read back.
 */
package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

public class HttpCache {
    @SerializedName("urlFull")
    private String urlFull;
    @SerializedName("httpCall")
    private HttpCall httpCall;
    @SerializedName("dataJson")
    private String dataJson;
    @SerializedName("time")
    private long time;

    public HttpCache(String urlFull, HttpCall httpCall, String dataJson, long time) {
        this.urlFull = urlFull;
        this.httpCall = httpCall;
        this.dataJson = dataJson;
        this.time = time;
    }

    public HttpCache() {

    }

    public String getUrlFull() {
        return urlFull;
    }

    /**
     * Despite its name, this sets urlFull, the same value getUrlFull returns.
     */
    public void setUrl(String urlFull) {
        this.urlFull = urlFull;
    }

    public HttpCall getHttpCall() {
        return httpCall;
    }

    public void setHttpCall(HttpCall httpCall) {
        this.httpCall = httpCall;
    }

    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
