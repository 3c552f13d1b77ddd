/*
 * Map helpers that accept null: toMap flattens ContentValues into an ordered map of strings, and
 * forEach walks a map's entries with a two-argument callback.
 */
package com.chat.store.utils;

import android.content.ContentValues;

import com.chat.store.interfaces.Action2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapUtil {
    private MapUtil() {

    }

    /**
     * Each value as text; null values are left out.
     */
    public static Map<String, String> toMap(ContentValues values) {
        // LinkedHashMap keeps entries in the order valueSet yields them.
        Map<String, String> map = new LinkedHashMap<>();
        // A null input gives an empty map rather than null, so callers can iterate straight away.
        if (values == null) return map;
        for (Map.Entry<String, Object> entry : values.valueSet()) {
            if (entry.getValue() != null) {
                // toString turns numbers and booleans into text, e.g. an Integer 5 becomes "5".
                map.put(entry.getKey(), entry.getValue().toString());
            }
        }
        return map;
    }

    public static <K, V> void forEach(Map<K, V> map, Action2<K, V> action) {
        // A null map makes no callbacks.
        if (map == null) return;
        for (Map.Entry<K, V> entry : map.entrySet()) {
            action.onAction(entry.getKey(), entry.getValue());
        }
    }
}
