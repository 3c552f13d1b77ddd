/*
 * Keeps the signed-in account in the single-user table "UserInfo": insert stores a login's user
 * profile together with its session tokens, and the getters and updaters then read or change
 * single columns of that row. Every public method fetches a database from
 * DatabaseHelper.getInstance() and closes it before returning, except getUserId(SQLiteDatabase),
 * which borrows an already open database and leaves it open. Updates find their row through
 * getUserId(), so they only change anything after insert has stored a user. When the table is
 * empty, the readers fall back to 0, null or false rather than throwing.
 */
package com.chat.store.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.chat.store.base.DatabaseHelper;
import com.chat.store.data.LoginInfo;
import com.chat.store.data.User;
import com.chat.store.utils.StringUtil;

public class UserDatabase {
    private static final String TABLE = "UserInfo";

    /**
     * Returns false without touching the table when loginInfo is null; otherwise returns true when
     * replace reports a positive row id.
     */
    public static boolean insert(LoginInfo loginInfo) {
        if (loginInfo == null)
            return false;
        SQLiteDatabase database = DatabaseHelper.getInstance();
        User user = loginInfo.getUser();
        // Removes every row whose id differs from the incoming user, so a login with a different
        // account replaces the previous one and the single-row reads below see only this user.
        database.delete(TABLE, "id!=?", StringUtil.toArr(user.getId()));
        ContentValues values = new ContentValues();
        values.put("id", user.getId());
        values.put("nickname", user.getNickname());
        values.put("account", user.getAccount());
        values.put("avatar", user.getAvatar());
        values.put("sex", user.getSex());
        values.put("signature", user.getSignature());
        values.put("coin", user.getCoin());
        values.put("consumption", user.getConsumption());
        values.put("birthday", user.getBirthday());
        values.put("status", user.getStatus());
        values.put("login_type", user.getLoginType());
        values.put("last_login_time", user.getLastLoginTime());
        values.put("is_auth", user.getIsAuth());
        values.put("last_login_ip", user.getLastLoginIp());
        values.put("online", user.getOnline());
        values.put("avatar_thumb", user.getAvatarThumb());
        values.put("goodnums", user.getGoodNum());
        values.put("badnums", user.getBadNum());
        values.put("isreg", user.getIsReg());
        values.put("level", user.getLevel());
        values.put("level_anchor", user.getLevelAnchor());
        // The token and the two rc values come from loginInfo rather than from the User, and
        // getUser never copies them back; they are read only through getToken, getRcKey and
        // getRcToken.
        values.put("token", loginInfo.getToken());
        values.put("rc_key", loginInfo.getRcKey());
        values.put("rc_token", loginInfo.getRcToken());
        // replace inserts the row or, where a table constraint conflicts, substitutes the old one,
        // so repeating a login for the same id refreshes the stored values.
        long result = database.replace(TABLE, null, values);
        database.close();
        return result > 0;
    }

    /**
     * Each updateX method below follows the same pattern: it writes one column on the row whose id
     * equals getUserId(), and when no user is stored that id is 0, so the update normally matches
     * nothing.
     */
    public static void updateNickname(String nickname) {
        SQLiteDatabase database = DatabaseHelper.getInstance();
        ContentValues values = new ContentValues();
        values.put("nickname", nickname);
        // getUserId() runs while the update arguments are built, which happens before update
        // executes.
        database.update(TABLE, values, "id=?", StringUtil.toArr(getUserId()));
        database.close();
    }

    public static void updateAvatar(String avatar) {
        SQLiteDatabase database = DatabaseHelper.getInstance();
        ContentValues values = new ContentValues();
        values.put("avatar", avatar);
        database.update(TABLE, values, "id=?", StringUtil.toArr(getUserId()));
        database.close();
    }

    public static void updateSex(int sex) {
        SQLiteDatabase database = DatabaseHelper.getInstance();
        ContentValues values = new ContentValues();
        values.put("sex", sex);
        database.update(TABLE, values, "id=?", StringUtil.toArr(getUserId()));
        database.close();
    }

    public static void updateBirthday(long birthday) {
        SQLiteDatabase database = DatabaseHelper.getInstance();
        ContentValues values = new ContentValues();
        values.put("birthday", birthday);
        database.update(TABLE, values, "id=?", StringUtil.toArr(getUserId()));
        database.close();
    }

    public static void updateSignature(String signature) {
        SQLiteDatabase database = DatabaseHelper.getInstance();
        ContentValues values = new ContentValues();
        values.put("signature", signature);
        database.update(TABLE, values, "id=?", StringUtil.toArr(getUserId()));
        database.close();
    }

    public static void updateCoin(int coin) {
        SQLiteDatabase database = DatabaseHelper.getInstance();
        ContentValues values = new ContentValues();
        values.put("coin", coin);
        database.update(TABLE, values, "id=?", StringUtil.toArr(getUserId()));
        database.close();
    }

    /**
     * Deducts coin from the stored balance but never lets it drop below zero: with a balance of
     * 30, consumeCoin(10) stores 20 and consumeCoin(50) stores 0; a negative argument raises the
     * balance.
     */
    public static void consumeCoin(int coin) {
        updateCoin(Math.max(getCoin() - coin, 0));
    }

    /**
     * Treats any stored row as a login, so it answers true from the moment insert succeeds until
     * deleteAll or deleteById removes the row.
     */
    public static boolean isLogin() {
        SQLiteDatabase database = DatabaseHelper.getInstance();
        Cursor cursor = database.rawQuery("select count(*) from UserInfo", null);
        int result = 0;
        if (cursor.moveToNext())
            result = cursor.getInt(0);
        cursor.close();
        database.close();
        return result > 0;
    }

    /**
     * Returns null when the table is empty; otherwise it builds the User from the first row only,
     * mapping each column by name so column order does not matter.
     */
    public static User getUser() {
        SQLiteDatabase database = DatabaseHelper.getInstance();
        Cursor cursor = database.rawQuery("select * from UserInfo", null);
        User user = null;
        if (cursor.moveToNext()) {
            user = new User();
            user.setId(cursor.getInt(cursor.getColumnIndex("id")));
            user.setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
            user.setAccount(cursor.getString(cursor.getColumnIndex("account")));
            user.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
            user.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
            user.setSignature(cursor.getString(cursor.getColumnIndex("signature")));
            user.setCoin(cursor.getInt(cursor.getColumnIndex("coin")));
            user.setConsumption(cursor.getInt(cursor.getColumnIndex("consumption")));
            user.setBirthday(cursor.getLong(cursor.getColumnIndex("birthday")));
            user.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
            user.setLoginType(cursor.getInt(cursor.getColumnIndex("login_type")));
            user.setLastLoginTime(cursor.getLong(cursor.getColumnIndex("last_login_time")));
            user.setIsAuth(cursor.getInt(cursor.getColumnIndex("is_auth")));
            user.setLastLoginIp(cursor.getString(cursor.getColumnIndex("last_login_ip")));
            user.setOnline(cursor.getInt(cursor.getColumnIndex("online")));
            user.setAvatarThumb(cursor.getString(cursor.getColumnIndex("avatar_thumb")));
            user.setGoodNum(cursor.getInt(cursor.getColumnIndex("goodnums")));
            user.setBadNum(cursor.getInt(cursor.getColumnIndex("badnums")));
            user.setIsReg(cursor.getInt(cursor.getColumnIndex("isreg")));
            user.setLevel(cursor.getInt(cursor.getColumnIndex("level")));
            user.setLevelAnchor(cursor.getInt(cursor.getColumnIndex("level_anchor")));
        }
        cursor.close();
        database.close();
        return user;
    }

    /**
     * Returns the id of the first row, or 0 when no user is stored, which is why the update
     * methods silently match nothing before a login.
     */
    public static int getUserId() {
        SQLiteDatabase database = DatabaseHelper.getInstance();
        Cursor cursor = database.rawQuery("select id from UserInfo", null);
        int result = 0;
        if (cursor.moveToNext())
            result = cursor.getInt(0);
        cursor.close();
        database.close();
        return result;
    }

    /**
     * Same lookup as getUserId(), but it runs on a database the caller already holds and does not
     * close it, so a caller can keep using that database afterwards for its own query or write.
     */
    public static int getUserId(SQLiteDatabase database) {
        Cursor cursor = database.rawQuery("select id from UserInfo", null);
        int result = 0;
        if (cursor.moveToNext())
            result = cursor.getInt(0);
        cursor.close();
        return result;
    }

    /**
     * Gives the user id as text, so with no stored user this yields "0" rather than null or an
     * empty string.
     */
    public static String getImUserId() {
        return String.valueOf(getUserId());
    }

    /**
     * Returns 0 both when the stored balance is 0 and when no user is stored; consumeCoin relies
     * on this value.
     */
    public static int getCoin() {
        SQLiteDatabase database = DatabaseHelper.getInstance();
        Cursor cursor = database.rawQuery("select coin from UserInfo", null);
        int coin = 0;
        if (cursor.moveToNext())
            coin = cursor.getInt(0);
        cursor.close();
        database.close();
        return coin;
    }

    /**
     * Returns null when no user row exists.
     */
    public static String getToken() {
        SQLiteDatabase database = DatabaseHelper.getInstance();
        Cursor cursor = database.rawQuery("select token from UserInfo", null);
        String token = null;
        if (cursor.moveToNext())
            token = cursor.getString(0);
        cursor.close();
        database.close();
        return token;
    }

    /**
     * Only a stored is_auth of exactly 1 counts as an anchor; 0, any other number or an empty
     * table all give false.
     */
    public static boolean isAnchor() {
        SQLiteDatabase database = DatabaseHelper.getInstance();
        Cursor cursor = database.rawQuery("select is_auth from UserInfo", null);
        int isAnchor = 0;
        if (cursor.moveToNext())
            isAnchor = cursor.getInt(0);
        cursor.close();
        database.close();
        return isAnchor == 1;
    }

    public static boolean notAnchor() {
        return !isAnchor();
    }

    /**
     * Writes is_auth for the current row, which changes the answers of isAnchor and notAnchor.
     */
    public static void setAuth(int auth) {
        SQLiteDatabase database = DatabaseHelper.getInstance();
        ContentValues values = new ContentValues();
        values.put("is_auth", auth);
        database.update(TABLE, values, "id = ?", StringUtil.toArr(getUserId()));
        database.close();
    }

    public static String getRcKey() {
        SQLiteDatabase database = DatabaseHelper.getInstance();
        Cursor cursor = database.rawQuery("select rc_key from UserInfo", null);
        String rcKey = null;
        if (cursor.moveToNext())
            rcKey = cursor.getString(0);
        cursor.close();
        database.close();
        return rcKey;
    }

    public static String getRcToken() {
        SQLiteDatabase database = DatabaseHelper.getInstance();
        Cursor cursor = database.rawQuery("select rc_token from UserInfo", null);
        String rcToken = null;
        if (cursor.moveToNext())
            rcToken = cursor.getString(0);
        cursor.close();
        database.close();
        return rcToken;
    }

    /**
     * Returns true when at least one row with that id was removed, and false for an unknown id.
     */
    public static boolean deleteById(int id) {
        SQLiteDatabase database = DatabaseHelper.getInstance();
        int result = database.delete(TABLE, "id=?", StringUtil.toArr(id));
        database.close();
        return result > 0;
    }

    /**
     * Clears every stored user, after which isLogin returns false and getUser returns null.
     */
    public static boolean deleteAll() {
        SQLiteDatabase database = DatabaseHelper.getInstance();
        int result = database.delete(TABLE, null, null);
        database.close();
        return result > 0;
    }
}
