/*
 * Models one check record as a mutable Serializable bean with its own id, lesson type, week date,
 * teacher, item, sub item and check ids, a boolean result and a sub item name. Each accessor maps
 * to one field with no validation, so zero ids and a null date or name are accepted as they are.
 */
package com.renletix.aixuebentea.model.evaluate;

import java.io.Serializable;
import java.util.Date;

public class TimetableTeaMarkCheck implements Serializable{
	private long id;
	private int LessonTypeId;
	private Date WeekDate;
	private long TeacherId;
	private long ItemId;
	private long SubItemId;
	private long CheckId;
	/**
	 * Defaults to false until setIsTrue is called, so an unset record reads the same as a false
	 * one.
	 */
	private boolean IsTrue;
	private String SubItemName;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getLessonTypeId() {
		return LessonTypeId;
	}

	public void setLessonTypeId(int lessonTypeId) {
		LessonTypeId = lessonTypeId;
	}

	public Date getWeekDate() {
		return WeekDate;
	}

	public void setWeekDate(Date weekDate) {
		WeekDate = weekDate;
	}

	public long getTeacherId() {
		return TeacherId;
	}

	public void setTeacherId(long teacherId) {
		TeacherId = teacherId;
	}

	public long getItemId() {
		return ItemId;
	}

	public void setItemId(long itemId) {
		ItemId = itemId;
	}

	public long getSubItemId() {
		return SubItemId;
	}

	public void setSubItemId(long subItemId) {
		SubItemId = subItemId;
	}

	public String getSubItemName() {
		return SubItemName;
	}

	public void setSubItemName(String subItemName) {
		SubItemName = subItemName;
	}

	public long getCheckId() {
		return CheckId;
	}

	public void setCheckId(long checkId) {
		CheckId = checkId;
	}

	public boolean isTrue() {
		return IsTrue;
	}

	public void setIsTrue(boolean isTrue) {
		IsTrue = isTrue;
	}
}
