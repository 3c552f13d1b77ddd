package com.chat.store.preferences;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.chat.store.base.DatabaseHelper;
import com.chat.store.impl.GsonType;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.ObjUtil;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 配置管理
 */
public class Preferences {
    /**
     * Values are stored as text in a SQLite table, with one row per key and type tag. The same key
     * under two types gives two separate rows.
     */
    private static final String TABLE = "Preferences";
    /**
     * These numbers are persisted in rows. Renumbering them makes stored values unreadable.
     */
    private static final int TYPE_STRING = 1;//String
    private static final int TYPE_INT = 2;//Integer
    private static final int TYPE_LONG = 3;//Long
    private static final int TYPE_BOOLEAN = 4;//Boolean
    private static final int TYPE_STRING_LIST = 5;//List<String>
    private static final int TYPE_SERIALIZABLE = 6;//Serializable
    private static final int TYPE_SERIALIZABLE_LIST = 7;//List<Serializable>

    private Preferences() {

    }

    /**
     * 保存
     *
     * @param key   键
     * @param value 值
     * @param type  类型
     */
    private static void put(String key, String value, int type) {
        // Upsert. Look up the row by key and type, update the first match, otherwise insert a new
        // row.
        SQLiteDatabase db = DatabaseHelper.getInstance();

        ContentValues values = new ContentValues();
        values.put("_key", key);
        values.put("_value", value);
        values.put("type", type);

        Cursor cursor = db.rawQuery("select id from " + TABLE + " where _key=? and type=?",
                new String[]{key, String.valueOf(type)});
        if (cursor.moveToNext()) {
            db.update(TABLE, values, "id=?", new String[]{String.valueOf(cursor.getInt(0))});
        } else {
            db.insert(TABLE, null, values);
        }

        cursor.close();
        db.close();
    }

    /**
     * 读取
     *
     * @param key  键
     * @param type 类型
     * @return 值
     */
    private static String get(String key, int type) {
        // Returns null when no row matches the key and type.
        SQLiteDatabase db = DatabaseHelper.getInstance();

        Cursor cursor = db.rawQuery("select _value from " + TABLE + " where _key=? and type=?",
                new String[]{key, String.valueOf(type)});
        String value = null;
        if (cursor.moveToNext()) {
            value = cursor.getString(0);
        }
        cursor.close();
        db.close();

        return value;
    }

    /**
     * 保存字符串
     *
     * @param key   键
     * @param value 值
     */
    public static void put(String key, String value) {
        put(key, value, TYPE_STRING);
    }

    /**
     * 保存整数
     *
     * @param key   键
     * @param value 值
     */
    public static void put(String key, int value) {
        // Stored as decimal text, e.g. 42 becomes "42".
        put(key, String.valueOf(value), TYPE_INT);
    }

    /**
     * 保存长整型
     *
     * @param key   键
     * @param value 值
     */
    public static void put(String key, long value) {
        put(key, String.valueOf(value), TYPE_LONG);
    }

    /**
     * 保存逻辑值
     *
     * @param key   键
     * @param value 值
     */
    public static void put(String key, boolean value) {
        // Stored as the literal text "true" or "false".
        put(key, value ? "true" : "false", TYPE_BOOLEAN);
    }

    /**
     * 保存字符串列表
     *
     * @param key    键
     * @param values 字符串列表
     */
    public static void put(String key, List<String> values) {
        // Lists and Serializable objects are stored as Gson JSON, not Java serialization.
        put(key, GsonUtil.toJson(values), TYPE_STRING_LIST);
    }

    /**
     * 保存序列化数据
     *
     * @param key   键
     * @param value 序列化数据
     * @param <T>   泛型
     */
    public static <T extends Serializable> void put(String key, T value) {
        put(key, GsonUtil.toJson(value), TYPE_SERIALIZABLE);
    }

    /**
     * 保存序列化列表数据
     *
     * @param key    键
     * @param values 序列化列表数据
     * @param <T>    泛型
     */
    public static <T extends Serializable> void putSerializableList(String key, List<T> values) {
        put(key, GsonUtil.toJson(values), TYPE_SERIALIZABLE_LIST);
    }

    /**
     * 获取字符串
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 值
     */
    public static String getString(String key, String defaultValue) {
        String value = get(key, TYPE_STRING);
        // An empty stored string counts as missing: after put(key, "") this returns defaultValue.
        return !TextUtils.isEmpty(value) ? value : defaultValue;
    }

    /**
     * 获取整数
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 值
     */
    public static int getInt(String key, int defaultValue) {
        String value = get(key, TYPE_INT);
        return value != null ? ObjUtil.parseInt(value, defaultValue) : defaultValue;
    }

    /**
     * 获取长整型
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 值
     */
    public static long getLong(String key, long defaultValue) {
        String value = get(key, TYPE_LONG);
        return value != null ? ObjUtil.parseLong(value, defaultValue) : defaultValue;
    }

    /**
     * 获取逻辑值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 值
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        String value = get(key, TYPE_BOOLEAN);
        boolean result = defaultValue;
        if ("true".equals(value)) {
            result = true;
        } else if ("false".equals(value)) {
            result = false;
        }
        return result;
    }

    /**
     * 获取字符串列表
     *
     * @param key 键
     * @return 字符串列表
     */
    public static List<String> getStringList(String key) {
        String value = get(key, TYPE_STRING_LIST);
        // A missing or empty value gives a new empty list, never null.
        if (TextUtils.isEmpty(value)) {
            return new ArrayList<>();
        }
        return GsonUtil.fromJson(value, new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * 获取序列化数据
     *
     * @param key   键
     * @param clazz 泛型
     * @param <T>   泛型
     * @return 序列化数据
     */
    public static <T extends Serializable> T getSerializable(String key, Class<T> clazz) {
        String value = get(key, TYPE_SERIALIZABLE);
        if (TextUtils.isEmpty(value)) {
            // Returns null when nothing is stored. getNotNullSerializable falls back to
            // ObjUtil.newInstance instead.
            return null;
        }
        return GsonUtil.fromJson(value, clazz);
    }

    /**
     * 获取序列化数据
     *
     * @param key   键
     * @param clazz 泛型
     * @param <T>   泛型
     * @return 序列化数据
     */
    public static <T extends Serializable> T getNotNullSerializable(String key, Class<T> clazz) {
        String value = get(key, TYPE_SERIALIZABLE);
        if (TextUtils.isEmpty(value)) {
            return ObjUtil.newInstance(clazz);
        }
        return GsonUtil.fromJson(value, clazz);
    }

    /**
     * 获取序列化列表数据
     *
     * @param key   键
     * @param clazz 泛型
     * @param <T>   泛型
     * @return 序列化列表数据
     */
    public static <T extends Serializable> List<T> getSerializableList(String key, Class<T> clazz) {
        String value = get(key, TYPE_SERIALIZABLE_LIST);
        if (TextUtils.isEmpty(value)) {
            return new ArrayList<>();
        }
        // GsonType(clazz) supplies the list's element type to Gson.
        return GsonUtil.fromJson(value, new GsonType(clazz));
    }

    /**
     * 清除
     *
     * @param key  键
     * @param type 类型
     */
    private static void clear(String key, int type) {
        SQLiteDatabase db = DatabaseHelper.getInstance();
        // Deletes only the row with this type. The same key stored under other types stays.
        db.delete(TABLE, "_key=? and type=?", new String[]{key, String.valueOf(type)});
        db.close();
    }

    /**
     * 清除字符串
     *
     * @param key 键
     */
    public static void clearString(String key) {
        clear(key, TYPE_STRING);
    }

    /**
     * 清除整数
     *
     * @param key 键
     */
    public static void clearInt(String key) {
        clear(key, TYPE_INT);
    }

    /**
     * 清除长整型
     *
     * @param key 键
     */
    public static void clearLong(String key) {
        clear(key, TYPE_LONG);
    }

    /**
     * 清除逻辑值
     *
     * @param key 键
     */
    public static void clearBoolean(String key) {
        clear(key, TYPE_BOOLEAN);
    }

    /**
     * 清除字符串列表
     *
     * @param key 键
     */
    public static void clearStringList(String key) {
        clear(key, TYPE_STRING_LIST);
    }

    /**
     * 清除序列化数据
     *
     * @param key 键
     */
    public static void clearSerializable(String key) {
        clear(key, TYPE_SERIALIZABLE);
    }

    /**
     * 清除序列化列表数据
     *
     * @param key 键
     */
    public static void clearSerializableList(String key) {
        clear(key, TYPE_SERIALIZABLE_LIST);
    }
}
