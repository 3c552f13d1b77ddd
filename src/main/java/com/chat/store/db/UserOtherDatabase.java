/*
 * Caches profile fields of other users in the "UserOther" table, one row per id, so names,
 * avatars, signatures and sex can be looked up locally. The insert overloads write rows with
 * replace, and each getter has a String form that runs the query together with an int form that
 * converts the id and delegates to it. Lookups of an unknown id return an empty string or 0
 * instead of null.
 */
package com.chat.store.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.chat.store.base.DatabaseHelper;
import com.chat.store.data.UserOther;

public class UserOtherDatabase {

    private static final String TABLE = "UserOther";

    /**
     * A null user is ignored, and nothing is written.
     */
    public static void insert(UserOther user) {
        if (user == null)
            return;
        SQLiteDatabase database = DatabaseHelper.getInstance();
        ContentValues values = new ContentValues();
        values.put("id", user.getId());
        values.put("nickname", user.getNickname());
        values.put("avatar", user.getAvatar());
        values.put("sex", user.getSex());
        values.put("signature", user.getSignature());
        // replace writes the row again when the table has a conflicting constraint, so caching an
        // id a second time refreshes its fields rather than failing.
        database.replace(TABLE, null, values);
        database.close();
    }

    /**
     * Same write as insert(UserOther), for callers that have the fields without a UserOther
     * object.
     */
    public static void insert(int id, String nickname, String avatar, int sex, String signature) {
        SQLiteDatabase database = DatabaseHelper.getInstance();
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("nickname", nickname);
        values.put("avatar", avatar);
        values.put("sex", sex);
        values.put("signature", signature);
        database.replace(TABLE, null, values);
        database.close();
    }

    /**
     * The id is passed as a bound argument, so its text is never spliced into the SQL.
     */
    public static String getNickname(String id) {
        SQLiteDatabase database = DatabaseHelper.getInstance();
        Cursor cursor = database.rawQuery("select nickname from UserOther where id=?", new String[]{ id });
        // Starts at "" so an id with no cached row yields an empty string; a row whose nickname
        // column is NULL still yields null from getString.
        String nickname = "";
        if (cursor.moveToNext())
            nickname = cursor.getString(0);
        cursor.close();
        database.close();
        return nickname;
    }

    public static String getAvatar(String id) {
        SQLiteDatabase database = DatabaseHelper.getInstance();
        Cursor cursor = database.rawQuery("select avatar from UserOther where id=?", new String[]{ id });
        String avatar = "";
        if (cursor.moveToNext())
            avatar = cursor.getString(0);
        cursor.close();
        database.close();
        return avatar;
    }

    public static String getSignature(String id) {
        SQLiteDatabase database = DatabaseHelper.getInstance();
        Cursor cursor = database.rawQuery("select signature from UserOther where id=?", new String[]{ id });
        String signature = "";
        if (cursor.moveToNext())
            signature = cursor.getString(0);
        cursor.close();
        database.close();
        return signature;
    }

    public static int getSex(String id) {
        SQLiteDatabase database = DatabaseHelper.getInstance();
        Cursor cursor = database.rawQuery("select sex from UserOther where id=?", new String[]{ id });
        // 0 is returned both for a cached sex of 0 and for an id with no row, so callers cannot
        // tell the two apart.
        int sex = 0;
        if (cursor.moveToNext())
            sex = cursor.getInt(0);
        cursor.close();
        database.close();
        return sex;
    }

    public static String getNickname(int id) {
        return getNickname(String.valueOf(id));
    }

    public static String getAvatar(int id) {
        return getAvatar(String.valueOf(id));
    }

    public static String getSignature(int id) {
        return getSignature(String.valueOf(id));
    }

    public static int getSex(int id) {
        return getSex(String.valueOf(id));
    }

    /**
     * Counts rows for the id, returning true for one or more; unlike the getters, it does not
     * close the database.
     */
    public static boolean exists(String id) {
        SQLiteDatabase database = DatabaseHelper.getInstance();
        Cursor cursor = database.rawQuery("select count(*) from UserOther where id=?", new String[]{ id });
        boolean result = false;
        if (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            result = count > 0;
        }
        cursor.close();
        return result;
    }

    public static boolean exists(int id) {
        return exists(String.valueOf(id));
    }
}
