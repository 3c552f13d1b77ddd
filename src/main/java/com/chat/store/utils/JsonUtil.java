package com.chat.store.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lenient JSON readers: a missing key, bad JSON or a value of the wrong type gives a default or
 * null instead of an exception.
 */
public final class JsonUtil {
    private static final Gson sGson = new Gson();

    private JsonUtil() {

    }

    private static JsonElement parse(String json) {
        try {
            return JsonParser.parseString(json);
        } catch (Exception e) {
            return null;
        }
    }

    private static JsonElement get(String json, String key) {
        JsonElement element = parse(json);
        return element != null && element.isJsonObject() ? element.getAsJsonObject().get(key) : null;
    }

    /**
     * A string or number as text, an object or array as its JSON, "" when missing or null.
     */
    public static String optString(String json, String key) {
        JsonElement element = get(json, key);
        if (element == null || element.isJsonNull()) return "";
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    public static int optInt(String json, String key) {
        return optInt(json, key, 0);
    }

    /**
     * Numbers and numeric strings are read, e.g. 5 and "5" both give 5.
     */
    public static int optInt(String json, String key, int defaultValue) {
        try {
            return get(json, key).getAsInt();
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static <T> T optObject(String json, String key, Class<T> cls) {
        return toObject(get(json, key), cls);
    }

    public static <T> T optObject(String json, Class<T> cls) {
        return toObject(parse(json), cls);
    }

    public static <T> List<T> optArray(String json, String key, Class<T> cls) {
        return toList(get(json, key), cls);
    }

    public static <T> List<T> optArray(String json, Class<T> cls) {
        return toList(parse(json), cls);
    }

    /**
     * Parses the element as cls. When that fails, an object is parsed again with only the
     * fields that parse on their own, so one bad field does not lose the others.
     */
    private static <T> T toObject(JsonElement element, Class<T> cls) {
        if (element == null || element.isJsonNull()) return null;
        try {
            return sGson.fromJson(element, cls);
        } catch (Exception e) {
            if (!element.isJsonObject()) return null;
        }
        JsonObject good = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
            JsonObject single = new JsonObject();
            single.add(entry.getKey(), entry.getValue());
            try {
                sGson.fromJson(single, cls);
                good.add(entry.getKey(), entry.getValue());
            } catch (Exception ignored) {
            }
        }
        try {
            return sGson.fromJson(good, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The items of a JSON array that parse as cls; null when the element is not an array.
     */
    private static <T> List<T> toList(JsonElement element, Class<T> cls) {
        if (element == null || !element.isJsonArray()) return null;
        JsonArray array = element.getAsJsonArray();
        List<T> list = new ArrayList<>(array.size());
        for (JsonElement item : array) {
            T t = toObject(item, cls);
            if (t != null) list.add(t);
        }
        return list;
    }
}
