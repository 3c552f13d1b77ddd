/*
 * Storage configuration received from the server, holding region, CDN, public key, bucket, proxy
 * suffix and two signing server addresses. It implements Serializable so it can be passed around
 * or stored through Java serialization.
 */
package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UCloudKey implements Serializable {
    @SerializedName("region")
    private String region;
    @SerializedName("cdn")
    private String cdn;
    @SerializedName("public_key")
    private String publicKey;
    /**
     * The Java field names differ from the JSON keys: sign_file_address fills
     * objectDownloadAuthServer and sign_file_operate fills objectOptAuthServer.
     */
    @SerializedName("sign_file_address")
    private String objectDownloadAuthServer;
    @SerializedName("sign_file_operate")
    private String objectOptAuthServer;
    @SerializedName("bucket")
    private String bucket;
    /**
     * Like every field here, it stays null when the key is missing from the JSON.
     */
    @SerializedName("proxy_suffix")
    private String proxySuffix;

    public String getCdn() {
        return cdn;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getObjectOptAuthServer() {
        return objectOptAuthServer;
    }

    public String getObjectDownloadAuthServer() {
        return objectDownloadAuthServer;
    }

    public String getBucket() {
        return bucket;
    }

    public String getRegion() {
        return region;
    }

    public String getProxySuffix() {
        return proxySuffix;
    }
}
