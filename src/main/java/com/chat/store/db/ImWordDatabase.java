/*
 * Keeps a per-user list of common phrases in the ImWord table, each row tagged with the current
 * user ID from UserDatabase and with insert and update times. replace either bumps the update time
 * of an existing phrase or inserts a new one, so reusing a phrase moves it to the top of
 * queryByUpdate. queryByUpdate lists phrases newest first. When the user has no rows, it seeds the
 * table from a bundled JSON asset chosen by whether the user is an anchor. delete removes a phrase
 * for the current user only.
 */
package com.chat.store.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.chat.store.base.DatabaseHelper;
import com.chat.store.utils.AssetUtil;
import com.chat.store.utils.CollectionUtil;
import com.chat.store.utils.JsonUtil;
import com.chat.store.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 密友用语——数据库
 */
public class ImWordDatabase {

    private static final String TABLE = "ImWord";

    private ImWordDatabase() {
    }

    /**
     * This helper reuses the caller's open handle and leaves closing it to the caller. It returns
     * the new row ID cast to int, which is -1 if SQLiteDatabase.insert fails.
     */
    private static int insert(SQLiteDatabase sqLiteDatabase, String word) {
        ContentValues values = new ContentValues();
        long curTime = System.currentTimeMillis();
        values.put("word", word);
        values.put("user_id", UserDatabase.getUserId(sqLiteDatabase));
        values.put("insert_time", curTime);
        values.put("update_time", curTime);
        return (int) sqLiteDatabase.insert(TABLE, null, values);
    }

    public static int replace(String word) {
        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance();
        long curTime = System.currentTimeMillis();
        int id;
        int userId = UserDatabase.getUserId(sqLiteDatabase);
        // exists returns the matching row ID or 0, so any positive value means this user already
        // has the phrase.
        int originId = exists(sqLiteDatabase, userId, word);
        if (originId > 0) {
            ContentValues values = new ContentValues();
            values.put("update_time", curTime);
            // Only update_time changes, and that alone moves the phrase up in the update-time
            // ordering.
            sqLiteDatabase.update(TABLE, values, "id=?", StringUtil.toArr(originId));
            id = originId;
        } else {
            ContentValues values = new ContentValues();
            values.put("word", word);
            values.put("user_id", userId);
            values.put("insert_time", curTime);
            values.put("update_time", curTime);
            // The new row ID is returned to the caller, or -1 if the insert fails.
            id = (int) sqLiteDatabase.insert(TABLE, null, values);
        }
        sqLiteDatabase.close();
        return id;
    }

    private static int exists(SQLiteDatabase sqLiteDatabase, int userId, String word) {
        int id = 0;
        Cursor cursor = sqLiteDatabase.rawQuery("select id from ImWord where user_id=? and word=?"
                , StringUtil.toArr(userId, word));
        if (cursor.moveToNext()) {
            // Column 0 is id, the only column selected, and only the first matching row is read.
            id = cursor.getInt(0);
        }
        cursor.close();
        return id;
    }

    /**
     * 按更新时间倒序
     */
    public static List<String> queryByUpdate() {
        List<String> words = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance();
        int userId = UserDatabase.getUserId(sqLiteDatabase);
        String sql = "select * from ImWord where user_id=? order by update_time desc";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, StringUtil.toArr(userId));
        while (cursor.moveToNext()) {
            String word = cursor.getString(cursor.getColumnIndex("word"));
            words.add(word);
        }
        cursor.close();
        // An empty result triggers seeding. The asset list is returned as it is and is also
        // inserted row by row, so later calls read from the table instead.
        if (CollectionUtil.isEmpty(words)) {
            String assetName = UserDatabase.isAnchor() ? "common_words_anchor.json" : "common_words_guest.json";
            String assetJson = AssetUtil.readerAssetsString(assetName);
            List<String> temps = JsonUtil.optArray(assetJson, String.class);
            words.addAll(temps);
            CollectionUtil.forEach(words, word -> insert(sqLiteDatabase, word));
        }
        // The handle is closed only after seeding, since insert reuses it.
        sqLiteDatabase.close();
        return words;
    }

    public static void delete(String word) {
        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance();
        int userId = UserDatabase.getUserId(sqLiteDatabase);
        sqLiteDatabase.delete(TABLE, "word=? and user_id=?", StringUtil.toArr(word, userId));
        sqLiteDatabase.close();
    }

}
