/*
 * Holds one lesson entry, which can act as a chapter whose child entries sit in lessonItemList as
 * further LessonItem objects. It carries ids, ordering, content and file paths, many display and
 * marking flags, counters, study-time values and an optional start/end window with per-group
 * times. Nearly every member only stores or returns a field, with no validation.
 * getChapterItemInfo is the one derived value: it walks the direct children and counts them by
 * their isSet flag to build a summary string. The tree exists only as far as callers fill
 * lessonItemList, and the summary reads just one level of it.
 */
package com.renletix.aixuebentea.model.lesson;

import com.renletix.aixuebentea.model.resource.CourseTimeQuestionAnswer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LessonItem implements Serializable {

	private long id;
	private long lessonId;
	private long chapterId;
	/**
	 * Stored as a raw int; this class neither checks it against any code set nor fills
	 * itemTypeName from it.
	 */
	private int itemType;
	/**
	 * Stored only; nothing in this class sorts lessonItemList by it, so child order is whatever
	 * order the caller added them in.
	 */
	private int orderNumber;
	private String name;
	private String describe;
	private String content;
	private String filePath;
	/**
	 * Independent of lessonItemList; getChapterItemInfo never reads this flag and counts children
	 * whether it is true or false.
	 */
	private boolean isChapter;
	private boolean isFinish;
	private boolean isCan;
	private boolean isExpand;
	private boolean isClose;
	private boolean isHide;
	private boolean isMustDo;
	private boolean isSelfMark;
	private boolean isGroupMark;
	private boolean isAutoMark;
	private boolean isShowAnswer;
	private boolean isCourseQuestion;
	private boolean isShowRightError;
	private boolean isRedoMark;
	private boolean isShowStudent;
	private boolean isSubGroupCooperate;
	/**
	 * The field name starts with a capital letter, but its accessors are isFinishByTeacher and
	 * setIsFinishByTeacher.
	 */
	private boolean IsFinishByTeacher;

	private boolean isCustom;
	private boolean canEdit;

    /**
     * Kept as text, unlike the int score on homework feedback, so any numeric parsing falls to the
     * caller.
     */
    private String Score;

	private int status;
	private int gameType;
	private int unMarkCount;
	private int studyCount;
	private int recommendStudyTime;
	private int studyRequirement;
	private int lessonTime;
	private int lessonUseTime;
	private String wordFile;
	private String itemTypeName;
	private String studyRequirementName;
	/**
	 * Starts as an empty ArrayList so a new item can be iterated at once. setLessonItemList still
	 * accepts null, which is why getChapterItemInfo tests for null before reading the size.
	 */
	private List<LessonItem> lessonItemList = new ArrayList<LessonItem>();
	/**
	 * Has no initializer, so unlike the other two lists it is null until set.
	 */
	private List<CourseTimeQuestionAnswer> courseTimeQuestionAnswerList;
	/**
	 * studyTime and studyTimeStr are set separately; changing one does not update the other.
	 */
	private long studyTime;
	private String studyTimeStr;

	private int CommentCount;

	private  long lessonUserId;

	private boolean isAssignToTeacher;

	private long ebookId;

	private boolean isHideMarkUser;

	private boolean isShow;
	/**
	 * A parent's getChapterItemInfo reads this on each direct child to split the already-prepared
	 * and not-yet-prepared counts.
	 */
	private boolean isSet;
	private int errorCount;
	/**
	 * Its getter is showScoreRank() rather than an isX name, and canEdit is read through canEdit()
	 * in the same way.
	 */
	private boolean showScoreRank;
	/**
	 * No check ties this flag to startTime and endTime, or requires start to precede end. The
	 * setters keep the given Date references.
	 */
	private boolean isSetTime;
	private Date startTime;
	private Date endTime;
	/**
	 * Starts empty; the getter returns this same list object, so adding to it changes the item
	 * directly.
	 */
	private List<LessonItemGroupTime> lessonItemGroupTimeList = new ArrayList<LessonItemGroupTime>();

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getLessonId() {
		return lessonId;
	}

	public void setLessonId(long lessonId) {
		this.lessonId = lessonId;
	}

	public long getChapterId() {
		return chapterId;
	}

	public void setChapterId(long chapterId) {
		this.chapterId = chapterId;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public int getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(int orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getItemTypeName() {
		return itemTypeName;
	}

	public void setItemTypeName(String itemTypeName) {
		this.itemTypeName = itemTypeName;
	}

	public boolean isChapter() {
		return isChapter;
	}

	public void setIsChapter(boolean isChapter) {
		this.isChapter = isChapter;
	}

	public boolean isFinish() {
		return isFinish;
	}

	public void setIsFinish(boolean isFinish) {
		this.isFinish = isFinish;
	}

	public boolean isCan() {
		return isCan;
	}

	public void setIsCan(boolean isCan) {
		this.isCan = isCan;
	}

	/**
	 * Returns the live list rather than a copy, so a caller's additions or removals change this
	 * chapter and what getChapterItemInfo reports.
	 */
	public List<LessonItem> getLessonItemList() {
		return lessonItemList;
	}

	public void setLessonItemList(List<LessonItem> lessonItemList) {
		this.lessonItemList = lessonItemList;
	}

	public boolean isClose() {
		return isClose;
	}

	public void setIsClose(boolean isClose) {
		this.isClose = isClose;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setIsShow(boolean isShow) {
		this.isShow = isShow;
	}

	public int getStudyCount() {
		return studyCount;
	}

	public void setStudyCount(int studyCount) {
		this.studyCount = studyCount;
	}

	public boolean isExpand() {
		return isExpand;
	}

	/**
	 * Unlike most flag setters here, it is named setExpand rather than setIsExpand, and setHide
	 * below follows the same pattern.
	 */
	public void setExpand(boolean isExpand) {
		this.isExpand = isExpand;
	}

	public boolean isHide() {
		return isHide;
	}

	public void setHide(boolean isHide) {
		this.isHide = isHide;
	}

	public boolean isMustDo() {
		return isMustDo;
	}

	public void setIsMustDo(boolean isMustDo) {
		this.isMustDo = isMustDo;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isSelfMark() {
		return isSelfMark;
	}

	public void setIsSelfMark(boolean isSelfMark) {
		this.isSelfMark = isSelfMark;
	}

	public boolean isGroupMark() {
		return isGroupMark;
	}

	public void setIsGroupMark(boolean isGroupMark) {
		this.isGroupMark = isGroupMark;
	}

	public boolean isAutoMark() {
		return isAutoMark;
	}

	public void setIsAutoMark(boolean isAutoMark) {
		this.isAutoMark = isAutoMark;
	}

	public String getWordFile() {
		return wordFile;
	}

	public void setWordFile(String wordFile) {
		this.wordFile = wordFile;
	}

	public long getStudyTime() {
		return studyTime;
	}

	public void setStudyTime(long studyTime) {
		this.studyTime = studyTime;
	}

	public int getUnMarkCount() {
		return unMarkCount;
	}

	public void setUnMarkCount(int unMarkCount) {
		this.unMarkCount = unMarkCount;
	}

	public int getRecommendStudyTime() {
		return recommendStudyTime;
	}

	public void setRecommendStudyTime(int recommendStudyTime) {
		this.recommendStudyTime = recommendStudyTime;
	}

	public boolean isShowAnswer() {
		return isShowAnswer;
	}

	public void setIsShowAnswer(boolean isShowAnswer) {
		this.isShowAnswer = isShowAnswer;
	}

	public int getGameType() {
		return gameType;
	}

	public void setGameType(int gameType) {
		this.gameType = gameType;
	}

	public boolean isShowStudent() {
		return isShowStudent;
	}

	public void setIsShowStudent(boolean isShowStudent) {
		this.isShowStudent = isShowStudent;
	}

	public boolean isSubGroupCooperate() {
		return isSubGroupCooperate;
	}

	public void setIsSubGroupCooperate(boolean isSubGroupCooperate) {
		this.isSubGroupCooperate = isSubGroupCooperate;
	}

	public int getStudyRequirement() {
		return studyRequirement;
	}

	public void setStudyRequirement(int studyRequirement) {
		this.studyRequirement = studyRequirement;
	}

	public String getStudyRequirementName() {
		return studyRequirementName;
	}

	public void setStudyRequirementName(String studyRequirementName) {
		this.studyRequirementName = studyRequirementName;
	}

	public int getLessonTime() {
		return lessonTime;
	}

	public void setLessonTime(int lessonTime) {
		this.lessonTime = lessonTime;
	}

	public int getLessonUseTime() {
		return lessonUseTime;
	}

	public void setLessonUseTime(int lessonUseTime) {
		this.lessonUseTime = lessonUseTime;
	}

	public boolean isCourseQuestion() {
		return isCourseQuestion;
	}

	public void setIsCourseQuestion(boolean isCourseQuestion) {
		this.isCourseQuestion = isCourseQuestion;
	}

	public boolean isShowRightError() {
		return isShowRightError;
	}

	public void setIsShowRightError(boolean isShowRightError) {
		this.isShowRightError = isShowRightError;
	}

	public boolean isRedoMark() {
		return isRedoMark;
	}

	public void setIsRedoMark(boolean isRedoMark) {
		this.isRedoMark = isRedoMark;
	}

	public String getScore() {
		return Score;
	}

	public void setScore(String score) {
		Score = score;
	}

	public boolean showScoreRank() {
		return showScoreRank;
	}

	public void setShowScoreRank(boolean showScoreRank) {
		this.showScoreRank = showScoreRank;
	}

	public boolean isFinishByTeacher() {
		return IsFinishByTeacher;
	}

	public void setIsFinishByTeacher(boolean isFinishByTeacher) {
		IsFinishByTeacher = isFinishByTeacher;
	}

	public String getStudyTimeStr() {
		return studyTimeStr;
	}

	public void setStudyTimeStr(String studyTimeStr) {
		this.studyTimeStr = studyTimeStr;
	}

	public List<CourseTimeQuestionAnswer> getCourseTimeQuestionAnswerList() {
		return courseTimeQuestionAnswerList;
	}

	public void setCourseTimeQuestionAnswerList(List<CourseTimeQuestionAnswer> courseTimeQuestionAnswerList) {
		this.courseTimeQuestionAnswerList = courseTimeQuestionAnswerList;
	}

	public boolean isAssignToTeacher() {
		return isAssignToTeacher;
	}

	public void setIsAssignToTeacher(boolean isAssignToTeacher) {
		this.isAssignToTeacher = isAssignToTeacher;
	}

	public int getCommentCount() {
		return CommentCount;
	}

	public void setCommentCount(int commentCount) {
		CommentCount = commentCount;
	}

	public long getLessonUserId() {
		return lessonUserId;
	}

	public void setLessonUserId(long lessonUserId) {
		this.lessonUserId = lessonUserId;
	}

	public long getEbookId() {
		return ebookId;
	}

	public void setEbookId(long ebookId) {
		this.ebookId = ebookId;
	}

	public boolean isHideMarkUser() {
		return isHideMarkUser;
	}

	public void setIsHideMarkUser(boolean isHideMarkUser) {
		this.isHideMarkUser = isHideMarkUser;
	}

	public boolean canEdit() {
		return canEdit;
	}

	public void setCanEdit(boolean canEdit) {
		this.canEdit = canEdit;
	}

	public boolean isSet() {
		return isSet;
	}

	public void setIsSet(boolean isSet) {
		this.isSet = isSet;
	}

	public boolean isCustom() {
		return isCustom;
	}

	public void setIsCustom(boolean isCustom) {
		this.isCustom = isCustom;
	}

	/**
	 * 获取章下所有节信息
	 */
	public String getChapterItemInfo() {
		// Returns the "0个小节" string straight away when the list is null or empty, so the counting
		// loop only runs on a non-empty list.
		if (getLessonItemList() == null || getLessonItemList().size() == 0) {
			return "0个小节";
		}
		// Each direct child lands in exactly one counter, so setCount plus unSetCount always
		// equals the list size. Grandchildren are never visited.
		int setCount = 0, unSetCount = 0;
		for (LessonItem lessonItem : getLessonItemList()) {
			if (lessonItem.isSet()) {
				setCount++;
			} else {
				unSetCount++;
			}
		}
		// With three children of which two return true from isSet, the result is "3个小节,已备2节/未备1节".
		return getLessonItemList().size() + "个小节" + "," + "已备" + setCount + "节/未备" + unSetCount + "节";
	}

	public int getErrorCount() {
		return errorCount;
	}

	public void setErrorCount(int errorCount) {
		this.errorCount = errorCount;
	}

	public boolean isSetTime() {
		return isSetTime;
	}

	public void setIsSetTime(boolean isSetTime) {
		this.isSetTime = isSetTime;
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

	public List<LessonItemGroupTime> getLessonItemGroupTimeList() {
		return lessonItemGroupTimeList;
	}

	public void setLessonItemGroupTimeList(List<LessonItemGroupTime> lessonItemGroupTimeList) {
		this.lessonItemGroupTimeList = lessonItemGroupTimeList;
	}
}
