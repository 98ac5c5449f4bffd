/*
 * Names the lesson_item_time table and its columns. Its save, clear and list calls all forward to
 * the shared DatabaseManager, which owns the database and serializes access to it.
 */
package com.renletix.aixuebentea.db;

import android.content.Context;

import com.renletix.aixuebentea.model.lesson.LessonItemTime;

import java.util.List;

public class LessonItemTimeDao {
    public static final String TABLE_NAME = "lesson_item_time";

    public static final String COLUMN_NAME_LESSON_ID = "lessonid";
    public static final String COLUMN_NAME_LESSON_ITEM_ID = "lessonitemid";
    public static final String COLUMN_NAME_TIME = "time";
    
    /**
     * The context is not kept; all work goes through the DatabaseManager singleton.
     */
    public LessonItemTimeDao(Context context) {
    	
    }
    
    /**
     * Wraps the three values in a LessonItemTime and saves it as a new row, which adds to any
     * earlier rows for the same lesson and item pair.
     */
    public void saveLessonItemTime(long lessonId, long lessonItemId,
			long time) {
    	LessonItemTime lessonItemTime = new LessonItemTime();
    	lessonItemTime.setLessonId(lessonId);
    	lessonItemTime.setLessonItemId(lessonItemId);
    	lessonItemTime.setTime(time);
    	
    	saveLessonItemTime(lessonItemTime);
    }
    
    public void saveLessonItemTime(LessonItemTime lessonItemTime) {
    	DatabaseManager dbMgr = DatabaseManager.getInstance();
    	dbMgr.saveLessonItemTime(lessonItemTime);
	}
    
    public void clearLessonItemTime(long lessonId, long lessonItemId) {
    	DatabaseManager dbMgr = DatabaseManager.getInstance();
    	dbMgr.clearLessonItemTime(lessonId, lessonItemId);
	}
	
    /**
     * Returns one entry per lesson/item pair, with its times summed.
     */
    public List<LessonItemTime> getLessonItemTimeList() {
    	DatabaseManager dbMgr = DatabaseManager.getInstance();
    	return dbMgr.getLessonItemTimeList();
	}

}
