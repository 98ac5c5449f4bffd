/*
 * Represents one marked opinion as a Serializable bean. It holds lesson type and week, the teacher
 * concerned, a forum id and text content, and the creating user. It also holds timestamps in Date
 * and string form, a summed score, attached files, per type scores, and read and reply state. Most
 * fields are public as well as having accessors, while id, the type score list and the read and
 * reply fields are private. Both lists start as empty ArrayLists, so their getters return a usable
 * list until a setter replaces it.
 */
package com.renletix.aixuebentea.model.evaluate;

import com.renletix.aixuebentea.model.FileInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimetableTeaMarkOpinion implements Serializable{
	private long id;
	public int LessonTypeId;
	public String LessonTypeName;
	public Date WeekDate;
	public String WeekDateStr;
	public long TeacherId;
	public String TeacherName;
	public long ForumId;
	public String Content;
	public long CreateUserId;
	public String MarkUserName;
	public Date CreateTime;
	public String MarkTime;
	/**
	 * SumScore is set directly and is not computed from TypeScoreList here, so the two can
	 * disagree unless the caller keeps them in step.
	 */
	public int SumScore;
	/**
	 * Starts non-null, so callers may add to getFileList() straight away; setFileList(null)
	 * removes that guarantee.
	 */
	public List<FileInfo> FileList = new ArrayList<FileInfo>();
	private List<TimetableTeaMarkTypeScore> TypeScoreList = new ArrayList<TimetableTeaMarkTypeScore>();
	/**
	 * Defaults to false, so an opinion built without setIsRead reads as unread.
	 */
	private boolean isRead;
	private String readTimeStr;
	private String replyComment;
	private String replyDescribe;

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

	public long getForumId() {
		return ForumId;
	}

	public void setForumId(long forumId) {
		ForumId = forumId;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public long getCreateUserId() {
		return CreateUserId;
	}

	public void setCreateUserId(long createUserId) {
		CreateUserId = createUserId;
	}

	public String getMarkUserName() {
		return MarkUserName;
	}

	public void setMarkUserName(String markUserName) {
		MarkUserName = markUserName;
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

	public int getSumScore() {
		return SumScore;
	}

	public void setSumScore(int sumScore) {
		SumScore = sumScore;
	}

	public List<FileInfo> getFileList() {
		return FileList;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show up in this bean.
	 */
	public void setFileList(List<FileInfo> fileList) {
		FileList = fileList;
	}

	public List<TimetableTeaMarkTypeScore> getTypeScoreList() {
		return TypeScoreList;
	}

	/**
	 * Replaces the list wholesale by reference; passing null makes getTypeScoreList return null.
	 */
	public void setTypeScoreList(List<TimetableTeaMarkTypeScore> typeScoreList) {
		TypeScoreList = typeScoreList;
	}

	public boolean isRead() {
		return isRead;
	}

	public void setIsRead(boolean isRead) {
		this.isRead = isRead;
	}

	public String getReadTimeStr() {
		return readTimeStr;
	}

	public void setReadTimeStr(String readTimeStr) {
		this.readTimeStr = readTimeStr;
	}

	public String getReplyComment() {
		return replyComment;
	}

	public void setReplyComment(String replyComment) {
		this.replyComment = replyComment;
	}

	public String getReplyDescribe() {
		return replyDescribe;
	}

	public void setReplyDescribe(String replyDescribe) {
		this.replyDescribe = replyDescribe;
	}
}
