/*
 * Serializable row of a per-teacher ranking: one teacher's id, code, name and photo string with an
 * int visit count. Accessors copy values in and out with no checks, so the count can be any int,
 * negative included. Ordering by count is left to the caller.
 */
package com.renletix.aixuebentea.model.homevisiting;

import java.io.Serializable;

public class HomeVisitingRank implements Serializable {
	/**
	 * 教师Id
	 */
	private long TeacherId;
	/**
	 * 教师代码
	 */
	private String TeacherCode;
	/**
	 * 教师名称
	 */
	private String TeacherName;
	/**
	 * 教师头像
	 */
	private String TeacherPhoto;
	/**
	 * 访问次数
	 */
	private int Count;
	
	public long getTeacherId() {
		return TeacherId;
	}
	public void setTeacherId(long teacherId) {
		TeacherId = teacherId;
	}
	public String getTeacherCode() {
		return TeacherCode;
	}
	public void setTeacherCode(String teacherCode) {
		TeacherCode = teacherCode;
	}
	public String getTeacherName() {
		return TeacherName;
	}
	public void setTeacherName(String teacherName) {
		TeacherName = teacherName;
	}
	public String getTeacherPhoto() {
		return TeacherPhoto;
	}
	public void setTeacherPhoto(String teacherPhoto) {
		TeacherPhoto = teacherPhoto;
	}
	public int getCount() {
		return Count;
	}
	public void setCount(int count) {
		Count = count;
	}
}
