/*
 * Handles JSON conversion through one Gson instance that is created lazily. Parsing methods catch
 * Gson syntax errors, and the object and list reads then try a fallback parser in JsonUtil. Parses
 * that still fail are reported as Firebase Analytics events that carry the target class name.
 * Serialization turns a null object into an empty string instead of JSON null.
 */
package com.chat.store.utils;

import android.os.Bundle;

import com.chat.store.MainApplication;
import com.chat.store.impl.GsonType;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.List;

public class GsonUtil {

    /**
     * getGsonInstance creates this on first use, and every method shares it.
     */
    private static Gson mGson;

    private GsonUtil() {
        getGsonInstance();
    }

    /**
     * 获取Gson实例
     *
     * @return Gson对象
     */
    private static Gson getGsonInstance() {
        if (mGson == null) {
            mGson = new Gson();
        }
        return mGson;
    }

    /**
     * 根据json字符串和要转换的类型，获取一个指定的数据对象
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        T t = null;
        try {
            // Gson returns null for null or empty input without throwing, so that case skips the
            // catch and goes to the default instance below.
            t = getGsonInstance().fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            // Only JsonSyntaxException reaches this fallback; any other exception from Gson passes
            // up to the caller.
            t = JsonUtil.optObject(json, cls);
            if (t == null) {
                final String name = cls.getSimpleName();
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "json解析异常");
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                FirebaseAnalytics.getInstance(MainApplication.getContext()).logEvent("json解析异常", bundle);
            }
        }
        // Java evaluates both arguments first, so ObjUtil.newInstance(cls) runs on every call,
        // even when parsing succeeded. The parsed value is offered first and the fresh instance
        // second.
        return ObjUtil.firstNotNull(t, ObjUtil.newInstance(cls));
    }

    /**
     * 根据json字符串和要转换的类型，获取一个指定的数据对象
     *
     * @param json                       json字符串
     * @param type     泛型的类型
     * @param <T> 泛型
     * @return 指定的数据类型
     */
    public static <T> T fromJson(String json, Type type) {
        T result;
        try {
            result = getGsonInstance().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            // This version has no fallback parse and no default instance, so callers must handle
            // null. The event uses the fixed name typeOfT, not the real type.
            result = null;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "json解析异常");
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "typeOfT");
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
            FirebaseAnalytics.getInstance(MainApplication.getContext()).logEvent("json解析异常", bundle);
        }
        return result;
    }

    /**
     * 根据json字符串和要转换的类型，获取一个指定的数组对象
     */
    public static <T> List<T> fromJsonToList(String json, Class<T> cls) {
        List<T> result;
        try {
            result = getGsonInstance().fromJson(json, new GsonType(cls));
        } catch (JsonSyntaxException e) {
            // An empty list from the fallback is also reported, but it is still returned.
            result = JsonUtil.optArray(json, cls);
            if (result == null || result.size() == 0) {
                final String name = cls.getSimpleName();
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "json解析数组异常");
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                FirebaseAnalytics.getInstance(MainApplication.getContext()).logEvent("json解析数组异常", bundle);
            }
        }
        // The result may be null, for example when json is null and Gson returns null without
        // throwing.
        return result;
    }

    public static String toJson(Object src) {
        // Null becomes an empty string, not the JSON literal null.
        if (src == null)
            return "";
        return getGsonInstance().toJson(src);
    }

    public static <T> String toJson(Object src, Class<T> typeOfT) {
        if (src == null)
            return "";
        return getGsonInstance().toJson(src, typeOfT);
    }
}
