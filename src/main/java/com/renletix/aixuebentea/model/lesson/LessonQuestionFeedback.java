/*
 * Serializable record of one user's answer to a lesson question. It holds text content, up to five
 * attached file paths, the user's identity and display data, a time string and group membership.
 * Two helpers turn the five fixed path slots into compact lists, one of FileInfo objects and one
 * of plain strings. Both helpers use the same emptiness test, so the two lists have the same
 * length and order.
 */
package com.renletix.aixuebentea.model.lesson;

import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonQuestionFeedback implements Serializable{
	/**
	 * The only public field; the rest are reached through accessors. Setters for the capitalised
	 * fields assign without this because the parameter names differ in case.
	 */
	public long LessonId;

	private long LessonItemId;
	private long LessonDiscussId;
	private long lessonQuestionId;
	private String Content;
	/**
	 * Five fixed attachment slots. Empty slots may sit between filled ones, and the list helpers
	 * collapse those gaps.
	 */
	private String FilePath1;
	private String FilePath2;
	private String FilePath3;
	private String FilePath4;
	private String FilePath5;
	private long UserId;
	private String UserName;
	private String UserPhoto;
	private String UserCode;
	private String TimeStr; 
	private long groupId;
	private long subGroupId;
	private String groupName;
	private String SubGroupName;
	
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

	public long getLessonDiscussId() {
		return LessonDiscussId;
	}

	public void setLessonDiscussId(long lessonDiscussId) {
		LessonDiscussId = lessonDiscussId;
	}
	
	public long getLessonQuestionId() {
		return lessonQuestionId;
	}

	public void setLessonQuestionId(long lessonQuestionId) {
		this.lessonQuestionId = lessonQuestionId;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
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

	public String getUserPhoto() {
		return UserPhoto;
	}

	public void setUserPhoto(String userPhoto) {
		UserPhoto = userPhoto;
	}

	public String getUserCode() {
		return UserCode;
	}

	public void setUserCode(String userCode) {
		UserCode = userCode;
	}

	public String getTimeStr() {
		return TimeStr;
	}

	public void setTimeStr(String timeStr) {
		TimeStr = timeStr;
	}

	public long getGroupId() {
		return groupId;
	}

	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}
	
	public long getSubGroupId() {
		return subGroupId;
	}

	public void setSubGroupId(long subGroupId) {
		this.subGroupId = subGroupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getSubGroupName() {
		return SubGroupName;
	}

	public void setSubGroupName(String subGroupName) {
		SubGroupName = subGroupName;
	}

	/**
	 * Returns a fresh list of the non-empty slots in slot order 1 to 5, each wrapped with the
	 * two-argument FileInfo constructor. Example: FilePath1 set, FilePath2 empty and FilePath3 set
	 * give a list of size 2 whose index 1 holds FilePath3, so list positions do not match slot
	 * numbers.
	 */
	public List<FileInfo> getFileList(){
		List<FileInfo> list = new ArrayList<FileInfo>();
		if (StringUtil.isNotEmpty(FilePath1)){
			list.add(new FileInfo("", FilePath1));
		}
		if (StringUtil.isNotEmpty(FilePath2)){
			list.add(new FileInfo("", FilePath2));
		}
		if (StringUtil.isNotEmpty(FilePath3)){
			list.add(new FileInfo("", FilePath3));
		}
		if (StringUtil.isNotEmpty(FilePath4)){
			list.add(new FileInfo("", FilePath4));
		}
		if (StringUtil.isNotEmpty(FilePath5)){
			list.add(new FileInfo("", FilePath5));
		}
		return list;
	}
	
	/**
	 * Uses the same filter and order as getFileList but returns the raw path strings. Changing the
	 * test in one method without the other would make the two lists disagree for the same record.
	 */
	public List<String> getFilePathList(){
		List<String> list = new ArrayList<String>();
		if (StringUtil.isNotEmpty(FilePath1)){
			list.add(FilePath1);
		}
		if (StringUtil.isNotEmpty(FilePath2)){
			list.add(FilePath2);
		}
		if (StringUtil.isNotEmpty(FilePath3)){
			list.add(FilePath3);
		}
		if (StringUtil.isNotEmpty(FilePath4)){
			list.add(FilePath4);
		}
		if (StringUtil.isNotEmpty(FilePath5)){
			list.add(FilePath5);
		}
		return list;
	}
}
