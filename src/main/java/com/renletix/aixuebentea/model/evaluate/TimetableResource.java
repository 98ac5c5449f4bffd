/*
 * Holds one record as a mutable Serializable bean: an id, a name, a creation Date with a separate
 * preformatted string, two boolean flags with a separate string for one of them, and a related
 * numeric id. No field is derived from another, so callers must set each paired value themselves.
 */
package com.renletix.aixuebentea.model.evaluate;

import java.io.Serializable;
import java.util.Date;

public class TimetableResource implements Serializable{
	private long id;
	private String Name;
	private Date CreateTime;
	private boolean IsPub;
	private boolean IsTimetable;
	private long TimetableTeaId;
	private String CreateTimeStr;
	private String IsPubStr;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	/**
	 * Returns the stored Date object itself, so a caller that mutates it changes this bean.
	 */
	public Date getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(Date createTime) {
		CreateTime = createTime;
	}

	public boolean isPub() {
		return IsPub;
	}

	public void setIsPub(boolean isPub) {
		IsPub = isPub;
	}

	public String getCreateTimeStr() {
		return CreateTimeStr;
	}

	public void setCreateTimeStr(String createTimeStr) {
		CreateTimeStr = createTimeStr;
	}

	public String getIsPubStr() {
		return IsPubStr;
	}

	public void setIsPubStr(String isPubStr) {
		IsPubStr = isPubStr;
	}

	public boolean isTimetable() {
		return IsTimetable;
	}

	public void setIsTimetable(boolean isTimetable) {
		IsTimetable = isTimetable;
	}

	public long getTimetableTeaId() {
		return TimetableTeaId;
	}

	public void setTimetableTeaId(long timetableTeaId) {
		TimetableTeaId = timetableTeaId;
	}
}
