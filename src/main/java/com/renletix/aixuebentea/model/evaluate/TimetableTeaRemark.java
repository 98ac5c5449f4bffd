/*
 * Keeps one remark as a Serializable bean: its own id, a timetable id, a lesson type number, the
 * remark text, a week Date and up to five file path strings. The paths are five fixed fields
 * rather than a list, so each slot is read and written on its own and any slot may be null
 * regardless of the others.
 */
package com.renletix.aixuebentea.model.evaluate;

import java.io.Serializable;
import java.util.Date;

public class TimetableTeaRemark implements Serializable{
	private long id;
	private long TimeTableId;
	private int LessonTypeId;
	private String Remark;
	private Date WeekDate;
	/**
	 * No order is enforced among the slots, so FilePath3 can be set while FilePath1 stays null.
	 */
	private String FilePath1;
	private String FilePath2;
	private String FilePath3;
	private String FilePath4;
	private String FilePath5;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getTimeTableId() {
		return TimeTableId;
	}

	public void setTimeTableId(long timeTableId) {
		TimeTableId = timeTableId;
	}

	public int getLessonTypeId() {
		return LessonTypeId;
	}

	public void setLessonTypeId(int lessonTypeId) {
		LessonTypeId = lessonTypeId;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public Date getWeekDate() {
		return WeekDate;
	}

	public void setWeekDate(Date weekDate) {
		WeekDate = weekDate;
	}

	public String getFilePath1() {
		return FilePath1;
	}

	public void setFilePath1(String filePath1) {
		FilePath1 = filePath1;
	}

	public String getFilePath2() {
		return FilePath2;
	}

	public void setFilePath2(String filePath2) {
		FilePath2 = filePath2;
	}

	public String getFilePath3() {
		return FilePath3;
	}

	public void setFilePath3(String filePath3) {
		FilePath3 = filePath3;
	}

	public String getFilePath4() {
		return FilePath4;
	}

	public void setFilePath4(String filePath4) {
		FilePath4 = filePath4;
	}

	public String getFilePath5() {
		return FilePath5;
	}

	public void setFilePath5(String filePath5) {
		FilePath5 = filePath5;
	}
}
