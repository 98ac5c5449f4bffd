/*
 * Gathers a homework with its courses, resources, groups, students, tags, attachment and resource
 * files, e-books, question nodes and schedules into one serializable detail object. Only
 * getGroupStuNames computes anything: it repeats the group-then-student labeling used by Homework,
 * but reads this object's own GroupList and UserList. resourceFileList and HomeworkNodeList start
 * as empty lists, while every other list starts null.
 */
package com.renletix.aixuebentea.model.homework;

import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.lesson.LessonEbook;
import com.renletix.aixuebentea.model.paper.PaperNode;
import com.renletix.aixuebentea.model.paper.PaperTag;
import com.renletix.aixuebentea.model.schedule.SelectSchedule;
import com.renletix.aixuebentea.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 作业详情
 * 
 */
public class HomeworkDetail implements Serializable {

	/**
	 * 作业
	 */
	private Homework Homework;
	/**
	 * 课程数据
	 */
	private List<HomeworkCourse> CourseList;
	/**
	 * 资源数据
	 */
	private List<HomeworkResource> ResourceList;
	/**
	 * 分组数据
	 */
	private List<HomeworkGroup> GroupList;
	/**
	 * 学生数据
	 */
	private List<HomeworkUser> UserList;
	/**
	 * 年级代码
	 */
	private String GradeCode;
	/**
	 * 文件夹名称
	 */
	private String FolderName;
	/**
	 * 标签
	 */
	private List<PaperTag> tagList;
	/**
	 * 作答类型名称
	 */
	private String answerTypeName;
	/**
	 * 作业附件列表
	 */
	private List<FileInfo> homeworkFileList;
	/**
	 * 资源文件列表
	 */
	private List<FileInfo> resourceFileList = new ArrayList<FileInfo>();
	/**
	 * 电子书列表
	 */
	private List<LessonEbook> ebookList;
	/**
	 * 试题节点列表
	 */
	private List<PaperNode> HomeworkNodeList = new ArrayList<PaperNode>();
	/**
	 * 日程列表
	 */
	private List<SelectSchedule> homeworkScheduleList;

	public Homework getHomework() {
		return Homework;
	}

	/**
	 * The field is named Homework, the same as its type. In this assignment the simple name
	 * resolves to the field, while in the getter's return type it resolves to the class.
	 */
	public void setHomework(Homework homework) {
		Homework = homework;
	}

	public List<HomeworkCourse> getCourseList() {
		return CourseList;
	}

	public void setCourseList(List<HomeworkCourse> courseList) {
		CourseList = courseList;
	}

	public List<HomeworkResource> getResourceList() {
		return ResourceList;
	}

	public void setResourceList(List<HomeworkResource> resourceList) {
		ResourceList = resourceList;
	}

	public List<HomeworkGroup> getGroupList() {
		return GroupList;
	}

	public void setGroupList(List<HomeworkGroup> groupList) {
		GroupList = groupList;
	}
	
	public List<HomeworkUser> getUserList() {
		return UserList;
	}

	public void setUserList(List<HomeworkUser> userList) {
		UserList = userList;
	}

	public String getGradeCode() {
		return GradeCode;
	}

	public void setGradeCode(String gradeCode) {
		GradeCode = gradeCode;
	}

	public String getFolderName() {
		return FolderName;
	}

	public void setFolderName(String folderName) {
		FolderName = folderName;
	}

	public List<PaperTag> getTagList() {
		return tagList;
	}

	public void setTagList(List<PaperTag> tagList) {
		this.tagList = tagList;
	}

	public String getAnswerTypeName() {
		return answerTypeName;
	}

	public void setAnswerTypeName(String answerTypeName) {
		this.answerTypeName = answerTypeName;
	}

	public List<FileInfo> getHomeworkFileList() {
		return homeworkFileList;
	}

	public void setHomeworkFileList(List<FileInfo> homeworkFileList) {
		this.homeworkFileList = homeworkFileList;
	}

	/**
	 * Not null on a new object because of its initializer, but setResourceFileList can replace it
	 * with null, after which callers get null.
	 */
	public List<FileInfo> getResourceFileList() {
		return resourceFileList;
	}

	public void setResourceFileList(List<FileInfo> resourceFileList) {
		this.resourceFileList = resourceFileList;
	}

	public List<LessonEbook> getEbookList() {
		return ebookList;
	}

	public void setEbookList(List<LessonEbook> ebookList) {
		this.ebookList = ebookList;
	}

	/**
	 * Takes its lists from this object's GroupList and UserList, not from the nested Homework, so
	 * the result can differ from getHomework().getGroupStuNames() when the two sets of lists are
	 * filled differently. A non-empty GroupList hides UserList entirely, and with both null or
	 * empty the fixed "class and students not yet set" text is returned. Names join with commas,
	 * e.g. groups A and B give "A,B".
	 */
	public String getGroupStuNames() {
		String result = "";
		if(GroupList != null && GroupList.size() > 0) {
			for (HomeworkGroup homeworkGroup : GroupList) {
				if(StringUtil.isEmpty(result)) {
					result = homeworkGroup.getGroupName();
				}else {
					result = result + "," + homeworkGroup.getGroupName();
				}
			}
		}else if(UserList != null && UserList.size() > 0) {
			for (HomeworkUser homeworkUser : UserList) {
				if(StringUtil.isEmpty(result)) {
					result = homeworkUser.getUserName();
				}else {
					result = result + "," + homeworkUser.getUserName();
				}
			}
		}else {
			result = "暂未设置班级和学生";
		}
		return result;
	}

	/**
	 * Starts as an empty list, so callers can add nodes to the returned list without calling the
	 * setter first; the returned list is the field itself, not a copy.
	 */
	public List<PaperNode> getHomeworkNodeList() {
		return HomeworkNodeList;
	}

	public void setHomeworkNodeList(List<PaperNode> homeworkNodeList) {
		HomeworkNodeList = homeworkNodeList;
	}

	public List<SelectSchedule> getHomeworkScheduleList() {
		return homeworkScheduleList;
	}

	public void setHomeworkScheduleList(List<SelectSchedule> homeworkScheduleList) {
		this.homeworkScheduleList = homeworkScheduleList;
	}
	
	

}
