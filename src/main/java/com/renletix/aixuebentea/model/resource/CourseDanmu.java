/*
 * Plain holder for one comment posted on a course. It carries course, teacher and poster details,
 * the text, a numeric Time and Status, a CreateTime date, and three display strings. No method
 * computes or checks any value.
 */
package com.renletix.aixuebentea.model.resource;

import java.util.Date;

public class CourseDanmu {
	private long id;
	/**
	 * Fields from here on start with a capital letter, while their getters and setters use normal
	 * bean names. Reflection on fields sees CourseId, whereas bean access sees courseId.
	 */
	private long CourseId;
	private int CourseType;
	private String CourseName;
	private long TeacherId;
	private long UserId;
	private String UserCode;
	private String UserName;
	private String UserPhoto;
	private String Content;
	private long Time;
	private int Status;
	private Date CreateTime;

	/**
	 * The three Str fields are set on their own. Nothing in this class derives them from
	 * CreateTime, Status or Time, so they can disagree with those values.
	 */
	private String CreateTimeStr;
	private String StatusStr;
	private String TimeStr;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getCourseId() {
		return CourseId;
	}
	public void setCourseId(long courseId) {
		// The parameter differs from the field only in case, so the plain assignment targets the
		// field without this.
		CourseId = courseId;
	}
	public int getCourseType() {
		return CourseType;
	}
	public void setCourseType(int courseType) {
		CourseType = courseType;
	}
	public String getCourseName() {
		return CourseName;
	}
	public void setCourseName(String courseName) {
		CourseName = courseName;
	}
	public long getTeacherId() {
		return TeacherId;
	}
	public void setTeacherId(long teacherId) {
		TeacherId = teacherId;
	}
	public long getUserId() {
		return UserId;
	}
	public void setUserId(long userId) {
		UserId = userId;
	}
	public String getUserCode() {
		return UserCode;
	}
	public void setUserCode(String userCode) {
		UserCode = userCode;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getUserPhoto() {
		return UserPhoto;
	}
	public void setUserPhoto(String userPhoto) {
		UserPhoto = userPhoto;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public long getTime() {
		return Time;
	}
	public void setTime(long time) {
		Time = time;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public Date getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(Date createTime) {
		CreateTime = createTime;
	}
	public String getCreateTimeStr() {
		return CreateTimeStr;
	}
	public void setCreateTimeStr(String createTimeStr) {
		CreateTimeStr = createTimeStr;
	}
	public String getStatusStr() {
		return StatusStr;
	}
	public void setStatusStr(String statusStr) {
		StatusStr = statusStr;
	}
	public String getTimeStr() {
		return TimeStr;
	}
	public void setTimeStr(String timeStr) {
		TimeStr = timeStr;
	}
}
