/*
 * Saves any object as JSON text in one SQLite table, tagged with its fully qualified class name,
 * and reads or deletes records by that name. init builds a helper on the application context,
 * which add, findAll and deleteAll share; before init they do nothing or return an empty list. All
 * public methods are synchronized on the class.
 */
package com.syderen.xam.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Local database for records such as the search history. Records are grouped by their class name
 * and stored as JSON. init must be called first; XActivity calls it in onCreate.
 */
public class DBUtils {

    private static final String DB_NAME = "xam.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "t_record";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_TYPE = "type";
    private static final String COLUMN_CONTENT = "content";

    /**
     * Null until init; every other method checks it and returns early.
     */
    private static DBHelper sHelper;
    private static Context sAppContext;
    private static final Gson sGson = new Gson();

    public static synchronized void init(Context context) {
        Context appContext = context.getApplicationContext();
        // The helper is rebuilt only when the application context differs, so repeated calls from
        // activities of one app keep the open helper.
        if (sHelper == null || sAppContext != appContext) {
            if (sHelper != null) {
                sHelper.close();
            }
            sAppContext = appContext;
            sHelper = new DBHelper(appContext);
        }
    }

    public static synchronized void add(Object bean) {
        if (sHelper == null || bean == null) {
            return;
        }
        ContentValues values = new ContentValues();
        // getClass().getName() stores a subclass under its own name, so findAll of its parent
        // class does not return it.
        values.put(COLUMN_TYPE, bean.getClass().getName());
        values.put(COLUMN_CONTENT, sGson.toJson(bean));
        sHelper.getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * Returns all records of cls in the order they were saved, or an empty list.
     */
    public static synchronized <T> List<T> findAll(Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (sHelper == null) {
            return list;
        }
        Cursor cursor = sHelper.getReadableDatabase().query(TABLE, new String[]{COLUMN_CONTENT},
                COLUMN_TYPE + " = ?", new String[]{cls.getName()}, null, null, COLUMN_ID + " ASC");
        try {
            while (cursor.moveToNext()) {
                // Gson returns null for a null content column, and such rows are skipped.
                T bean = sGson.fromJson(cursor.getString(0), cls);
                if (bean != null) {
                    list.add(bean);
                }
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public static synchronized void deleteAll(Class<?> cls) {
        if (sHelper == null) {
            return;
        }
        // Removes every record of exactly this class name and leaves other types untouched.
        sHelper.getWritableDatabase().delete(TABLE, COLUMN_TYPE + " = ?", new String[]{cls.getName()});
    }

    private static class DBHelper extends SQLiteOpenHelper {

        DBHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                    + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_TYPE + " TEXT NOT NULL, "
                    + COLUMN_CONTENT + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Raising DB_VERSION discards every stored record instead of migrating it.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
