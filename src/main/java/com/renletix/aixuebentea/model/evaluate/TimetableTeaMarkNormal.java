/*
 * Holds one marking summary row as a Serializable bean whose fields are all public and also
 * exposed through getters and setters, so both routes read and write the same state. It pairs a
 * lesson type id with its name and a week Date with a string form. It also keeps ids and names for
 * the marking user and the teacher, a creation Date, and a marking time and average score as
 * strings.
 */
package com.renletix.aixuebentea.model.evaluate;

import java.io.Serializable;
import java.util.Date;

public class TimetableTeaMarkNormal implements Serializable{
	/**
	 * These fields are public, so code can change them directly without going through the setters.
	 */
	public int LessonTypeId;
	public String LessonTypeName;
	public Date WeekDate;
	public String WeekDateStr;
	public long MarkUserId;
	public String MarkUserName;
	public String MarkUserPhoto;
	public long TeacherId;
	public String TeacherName;
	public Date CreateTime;
	public String MarkTime;
	/**
	 * Stored as text, so no arithmetic or rounding happens here; whatever string the caller
	 * supplies is returned unchanged.
	 */
	public String AvgScore;
	
	public int getLessonTypeId() {
		return LessonTypeId;
	}
	public void setLessonTypeId(int lessonTypeId) {
		LessonTypeId = lessonTypeId;
	}
	public String getLessonTypeName() {
		return LessonTypeName;
	}
	public void setLessonTypeName(String lessonTypeName) {
		LessonTypeName = lessonTypeName;
	}
	public Date getWeekDate() {
		return WeekDate;
	}
	public void setWeekDate(Date weekDate) {
		WeekDate = weekDate;
	}
	public String getWeekDateStr() {
		return WeekDateStr;
	}
	public void setWeekDateStr(String weekDateStr) {
		WeekDateStr = weekDateStr;
	}
	public long getMarkUserId() {
		return MarkUserId;
	}
	public void setMarkUserId(long markUserId) {
		MarkUserId = markUserId;
	}
	public String getMarkUserName() {
		return MarkUserName;
	}
	public void setMarkUserName(String markUserName) {
		MarkUserName = markUserName;
	}
	public String getMarkUserPhoto() {
		return MarkUserPhoto;
	}
	public void setMarkUserPhoto(String markUserPhoto) {
		MarkUserPhoto = markUserPhoto;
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
	public Date getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(Date createTime) {
		CreateTime = createTime;
	}
	public String getMarkTime() {
		return MarkTime;
	}
	public void setMarkTime(String markTime) {
		MarkTime = markTime;
	}
	public String getAvgScore() {
		return AvgScore;
	}
	public void setAvgScore(String avgScore) {
		AvgScore = avgScore;
	}
}
