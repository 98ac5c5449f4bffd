/*
 * Opens the app's SQLite file at schema version 1. On first creation it makes the lesson-item time
 * table with three integer columns named by LessonItemTimeDao. getInstance hands out one shared
 * helper.
 */
package com.renletix.aixuebentea.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库（课时学习时长），单例
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "aixuebentea.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * The table has no primary key or unique constraint, so rows with the same lesson and item ids
     * can exist side by side.
     */
    private static final String LESSON_ITEM_TIME_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS "
            + LessonItemTimeDao.TABLE_NAME + " ("
            + LessonItemTimeDao.COLUMN_NAME_LESSON_ID + " INTEGER, "
            + LessonItemTimeDao.COLUMN_NAME_LESSON_ITEM_ID + " INTEGER, "
            + LessonItemTimeDao.COLUMN_NAME_TIME + " INTEGER);";

    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * synchronized keeps two first callers from building two helpers. Only the application context
     * is kept, so the static field holds no Activity.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this only when the database file is first created.
        db.execSQL(LESSON_ITEM_TIME_TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
