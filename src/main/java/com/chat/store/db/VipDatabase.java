/*
 * Stores the signed-in user's VIP state in the "Vip" table, keyed by the id that UserDatabase
 * reports for the current user. Each method gets that id through
 * UserDatabase.getUserId(SQLiteDatabase) on the database it already opened, so the same handle
 * stays open for its own query or write. When no user or Vip row exists, the reads fall back to a
 * default Vip object or false.
 */
package com.chat.store.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.chat.store.base.DatabaseHelper;
import com.chat.store.data.Vip;
import com.chat.store.utils.StringUtil;

public class VipDatabase {
    private static final String TABLE = "Vip";

    private VipDatabase() {}

    /**
     * Returns 0 when vip is null; otherwise it returns the row id from replace cast to int, where
     * replace yields -1 if the write fails.
     */
    public static int insert(Vip vip) {
        if (vip == null)
            return 0;
        SQLiteDatabase database = DatabaseHelper.getInstance();
        ContentValues values = new ContentValues();
        // The row id is the current user's id, not a field of vip; before a login this is 0.
        values.put("id", UserDatabase.getUserId(database));
        values.put("is_vip", vip.getIsVip());
        values.put("end_time", vip.getEndTime());
        values.put("chat_count", vip.getChatCount());
        values.put("video_count", vip.getPreviewVideoCount());
        values.put("photo_count", vip.getPreviewPhotoCount());
        int result = (int) database.replace(TABLE, null, values);
        database.close();
        return result;
    }

    /**
     * Never returns null: with no matching row, the new Vip keeps whatever defaults its
     * constructor gives.
     */
    public static Vip getCurUserVip() {
        Vip vip = new Vip();
        SQLiteDatabase database = DatabaseHelper.getInstance();
        Cursor cursor = database.rawQuery("select * from Vip where id=?", StringUtil.toArr(UserDatabase.getUserId(database)));
        if (cursor.moveToNext()) {
            vip.setIsVip(cursor.getInt(cursor.getColumnIndex("is_vip")));
            vip.setEndTime(cursor.getLong(cursor.getColumnIndex("end_time")));
            vip.setChatCount(cursor.getInt(cursor.getColumnIndex("chat_count")));
            vip.setPreviewVideoCount(cursor.getInt(cursor.getColumnIndex("video_count")));
            vip.setPreviewPhotoCount(cursor.getInt(cursor.getColumnIndex("photo_count")));
        }
        cursor.close();
        database.close();
        return vip;
    }

    /**
     * Changes only end_time and is_vip; the three count columns keep their stored values.
     */
    public static void update(int isVip, long endTime) {
        SQLiteDatabase database = DatabaseHelper.getInstance();
        ContentValues values = new ContentValues();
        values.put("end_time", endTime);
        values.put("is_vip", isVip);
        database.update(TABLE, values, "id=?", StringUtil.toArr(UserDatabase.getUserId(database)));
        database.close();
    }

    /**
     * Only a stored is_vip of exactly 1 counts; a missing row or any other value gives false.
     */
    public static boolean isVip() {
        SQLiteDatabase database = DatabaseHelper.getInstance();
        Cursor cursor = database.rawQuery("select is_vip from Vip where id=?", StringUtil.toArr(UserDatabase.getUserId(database)));
        boolean result = false;
        if (cursor.moveToNext())
            result = cursor.getInt(0) == 1;
        cursor.close();
        return result;
    }

    public static boolean notVip() {
        return !isVip();
    }
}
