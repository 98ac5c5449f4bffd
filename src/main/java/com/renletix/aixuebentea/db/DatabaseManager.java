/*
 * Stores time records for lesson items in SQLite and reads them back as totals. One instance,
 * created eagerly with the application context, owns the DatabaseHelper. Every public method is
 * synchronized on that instance, so inserts, deletes and the summing query run one at a time. Each
 * save adds a new row rather than updating one. Clearing removes all rows for a lesson/item pair,
 * and the list query folds the remaining rows into one sum per pair.
 */
package com.renletix.aixuebentea.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.model.lesson.LessonItemTime;

import java.util.ArrayList;
import java.util.List;

public class DatabaseManager {
	private static DatabaseManager dbMgr = new DatabaseManager();
	private DatabaseHelper dbHelper;

	private DatabaseManager() {
		dbHelper = DatabaseHelper.getInstance(ProjectApp.getInstance().getApplicationContext());
	}

	/**
	 * Returns the eagerly created instance; the null branch builds one on demand if the field is
	 * ever empty.
	 */
	public static synchronized DatabaseManager getInstance() {
		if (dbMgr == null) {
			dbMgr = new DatabaseManager();
		}
		return dbMgr;
	}
	
	public synchronized void saveLessonItemTime(LessonItemTime lessonItemTime) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// When the database is not open, the record is dropped silently and no exception is
		// raised.
		if (db.isOpen()) {
			ContentValues values = new ContentValues();
			values.put(LessonItemTimeDao.COLUMN_NAME_LESSON_ID, lessonItemTime.getLessonId());
			values.put(LessonItemTimeDao.COLUMN_NAME_LESSON_ITEM_ID, lessonItemTime.getLessonItemId());
			values.put(LessonItemTimeDao.COLUMN_NAME_TIME, lessonItemTime.getTime());
			// Inserts a fresh row even when the pair already has rows; these duplicates are merged
			// later by the sum in getLessonItemTimeList.
			db.insert(LessonItemTimeDao.TABLE_NAME, null, values);
		}
	}
	
	public synchronized void clearLessonItemTime(long lessonId, long lessonItemId) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			// Deletes every row matching both ids; the ids are spliced into the where clause as
			// numbers, with no selection arguments.
			db.delete(LessonItemTimeDao.TABLE_NAME, LessonItemTimeDao.COLUMN_NAME_LESSON_ID + "=" + lessonId + " and " + 
					LessonItemTimeDao.COLUMN_NAME_LESSON_ITEM_ID + "=" + lessonItemId,
					null);
		}
	}
	
	public synchronized List<LessonItemTime> getLessonItemTimeList(){
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		List<LessonItemTime> list = new ArrayList<LessonItemTime>();
		if (db.isOpen()) {
			String sql = "select ";
			sql += LessonItemTimeDao.COLUMN_NAME_LESSON_ID + ",";
			sql += LessonItemTimeDao.COLUMN_NAME_LESSON_ITEM_ID + ",";
			// The sum is aliased to the time column name, so the lookup by COLUMN_NAME_TIME below
			// finds it. Example: rows (1, 5, 30) and (1, 5, 45) come back as one row (1, 5, 75).
			sql += "sum(" + LessonItemTimeDao.COLUMN_NAME_TIME + ") " + LessonItemTimeDao.COLUMN_NAME_TIME;
			sql += " from " + LessonItemTimeDao.TABLE_NAME;
			sql += " group by " + LessonItemTimeDao.COLUMN_NAME_LESSON_ID +",";
			sql += LessonItemTimeDao.COLUMN_NAME_LESSON_ITEM_ID;
			Cursor cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				long lessonId = cursor.getLong(cursor.getColumnIndex(LessonItemTimeDao.COLUMN_NAME_LESSON_ID));
				long lessonItemId = cursor.getLong(cursor.getColumnIndex(LessonItemTimeDao.COLUMN_NAME_LESSON_ITEM_ID));
				int time = cursor.getInt(cursor.getColumnIndex(LessonItemTimeDao.COLUMN_NAME_TIME));
				LessonItemTime lessonItemTime = new LessonItemTime();
				lessonItemTime.setLessonId(lessonId);
				lessonItemTime.setLessonItemId(lessonItemId);
				lessonItemTime.setTime(time);
				list.add(lessonItemTime);
			}
			cursor.close();
		}
		// The list is empty when the database is not open or the table has no rows; it is never
		// null.
		return list;
	}
	
}
