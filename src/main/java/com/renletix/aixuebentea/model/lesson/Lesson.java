/*
 * Carries one lesson's data as a serializable bean: identity, user, subject, folder, publish and
 * delete flags, time window, item counts, course times, test and exam rates, and marking counts.
 * Every method is a plain getter or setter, so nothing is derived or checked here. Related fields,
 * such as a Date and its string form or a time as a number and as text, are each set separately,
 * and nothing keeps them in agreement. Boolean fields are read through isX methods and written
 * through setIsX methods.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;
import java.util.Date;

public class Lesson implements Serializable {

	private long id;
	private String name;
	/**
	 * userName and userPhoto sit beside userId but are set through their own setters, so nothing
	 * here ties them to this id.
	 */
	private long userId;
	private String subjectCode;
	private String subjectName;
	private long folderId;
	private String folderPath;
	private String describe;
	/**
	 * Plain flags that are false on a new object until their setIsX setters run.
	 */
	private boolean isPublished;
	private boolean isDelete;
	private boolean isStageMode;
	/**
	 * These Date values also exist as strings in startTimeStr and endTimeStr, filled by separate
	 * setters; changing one does not update the other.
	 */
	private Date startTime;
	private Date endTime;
	/**
	 * Three independent lesson item counters; nothing here relates them, e.g.
	 * lessonItemActiveCount is not compared with lessonItemCount.
	 */
	private int lessonItemCount;
	private int lessonItemContentCount;
	private int lessonItemActiveCount;
	/**
	 * Modification time exists only as a string; no Date field backs it in this class.
	 */
	private String modifyTimeStr;
	private String folderName;
	/**
	 * An int whose values are not interpreted anywhere in this class.
	 */
	private int certificate;
	private String userName;
	private String startTimeStr;
	private String endTimeStr;
	private String wordFile;
	private boolean isShare;
	private String userPhoto;
	/**
	 * Unlike the other fields this one is public, so it can be read or written directly as well as
	 * through getUnMarkCount and setUnMarkCount.
	 */
	public int unMarkCount;
	/**
	 * The capitalized fields from here on are still reached through camel-case accessors, e.g.
	 * getUseTime and setUseTime for UseTime.
	 */
	private int UseTime;
	private int LessonCourseCount;
	/**
	 * Stored as a long number alongside a separate text form in LessonCourseTotalTimeStr;
	 * LessonCourseWatchTime is paired the same way, and no conversion between number and text
	 * happens here.
	 */
	private long LessonCourseTotalTime;
	private String LessonCourseTotalTimeStr;
	private long LessonCourseWatchTime;
	private String LessonCourseWatchTimeStr;
	/**
	 * Rates are kept as strings, so any formatting happens before they are set, and nothing here
	 * parses or compares them.
	 */
	private String LessonTestFinishRate;
	private String LessonTestRightRate;
	/**
	 * Question counts are ints beside the string rates; no rate is recomputed from them.
	 */
	private int LessonTestQuestionCount;
	private String LessonExamFinishRate;
	private String LessonExamRightRate;
	private int LessonExamQuestionCount;
	private int LessonExamFinishCount;
	private int LessonExamMarkCount;
	private String LessonExamMarkRate;
	private String LessonFinishRate;
	/**
	 * Read through isAssignToTeacher, whose name drops the field's leading Is.
	 */
	private boolean IsAssignToTeacher;
	/**
	 * Separate from LessonFinishRate; both are independent strings, each set through its own
	 * setter.
	 */
	private String finishRate;
	/**
	 * itemCount and finishItemCount are distinct from lessonItemCount and have their own
	 * accessors.
	 */
	private int itemCount;
	private int finishItemCount;
	/**
	 * An int whose values are not interpreted anywhere in this class.
	 */
	private int status;
	/**
	 * A plain long id with no lookup here; it is zero when never set.
	 */
	private long lessonTypeId;
	private boolean isNoPoint;
	/**
	 * Marking counts kept per activity kind, apart from unMarkCount; nothing here sums them into
	 * it.
	 */
	private int examUnMarkCount;
	private int homeworkUnMarkCount;
	private int testUnMarkCount;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getSubjectCode() {
		return subjectCode;
	}

	public void setSubjectCode(String subjectCode) {
		this.subjectCode = subjectCode;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public long getFolderId() {
		return folderId;
	}

	public void setFolderId(long folderId) {
		this.folderId = folderId;
	}

	public String getFolderPath() {
		return folderPath;
	}

	public void setFolderPath(String folderPath) {
		this.folderPath = folderPath;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public boolean isPublished() {
		return isPublished;
	}

	public void setIsPublished(boolean isPublished) {
		this.isPublished = isPublished;
	}

	public boolean isDelete() {
		return isDelete;
	}

	public void setIsDelete(boolean isDelete) {
		this.isDelete = isDelete;
	}

	public boolean isStageMode() {
		return isStageMode;
	}

	public void setIsStageMode(boolean isStageMode) {
		this.isStageMode = isStageMode;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public int getLessonItemCount() {
		return lessonItemCount;
	}

	public void setLessonItemCount(int lessonItemCount) {
		this.lessonItemCount = lessonItemCount;
	}

	public int getLessonItemContentCount() {
		return lessonItemContentCount;
	}

	public void setLessonItemContentCount(int lessonItemContentCount) {
		this.lessonItemContentCount = lessonItemContentCount;
	}

	public int getLessonItemActiveCount() {
		return lessonItemActiveCount;
	}

	public void setLessonItemActiveCount(int lessonItemActiveCount) {
		this.lessonItemActiveCount = lessonItemActiveCount;
	}

	public String getModifyTimeStr() {
		return modifyTimeStr;
	}

	public void setModifyTimeStr(String modifyTimeStr) {
		this.modifyTimeStr = modifyTimeStr;
	}

	public String getFolderName() {
		return folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public int getCertificate() {
		return certificate;
	}

	public void setCertificate(int certificate) {
		this.certificate = certificate;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getStartTimeStr() {
		return startTimeStr;
	}

	public void setStartTimeStr(String startTimeStr) {
		this.startTimeStr = startTimeStr;
	}

	public String getEndTimeStr() {
		return endTimeStr;
	}

	public void setEndTimeStr(String endTimeStr) {
		this.endTimeStr = endTimeStr;
	}

	public String getWordFile() {
		return wordFile;
	}

	public void setWordFile(String wordFile) {
		this.wordFile = wordFile;
	}

	public boolean isShare() {
		return isShare;
	}

	public void setIsShare(boolean isShare) {
		this.isShare = isShare;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	public int getUnMarkCount() {
		return unMarkCount;
	}

	/**
	 * Writes the public field; assigning the field directly elsewhere bypasses this method with
	 * the same effect.
	 */
	public void setUnMarkCount(int unMarkCount) {
		this.unMarkCount = unMarkCount;
	}

	public int getUseTime() {
		return UseTime;
	}

	/**
	 * No this. is needed because the parameter useTime differs in case from the field UseTime.
	 */
	public void setUseTime(int useTime) {
		UseTime = useTime;
	}

	public int getLessonCourseCount() {
		return LessonCourseCount;
	}

	public void setLessonCourseCount(int lessonCourseCount) {
		LessonCourseCount = lessonCourseCount;
	}

	public long getLessonCourseTotalTime() {
		return LessonCourseTotalTime;
	}

	public void setLessonCourseTotalTime(long lessonCourseTotalTime) {
		LessonCourseTotalTime = lessonCourseTotalTime;
	}

	/**
	 * Returns whatever text was last set; it is not produced from LessonCourseTotalTime.
	 */
	public String getLessonCourseTotalTimeStr() {
		return LessonCourseTotalTimeStr;
	}

	public void setLessonCourseTotalTimeStr(String lessonCourseTotalTimeStr) {
		LessonCourseTotalTimeStr = lessonCourseTotalTimeStr;
	}

	public long getLessonCourseWatchTime() {
		return LessonCourseWatchTime;
	}

	public void setLessonCourseWatchTime(long lessonCourseWatchTime) {
		LessonCourseWatchTime = lessonCourseWatchTime;
	}

	public String getLessonCourseWatchTimeStr() {
		return LessonCourseWatchTimeStr;
	}

	public void setLessonCourseWatchTimeStr(String lessonCourseWatchTimeStr) {
		LessonCourseWatchTimeStr = lessonCourseWatchTimeStr;
	}

	public String getLessonTestFinishRate() {
		return LessonTestFinishRate;
	}

	public void setLessonTestFinishRate(String lessonTestFinishRate) {
		LessonTestFinishRate = lessonTestFinishRate;
	}

	public String getLessonTestRightRate() {
		return LessonTestRightRate;
	}

	public void setLessonTestRightRate(String lessonTestRightRate) {
		LessonTestRightRate = lessonTestRightRate;
	}

	public int getLessonTestQuestionCount() {
		return LessonTestQuestionCount;
	}

	public void setLessonTestQuestionCount(int lessonTestQuestionCount) {
		LessonTestQuestionCount = lessonTestQuestionCount;
	}

	public String getLessonExamFinishRate() {
		return LessonExamFinishRate;
	}

	public void setLessonExamFinishRate(String lessonExamFinishRate) {
		LessonExamFinishRate = lessonExamFinishRate;
	}

	public String getLessonExamRightRate() {
		return LessonExamRightRate;
	}

	public void setLessonExamRightRate(String lessonExamRightRate) {
		LessonExamRightRate = lessonExamRightRate;
	}

	public int getLessonExamQuestionCount() {
		return LessonExamQuestionCount;
	}

	public void setLessonExamQuestionCount(int lessonExamQuestionCount) {
		LessonExamQuestionCount = lessonExamQuestionCount;
	}

	public int getLessonExamFinishCount() {
		return LessonExamFinishCount;
	}

	public void setLessonExamFinishCount(int lessonExamFinishCount) {
		LessonExamFinishCount = lessonExamFinishCount;
	}

	public int getLessonExamMarkCount() {
		return LessonExamMarkCount;
	}

	public void setLessonExamMarkCount(int lessonExamMarkCount) {
		LessonExamMarkCount = lessonExamMarkCount;
	}

	public String getLessonExamMarkRate() {
		return LessonExamMarkRate;
	}

	public void setLessonExamMarkRate(String lessonExamMarkRate) {
		LessonExamMarkRate = lessonExamMarkRate;
	}

	public String getLessonFinishRate() {
		return LessonFinishRate;
	}

	public void setLessonFinishRate(String lessonFinishRate) {
		LessonFinishRate = lessonFinishRate;
	}

	public boolean isAssignToTeacher() {
		return IsAssignToTeacher;
	}

	/**
	 * The setter is setIsAssignToTeacher while the getter is isAssignToTeacher, following the
	 * pattern of the other boolean accessors.
	 */
	public void setIsAssignToTeacher(boolean isAssignToTeacher) {
		IsAssignToTeacher = isAssignToTeacher;
	}

	public String getFinishRate() {
		return finishRate;
	}

	public void setFinishRate(String finishRate) {
		this.finishRate = finishRate;
	}

	public int getItemCount() {
		return itemCount;
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	public int getFinishItemCount() {
		return finishItemCount;
	}

	public void setFinishItemCount(int finishItemCount) {
		this.finishItemCount = finishItemCount;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getLessonTypeId() {
		return lessonTypeId;
	}

	public void setLessonTypeId(long lessonTypeId) {
		this.lessonTypeId = lessonTypeId;
	}

	public boolean isNoPoint() {
		return isNoPoint;
	}

	public void setIsNoPoint(boolean isNoPoint) {
		this.isNoPoint = isNoPoint;
	}

	public int getExamUnMarkCount() {
		return examUnMarkCount;
	}

	public void setExamUnMarkCount(int examUnMarkCount) {
		this.examUnMarkCount = examUnMarkCount;
	}

	public int getHomeworkUnMarkCount() {
		return homeworkUnMarkCount;
	}

	public void setHomeworkUnMarkCount(int homeworkUnMarkCount) {
		this.homeworkUnMarkCount = homeworkUnMarkCount;
	}

	public int getTestUnMarkCount() {
		return testUnMarkCount;
	}

	public void setTestUnMarkCount(int testUnMarkCount) {
		this.testUnMarkCount = testUnMarkCount;
	}

	
}
