/*
 * Opens or creates the app's SQLite file and brings its schema up to date. getInstance picks a
 * folder named database under the external files directory, falling back to the internal files
 * directory, then runs each schema step from the file's stored version up to VERSION_CODE and
 * saves the new version. Each call opens a new SQLiteDatabase handle.
 */
package com.chat.store.base;

import android.database.sqlite.SQLiteDatabase;

import com.chat.store.MainApplication;

import java.io.File;

public class DatabaseHelper {

    private static final String DB_FILE_NAME = "normal_version_1_0.db";

    /**
     * Raising this runs more steps; step case i upgrades from version i to i+1, so each new
     * version needs a matching case.
     */
    private static final int VERSION_CODE = 1;


    public static SQLiteDatabase getInstance() {
        File databaseFile = MainApplication.getContext().getExternalFilesDir("database");
        // When the external directory is unavailable, dbPath starts empty and the else branch
        // below replaces it with a path under internal storage.
        String dbPath = databaseFile == null ? "" : databaseFile.getPath();
        // If the directory exists, or mkdirs creates it, the file goes inside it; otherwise the
        // internal files directory is used.
        if (databaseFile == null || !databaseFile.exists()) {
            if (databaseFile != null && databaseFile.mkdirs()) {
                dbPath += File.separator + DB_FILE_NAME;
            } else {
                dbPath = new File(MainApplication.getContext().getFilesDir(), File.separator + DB_FILE_NAME).getAbsolutePath();
            }
        } else {
            dbPath += File.separator + DB_FILE_NAME;
        }
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        int version = database.getVersion();
        if (version < VERSION_CODE) {
            // Steps run in order from the stored version. For example, a new file reports version
            // 0, so with VERSION_CODE 1 only case 0 runs version1, and then the version is saved
            // as 1.
            for (int i = version; i < VERSION_CODE; i++) {
                switch (i) {
                    case 0:
                        version1(database);
                        break;
                    case 1:
                        version2(database);
                        break;
                    case 2:
                        version3(database);
                        break;
                    case 3:
                        version4(database);
                        break;
                }
            }
            // The version is written only after every step has run, and only when an upgrade
            // happened.
            database.setVersion(VERSION_CODE);
        }
        return database;
    }


    /**
     * Creates all base tables; IF NOT EXISTS keeps a repeated run from failing on tables that
     * already exist.
     */
    private static void version1(SQLiteDatabase database) {
        String sql = "CREATE TABLE IF NOT EXISTS Preferences(id INTEGER PRIMARY KEY AUTOINCREMENT, _key VARCHAR(50), type INTEGER , _value VARCHAR(150));";
        database.execSQL(sql);

        sql = "CREATE TABLE IF NOT EXISTS UserInfo(id INTEGER PRIMARY KEY, nickname VARCHAR(50),account VARCHAR(50),avatar VARCHAR(50), sex INTEGER , signature VARCHAR(50),coin INTEGER,consumption INTEGER,birthday BIGINT,status INTEGER,login_type INTEGER,last_login_time BIGINT,is_auth INTEGER,last_login_ip VARCHAR(50),online INTEGER,goodnums INTEGER,badnums INTEGER,isreg INTEGER,level INTEGER,level_anchor INTEGER,token VARCHAR(50),rc_key VARCHAR(50),rc_token VARCHAR(50),avatar_thumb VARCHAR(50));";
        database.execSQL(sql);

        sql = "CREATE TABLE IF NOT EXISTS UserOther(id INTEGER PRIMARY KEY, nickname VARCHAR(50),avatar VARCHAR(50), sex INTEGER , signature VARCHAR(50));";
        database.execSQL(sql);

        sql = "CREATE TABLE IF NOT EXISTS HttpCache(url_full VARCHAR(30) PRIMARY KEY ,code INTEGER,msg VARCHAR(30),json VARCHAR(1000),time BIGINT);";
        database.execSQL(sql);

        sql = "CREATE TABLE IF NOT EXISTS ImToast(id VARCHAR(30) PRIMARY KEY ,is_show INTEGER,time BIGINT);";
        database.execSQL(sql);

        sql = "CREATE TABLE IF NOT EXISTS ImWord(id INTEGER PRIMARY KEY,user_id INTEGER,word VARCHAR(30),insert_time BIGINT,update_time BIGINT);";
        database.execSQL(sql);

        sql = "CREATE TABLE IF NOT EXISTS Vip(id INTEGER PRIMARY KEY,is_vip INTEGER,end_time BIGINT,chat_count INTEGER,video_count INTEGER,photo_count INTEGER);";
        database.execSQL(sql);

        sql = "CREATE TABLE IF NOT EXISTS Languages(id VARCHAR(10) PRIMARY KEY);";
        database.execSQL(sql);
    }

    /**
     * These steps are empty placeholders reached through cases 1 to 3 once VERSION_CODE is raised.
     */
    private static void version2(SQLiteDatabase database) {
    }

    private static void version3(SQLiteDatabase database) {
    }

    private static void version4(SQLiteDatabase database) {
    }
}
