/*
 * Describes one timetable exchange. It holds the class and teacher, the current week date and
 * lesson type id, and the new week date and lesson type id. The new slot is also carried as
 * display strings, newWeekDateStr and newLessonTypeName. These are set apart from newWeekDate and
 * newLessonTypeId, so nothing here keeps each pair in step.
 */
package com.renletix.aixuebentea.model.timetable;

import java.io.Serializable;
import java.util.Date;

public class TimetableExchange implements Serializable {
    private long classId;
    private String classCode;
    private String className;
    private long teacherId;
    /**
     * Date fields are stored and returned by reference, so changing a Date passed to a setter or
     * returned by a getter also changes this object.
     */
    private Date weeekDate;
    private Date newWeekDate;
    /**
     * Lesson types are int ids, and 0 is their value before any setter runs.
     */
    private int lessonTypeId;
    private int newLessonTypeId;
    private String newWeekDateStr;
    private String newLessonTypeName;

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public long getClassId() {
        return classId;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Date getWeeekDate() {
        return weeekDate;
    }

    public void setWeeekDate(Date weeekDate) {
        this.weeekDate = weeekDate;
    }

    public Date getNewWeekDate() {
        return newWeekDate;
    }

    public void setNewWeekDate(Date newWeekDate) {
        this.newWeekDate = newWeekDate;
    }

    public int getLessonTypeId() {
        return lessonTypeId;
    }

    public void setLessonTypeId(int lessonTypeId) {
        this.lessonTypeId = lessonTypeId;
    }

    public int getNewLessonTypeId() {
        return newLessonTypeId;
    }

    public void setNewLessonTypeId(int newLessonTypeId) {
        this.newLessonTypeId = newLessonTypeId;
    }

    public String getNewWeekDateStr() {
        return newWeekDateStr;
    }

    public void setNewWeekDateStr(String newWeekDateStr) {
        this.newWeekDateStr = newWeekDateStr;
    }

    public String getNewLessonTypeName() {
        return newLessonTypeName;
    }

    public void setNewLessonTypeName(String newLessonTypeName) {
        this.newLessonTypeName = newLessonTypeName;
    }
}
