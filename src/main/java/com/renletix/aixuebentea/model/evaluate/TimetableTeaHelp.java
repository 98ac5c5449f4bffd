/*
 * Carries one row as a mutable Serializable bean: a lesson type number, a week date, a teacher's
 * id, name and photo string, and a class id and name. Each accessor reads or writes one field with
 * no checks, and unset fields keep Java defaults of zero, false or null.
 */
package com.renletix.aixuebentea.model.evaluate;

import java.io.Serializable;
import java.util.Date;

public class TimetableTeaHelp implements Serializable{
	private int LessonTypeId;
	private Date WeekDate;
	private long TeacherId;
	private String TeacherName;
	private long ClassId;
	private String ClassName;
	private String TeacherPhoto;

	public int getLessonTypeId() {
		return LessonTypeId;
	}

	public void setLessonTypeId(int lessonTypeId) {
		LessonTypeId = lessonTypeId;
	}

	public long getTeacherId() {
		return TeacherId;
	}

	public void setTeacherId(long teacherId) {
		TeacherId = teacherId;
	}

	public String getTeacherName() {
		return TeacherName;
	}

	public void setTeacherName(String teacherName) {
		TeacherName = teacherName;
	}

	public long getClassId() {
		return ClassId;
	}

	public void setClassId(long classId) {
		ClassId = classId;
	}

	public String getClassName() {
		return ClassName;
	}

	public void setClassName(String className) {
		ClassName = className;
	}

	/**
	 * Hands back the stored Date itself, not a copy.
	 */
	public Date getWeekDate() {
		return WeekDate;
	}

	public void setWeekDate(Date weekDate) {
		WeekDate = weekDate;
	}

	public String getTeacherPhoto() {
		return TeacherPhoto;
	}

	public void setTeacherPhoto(String teacherPhoto) {
		TeacherPhoto = teacherPhoto;
	}
}
