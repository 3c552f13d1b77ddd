/*
 * Gets UFile object-operation and private-URL signatures from a remote server instead of signing
 * them locally. Each override copies the SDK's auth parameters into a JSON object and posts it,
 * with the app's API headers, to the matching server URL from apiConfig. It then returns the
 * response body text as the signature. The calls run synchronously through the SDK's OkHttp
 * client, so each one blocks the calling thread until the server answers.
 */
package com.chat.store.interfaces;

import cn.ucloud.ufile.auth.ObjectDownloadAuthParam;
import cn.ucloud.ufile.auth.ObjectOptAuthParam;
import cn.ucloud.ufile.auth.ObjectRemoteAuthorization;
import cn.ucloud.ufile.auth.UfileAuthorizationException;
import cn.ucloud.ufile.auth.sign.UfileSignatureException;
import cn.ucloud.ufile.http.request.HttpRequestBuilder;
import cn.ucloud.ufile.http.request.PostJsonRequestBuilder;

import com.chat.store.utils.HttpUtil;
import com.chat.store.utils.MapUtil;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.ResponseBody;

public class BaseUfileObjectRemoteAuthorization extends ObjectRemoteAuthorization {

    public BaseUfileObjectRemoteAuthorization(String qAuthServer, ApiConfig apiConfig) {
        super(qAuthServer, apiConfig);
    }

    @Override
    public String authorization(ObjectOptAuthParam param) throws UfileAuthorizationException, UfileSignatureException {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("method", param.getMethod().getName());
        jsonObject.addProperty("bucket", param.getBucket());
        jsonObject.addProperty("key", param.getKeyName());
        jsonObject.addProperty("content_type", param.getContentType());
        jsonObject.addProperty("content_md5", param.getContentMD5());
        jsonObject.addProperty("date", param.getDate());
        // The optional and put_policy keys are added only when the parameters carry them, so the
        // server sees them only on those requests.
        if (param.getOptional() != null) {
            jsonObject.addProperty("optional", param.getOptional().toString());
        }
        if (param.getPutPolicy() != null && param.getPutPolicy().getPolicy() != null) {
            jsonObject.addProperty("put_policy", param.getPutPolicy().getPolicy());
        }
        HttpRequestBuilder httpRequestBuilder = new PostJsonRequestBuilder()
                .baseUrl(apiConfig.getObjectOptAuthServer())
                .addHeader("Content-Type", "application/json; charset=utf-8");
        // Each header pair from HttpUtil.getApiHeader() is added after Content-Type on every
        // request.
        MapUtil.forEach(MapUtil.toMap(HttpUtil.getApiHeader()), httpRequestBuilder::addHeader);
        final Call call = httpRequestBuilder
                .params(jsonObject)
                .build(httpClient.getOkHttpClient());

        try {
            // A null body throws NullPointerException from requireNonNull, while an IOException is
            // printed and yields an empty string as the signature.
            return Objects.requireNonNull(call.execute().body()).string();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public String authorizePrivateUrl(ObjectDownloadAuthParam param) throws UfileAuthorizationException, UfileSignatureException {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("method", param.getMethod().getName());
        jsonObject.addProperty("bucket", param.getBucket());
        jsonObject.addProperty("key", param.getKeyName());
        // Download signing sends expires in place of the content type, MD5, date and put policy
        // that object operations send.
        jsonObject.addProperty("expires", param.getExpires());
        if (param.getOptional() != null) {
            jsonObject.addProperty("optional", param.getOptional().toString());
        }

        HttpRequestBuilder httpRequestBuilder = new PostJsonRequestBuilder()
                .baseUrl(apiConfig.getObjectDownloadAuthServer())
                .addHeader("Content-Type", "application/json; charset=utf-8");
        MapUtil.forEach(MapUtil.toMap(HttpUtil.getApiHeader()), httpRequestBuilder::addHeader);
        final Call call = httpRequestBuilder
                .params(jsonObject)
                .build(httpClient.getOkHttpClient());

        try {
            return Objects.requireNonNull(call.execute().body()).string();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

}
