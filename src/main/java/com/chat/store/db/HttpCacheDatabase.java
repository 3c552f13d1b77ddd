/*
 * Stores and reloads cached HTTP responses in the HttpCache table, keyed by the full request URL.
 * insert writes the response code, message, JSON body and time with replace, so a later insert for
 * the same URL overwrites the row when url_full carries a unique constraint. queryByUrlFull reads
 * that row back and rebuilds the request by splitting the full URL into a base URL and a map of
 * query parameters. Each method gets a handle from DatabaseHelper and closes it before returning.
 */
package com.chat.store.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.chat.store.base.DatabaseHelper;
import com.chat.store.data.HttpCache;
import com.chat.store.data.HttpCall;
import com.chat.store.utils.StringUtil;

public class HttpCacheDatabase {

    private static final String TABLE = "HttpCache";

    private HttpCacheDatabase() {
    }

    public static void insert(HttpCache httpCache) {
        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance();
        ContentValues values = new ContentValues();
        values.put("url_full", httpCache.getUrlFull());
        values.put("code", httpCache.getHttpCall().getCode());
        values.put("msg", httpCache.getHttpCall().getMsg());
        values.put("json", httpCache.getDataJson());
        values.put("time", httpCache.getTime());
        sqLiteDatabase.replace(TABLE, null, values);
        sqLiteDatabase.close();
    }

    public static HttpCache queryByUrlFull(String urlFull) {
        String json = "";
        String msg = "";
        // These defaults never reach a result: when no row matches, the method returns null before
        // using them.
        int code = -2;
        long time = 0;
        boolean exists = false;
        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from HttpCache where url_full = ? ", StringUtil.toArr(urlFull));
        if (cursor.moveToNext()) {
            exists = true;
            code = cursor.getInt(cursor.getColumnIndex("code"));
            msg = cursor.getString(cursor.getColumnIndex("msg"));
            json = cursor.getString(cursor.getColumnIndex("json"));
            time = cursor.getLong(cursor.getColumnIndex("time"));
        }
        // The cursor and database are closed before parsing, since the rest of the method works
        // only on urlFull.
        cursor.close();
        sqLiteDatabase.close();
        if (!exists) {
            return null;
        }
        String url;
        String queryString;
        ContentValues querys = new ContentValues();
        StringBuilder sbUrlFull = new StringBuilder(urlFull);
        // An index greater than zero needs at least one character before '?'. For example, with
        // a/b?x=1&y=2, url becomes a/b and the builder keeps x=1&y=2.
        int indexQuestion = sbUrlFull.indexOf("?");
        if (indexQuestion > 0) {
            url = sbUrlFull.substring(0, indexQuestion);
            sbUrlFull.delete(0, indexQuestion + 1);
        } else {
            url = sbUrlFull.toString();
        }
        // Each pass cuts off the segment before the next '&' and stores it as a key and value,
        // split at the first '='. With x=1&y=2, the loop stores x=1 and leaves y=2 in the builder.
        // Segments without '=' are dropped.
        for (int index = sbUrlFull.indexOf("&"); index > 0; index = sbUrlFull.indexOf("&")) {
            queryString = sbUrlFull.substring(0, index);
            sbUrlFull.delete(0, index + 1);
            int indexEqual = queryString.indexOf("=");
            if (indexEqual >= 0) {
                String key = queryString.substring(0, indexEqual);
                String value = queryString.substring(indexEqual + 1);
                querys.put(key, value);
            }
        }
        // The segment after the last '&' is parsed here the same way, or the whole remainder when
        // there was no '&'.
        queryString = sbUrlFull.toString();
        int indexEqual = queryString.indexOf("=");
        if (indexEqual >= 0) {
            String key = queryString.substring(0, indexEqual);
            String value = queryString.substring(indexEqual + 1);
            querys.put(key, value);
        }
        return new HttpCache(urlFull, new HttpCall(code, msg, url, querys), json, time);
    }

}
