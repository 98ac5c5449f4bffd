/*
 * Bundles everything known about one task: the task itself, its courses, resources, target groups
 * and users, exam items, tags, files, e-books, nodes and schedules. Each part is a list set from
 * outside. Only getGroupStuNames does any work: it joins the names of either the groups or the
 * individual users into one comma-separated line. resourceFileList and taskNodeList start as empty
 * lists, while the other lists stay null until a setter supplies them, so callers must null-check
 * those.
 */
package com.renletix.aixuebentea.model.task;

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
 * Serializable, so Java serialization writes the nested lists too, which requires their element
 * types to be serializable as well.
 */
public class TaskDetail implements Serializable {
    private Task task;
    private List<TaskCourse> courseList;
    private List<TaskResource> resourceList;
    private List<TaskGroup> groupList;
    private List<TaskUser> userList;
    private List<TaskExamItem> examItemList;
    private String gradeCode;
    private String folderName;
    private List<PaperTag> TagList;
    /**
     * Starts as an empty list, so getResourceFileList returns non-null unless a setter passes
     * null; the course, group and user lists have no such default.
     */
    private List<FileInfo> resourceFileList = new ArrayList<>();
    private List<LessonEbook> ebookList;
    private List<PaperNode> taskNodeList = new ArrayList<>();
    private List<SelectSchedule> taskScheduleList;

    public Task getTask() {
        return task;
    }

    public void setTask(Task task) {
        this.task = task;
    }

    public List<TaskCourse> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<TaskCourse> courseList) {
        this.courseList = courseList;
    }

    public List<TaskResource> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<TaskResource> resourceList) {
        this.resourceList = resourceList;
    }

    public List<TaskGroup> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<TaskGroup> groupList) {
        this.groupList = groupList;
    }

    public List<TaskUser> getUserList() {
        return userList;
    }

    public void setUserList(List<TaskUser> userList) {
        this.userList = userList;
    }

    public List<TaskExamItem> getExamItemList() {
        return examItemList;
    }

    public void setExamItemList(List<TaskExamItem> examItemList) {
        this.examItemList = examItemList;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public List<PaperTag> getTagList() {
        return TagList;
    }

    public void setTagList(List<PaperTag> tagList) {
        TagList = tagList;
    }

    /**
     * Returns one display line naming who the task targets. Groups take priority, user names are
     * used only when there are no groups, and a fixed placeholder text is returned when both lists
     * are null or empty. Example: groups named "Class 1" and "Class 2" give "Class 1,Class 2",
     * even if userList also has entries.
     */
    public String getGroupStuNames() {
        String groupStuNames = "";
        if (groupList != null && groupList.size() > 0) {
            for (TaskGroup taskGroup : groupList) {
                // The comma depends on whether the accumulated text is still empty, not on loop
                // position, so the first name is stored bare and each later name is appended after
                // a comma.
                if (StringUtil.isEmpty(groupStuNames)) {
                    groupStuNames = taskGroup.getGroupName();
                } else {
                    groupStuNames += "," + taskGroup.getGroupName();
                }
            }
        } else if (userList != null && userList.size() > 0) {
            // Same joining as the group loop, applied to user names; reached only when groupList
            // is null or empty.
            for (TaskUser taskUser : userList) {
                if (StringUtil.isEmpty(groupStuNames)) {
                    groupStuNames = taskUser.getUserName();
                } else {
                    groupStuNames += "," + taskUser.getUserName();
                }
            }
        } else {
            groupStuNames = "暂未设置班级和学生";
        }
        return groupStuNames;
    }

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

    public List<PaperNode> getTaskNodeList() {
        return taskNodeList;
    }

    public void setTaskNodeList(List<PaperNode> taskNodeList) {
        this.taskNodeList = taskNodeList;
    }

    public List<SelectSchedule> getTaskScheduleList() {
        return taskScheduleList;
    }

    public void setTaskScheduleList(List<SelectSchedule> taskScheduleList) {
        this.taskScheduleList = taskScheduleList;
    }
}
