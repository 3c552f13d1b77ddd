/*
 * Stores translated strings in the Languages table, with one row per string id and one column per
 * key, adding columns on demand. insert makes sure the key's column exists, then updates or
 * inserts the row for the id, writing only that column. getValue reads one cell, and size counts
 * the rows with a non-blank value in a column. mColumnExists caches, per key, whether the column
 * was found. addColumn marks new columns as present so that later checks skip reading the table.
 */
package com.chat.store.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.ArrayMap;

import com.chat.store.base.DatabaseHelper;
import com.chat.store.utils.ObjUtil;

public class LanguageDatabase {

    private static final String TABLE = "Languages";

    /**
     * A per-key cache of column presence, shared by every call. A cached false is returned without
     * reading the table again.
     */
    private static final ArrayMap<String, Boolean> mColumnExists = new ArrayMap<>();

    private LanguageDatabase() {
    }

    public static void insert(String id, String key, String value) {
        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance();
        if (!columnExists(sqLiteDatabase, key)) {
            addColumn(sqLiteDatabase, key);
        }
        boolean exists = false;
        Cursor cursor = sqLiteDatabase.rawQuery("select * from Languages where id=?", new String[]{id});
        if (cursor.moveToNext()) {
            exists = true;
        }
        cursor.close();
        // Only the given key's column is written, so values already stored under other keys in
        // this row stay unchanged.
        if (exists) {
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put(key, value);
            sqLiteDatabase.update(TABLE, values, "id=?", new String[]{id});
        } else {
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put(key, value);
            sqLiteDatabase.insert(TABLE, null, values);
        }
        sqLiteDatabase.close();
    }

    public static String getValue(String id, String key) {
        String value = null;
        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance();
        try {
            // The key is used as a column name, so an unknown column makes the query throw. The
            // exception is swallowed and null is returned, just as when no row has this id.
            Cursor cursor = sqLiteDatabase.rawQuery("select " + key + " from Languages where id=?", new String[]{id});
            if (cursor.moveToNext()) {
                value = cursor.getString(0);
            }
            cursor.close();
        } catch (Exception ignored) {
        }
        sqLiteDatabase.close();
        return value;
    }

    public static int size(String key) {
        int value = 0;
        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance();
        try {
            // Counts rows whose value in this column is neither NULL nor blank after trimming. If
            // the query throws, the count stays 0.
            Cursor cursor = sqLiteDatabase.rawQuery("select count(*) from Languages where trim(" + key + ") !=''", null);
            if (cursor.moveToNext()) {
                value = cursor.getInt(0);
            }
            cursor.close();
        } catch (Exception ignored) {
        }
        sqLiteDatabase.close();
        return value;
    }

    public static boolean columnExists(SQLiteDatabase sqLiteDatabase, String key) {
        if (mColumnExists.containsKey(key)) {
            Boolean columnExists = mColumnExists.get(key);
            if (columnExists != null) {
                return columnExists;
            }
        }
        boolean columnExists = false;
        // Column names are read only if the table has at least one row. On an empty table the
        // result is false, and that false is cached.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from Languages limit 1", null);
        if (cursor.moveToNext()) {
            String[] columnNames = cursor.getColumnNames();
            for (String columnName : columnNames) {
                if (ObjUtil.equals(columnName, key)) {
                    columnExists = true;
                    break;
                }
            }
        }
        cursor.close();
        mColumnExists.put(key, columnExists);
        return columnExists;
    }

    public static boolean columnExists(String key) {
        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance();
        boolean columnExists = columnExists(sqLiteDatabase, key);
        sqLiteDatabase.close();
        return columnExists;
    }

    private static void addColumn(SQLiteDatabase sqLiteDatabase, String key) {
        // New columns are typed VARCHAR(20). The cache is set to true straight after, so that
        // insert does not try to add the same column again.
        sqLiteDatabase.execSQL("ALTER TABLE " + TABLE + " ADD " + key + " VARCHAR(20)");
        mColumnExists.put(key, true);
    }

}
