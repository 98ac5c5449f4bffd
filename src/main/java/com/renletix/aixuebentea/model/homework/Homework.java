/*
 * Carries one homework record as a serializable bean: identity, folder, subject, time window, the
 * groups and students it goes to, progress counts and a set of boolean switches. Every member is a
 * plain accessor except getGroupStuNames, which builds a comma-joined recipient label from
 * groupList, falls back to userList, and then falls back to a fixed message. Boolean fields are
 * read through isX methods and written through setIsX methods rather than setX.
 */
package com.renletix.aixuebentea.model.homework;

import com.renletix.aixuebentea.utils.StringUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 作业
 * 
 */
public class Homework implements Serializable {
	
	/**
	 * 作业ID
	 */
	private long id;
	/**
	 * 文件夹ID
	 */
	private long folderId;
	/**
	 * 文件夹路径
	 */
	private String folderPath;
	/**
	 * 作业名称
	 */
	private String name;
	/**
	 * 作业说明
	 */
	private String content;
	/**
	 * 科目代码
	 */
	private String subjectCode;
	/**
	 * 科目名称
	 */
	private String subjectName;
	/**
	 * 修改时间
	 */
	private Date modifyTime;
	/**
	 * 开始时间
	 */
	private Date startTime;
	/**
	 * 结束时间
	 */
	private Date endTime;
	/**
	 * 小组List
	 */
	private List<HomeworkGroup> groupList;
	/**
	 * 学生List
	 */
	private List<HomeworkUser> userList;
	/**
	 * 完成人数
	 */
	private int finishCount;
	/**
	 * 总人数
	 */
	private int totalCount;
	/**
	 * 是否显示
	 */
	private boolean isShow;
	/**
	 * 是否发送通知
	 */
	private boolean isSendMsg;
	/**
	 * 作答类型
	 */
	private int answerType;
	/**
	 * 提问数量
	 */
	private int questionCount;
	/**
	 * 提问回复数量
	 */
	private int questionReplyCount;
	/**
	 * 是否发布
	 */
	private boolean isPublished;
	/**
	 * Word文件
	 */
	private String wordFile;
	/**
	 * 是否允许子组长批阅
	 */
	private boolean isSubGroupLeaderMark;
	/**
	 * 是否在线课程作业
	 */
	private boolean isCourse;
	/**
	 * 笔记总数
	 */
	private int noteCount;
	/**
	 * 评价总数
	 */
	private int feedbackCount;
	/**
	 * 是否共享
	 */
	private boolean isShare;
	
	/**
	 * The only field without a describing comment; like the other flags it starts false and is
	 * touched in this class only by isNoPoint and setIsNoPoint.
	 */
	private boolean isNoPoint;
	

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	/**
	 * Builds a display label for who the homework is assigned to. Groups take priority: if
	 * groupList holds any entries, only group names are joined, and userList is ignored even when
	 * it is non-empty. Names are joined with commas in list order, e.g. groups A, B, C give "A",
	 * then "A,B", then "A,B,C". A null or empty groupList moves on to userList, which is joined
	 * the same way from user names.
	 */
	public String getGroupStuNames() {
		String result = "";
		if(groupList != null && groupList.size() > 0) {
			for (HomeworkGroup homeworkGroup : groupList) {
				// A name gets a leading comma only once result is non-empty according to
				// StringUtil.isEmpty, so the first name arrives without one. If the first name
				// itself counts as empty, result stays empty and the next name is also written
				// without a comma.
				if(StringUtil.isEmpty(result)) {
					result = homeworkGroup.getGroupName();
				}else {
					result = result + "," + homeworkGroup.getGroupName();
				}
			}
		}else if(userList != null && userList.size() > 0) {
			for (HomeworkUser homeworkUser : userList) {
				if(StringUtil.isEmpty(result)) {
					result = homeworkUser.getUserName();
				}else {
					result = result + "," + homeworkUser.getUserName();
				}
			}
		}else {
			// Reached only when both lists are null or empty. The text reads "class and students
			// not yet set" and is returned instead of an empty string.
			result = "暂未设置班级和学生";
		}
		return result;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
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

	public List<HomeworkGroup> getGroupList() {
		return groupList;
	}

	/**
	 * Keeps the caller's list object itself rather than a copy, so later additions to it change
	 * what getGroupStuNames returns; setUserList behaves the same way.
	 */
	public void setGroupList(List<HomeworkGroup> groupList) {
		this.groupList = groupList;
	}

	public List<HomeworkUser> getUserList() {
		return userList;
	}

	public void setUserList(List<HomeworkUser> userList) {
		this.userList = userList;
	}

	public int getFinishCount() {
		return finishCount;
	}

	public void setFinishCount(int finishCount) {
		this.finishCount = finishCount;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setIsShow(boolean isShow) {
		this.isShow = isShow;
	}

	public boolean isSendMsg() {
		return isSendMsg;
	}

	public void setIsSendMsg(boolean isSendMsg) {
		this.isSendMsg = isSendMsg;
	}

	public int getAnswerType() {
		return answerType;
	}

	public void setAnswerType(int answerType) {
		this.answerType = answerType;
	}

	public int getQuestionCount() {
		return questionCount;
	}

	public void setQuestionCount(int questionCount) {
		this.questionCount = questionCount;
	}

	public int getQuestionReplyCount() {
		return questionReplyCount;
	}

	public void setQuestionReplyCount(int questionReplyCount) {
		this.questionReplyCount = questionReplyCount;
	}

	public boolean isPublished() {
		return isPublished;
	}

	public void setIsPublished(boolean isPublished) {
		this.isPublished = isPublished;
	}

	public String getWordFile() {
		return wordFile;
	}

	public void setWordFile(String wordFile) {
		this.wordFile = wordFile;
	}

	public boolean isSubGroupLeaderMark() {
		return isSubGroupLeaderMark;
	}

	public void setIsSubGroupLeaderMark(boolean isSubGroupLeaderMark) {
		this.isSubGroupLeaderMark = isSubGroupLeaderMark;
	}

	public boolean isCourse() {
		return isCourse;
	}

	public void setIsCourse(boolean isCourse) {
		this.isCourse = isCourse;
	}

	public int getNoteCount() {
		return noteCount;
	}

	public void setNoteCount(int noteCount) {
		this.noteCount = noteCount;
	}

	public int getFeedbackCount() {
		return feedbackCount;
	}

	public void setFeedbackCount(int feedbackCount) {
		this.feedbackCount = feedbackCount;
	}

	public boolean isShare() {
		return isShare;
	}

	public void setIsShare(boolean isShare) {
		this.isShare = isShare;
	}

	public boolean isNoPoint() {
		return isNoPoint;
	}

	public void setIsNoPoint(boolean isNoPoint) {
		this.isNoPoint = isNoPoint;
	}
	

}
