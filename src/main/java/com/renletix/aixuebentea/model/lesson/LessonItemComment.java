/*
 * Holds one comment on a lesson item: its text, the lesson and item ids, the author's id, name,
 * code and photo, and the creation time already as text. Each accessor reads or writes one field
 * with no checks.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;

public class LessonItemComment implements Serializable {

	private long id;
	/**
	 * Every field except id starts with a capital letter, while the accessors keep normal
	 * getX/setX names.
	 */
	private String Content;
	private long LessonId;
	private long LessonItemId;
	private long UserId;
	private String UserName;
	private String UserCode;
	private String UserPhoto;
	/**
	 * Held as a preformatted String, so no Date parsing or time-zone handling happens here.
	 */
	private String CreateTimeStr;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public long getLessonId() {
		return LessonId;
	}

	public void setLessonId(long lessonId) {
		LessonId = lessonId;
	}

	public long getLessonItemId() {
		return LessonItemId;
	}

	public void setLessonItemId(long lessonItemId) {
		LessonItemId = lessonItemId;
	}

	public long getUserId() {
		return UserId;
	}

	public void setUserId(long userId) {
		UserId = userId;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getUserCode() {
		return UserCode;
	}

	public void setUserCode(String userCode) {
		UserCode = userCode;
	}

	public String getUserPhoto() {
		return UserPhoto;
	}

	public void setUserPhoto(String userPhoto) {
		UserPhoto = userPhoto;
	}

	public String getCreateTimeStr() {
		return CreateTimeStr;
	}

	public void setCreateTimeStr(String createTimeStr) {
		CreateTimeStr = createTimeStr;
	}

}
