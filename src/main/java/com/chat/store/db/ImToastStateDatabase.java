/*
 * Records which received messages have already triggered a prompt, in the ImToast table keyed by
 * message ID. setShowed writes a row with is_show 1 and the message's received time. isShow checks
 * for such a row. clearOverdue deletes rows older than MSG_VALIDITY (30 minutes) before now. Each
 * call gets a handle from DatabaseHelper and closes it before returning.
 */
package com.chat.store.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.chat.store.base.DatabaseHelper;
import com.chat.store.utils.StringUtil;

import io.rong.imlib.model.Message;

/**
 * 会话密友消息提示状态
 */
public class ImToastStateDatabase {

    // 消息时效性
    private static final int MSG_VALIDITY = 30 * 60 * 1000;

    private static final String TABLE = "ImToast";

    /**
     * 是否弹出提示
     */
    public static boolean isShow(Message message) {
        long nowTime = System.currentTimeMillis();
        // A message received more than 30 minutes ago returns true without any database lookup;
        // for example, one received 31 minutes ago skips the query.
        if (nowTime - message.getReceivedTime() > MSG_VALIDITY){
            // 消息不具备时效性，则不会弹出提示
            return true;
        }
        boolean isShow = false;
        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance();
        String sql = "select * from ImToast where id = ? and is_show = 1";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, StringUtil.toArr(message.getMessageId()));
        // A row with is_show 1 for this message ID makes the result true; otherwise it stays
        // false.
        if (cursor.moveToNext()) {
            isShow = true;
        }
        cursor.close();
        sqLiteDatabase.close();
        return isShow;
    }

    /**
     * 标记弹出提示
     */
    public static void setShowed(Message message) {
        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance();
        ContentValues values = new ContentValues();
        values.put("id", message.getMessageId());
        values.put("is_show", 1);
        values.put("time", message.getReceivedTime());
        sqLiteDatabase.replace(TABLE, null, values);
        sqLiteDatabase.close();
    }

    /**
     * 清除过期数据
     */
    public static void clearOverdue() {
        // This uses the same 30-minute window as isShow, so the rows removed here belong to
        // messages that isShow already answers without a query.
        long lastTime = System.currentTimeMillis() - MSG_VALIDITY;
        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance();
        sqLiteDatabase.delete(TABLE, "time < ?", StringUtil.toArr(lastTime));
        sqLiteDatabase.close();
    }

}
