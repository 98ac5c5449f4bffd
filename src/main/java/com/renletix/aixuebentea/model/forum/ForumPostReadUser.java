/*
 * Serializable entry for one user in a forum post's read list: the user's id, code, name and photo
 * string, plus a read flag. Values go in and out through plain accessors with no checks.
 */
package com.renletix.aixuebentea.model.forum;

import java.io.Serializable;

public class ForumPostReadUser implements Serializable {
	/**
	 * 用户Id
	 */
	private long UserId;
	/**
	 * 用户代码
	 */
	private String UserCode;
	/**
	 * 用户名称
	 */
	private String UserName;
	/**
	 * 用户头像
	 */
	private String UserPhoto;
	/**
	 * 是否已读
	 */
	private boolean isRead;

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

	/**
	 * The getter is isRead and the setter is setIsRead, so any name-based mapping must use these
	 * exact names. The flag starts false.
	 */
	public boolean isRead() {
		return isRead;
	}

	public void setIsRead(boolean isRead) {
		this.isRead = isRead;
	}

}
