/*
 * Describes a recitation task. It holds identity, subject and folder fields, a description, and
 * the exam time as both a Date and preformatted text. It also holds attached files, assigned
 * groups, feedback and mark counts, and the students who have not uploaded, both as a count and as
 * per-class lists. The lists start empty. getGroupStuNames is the only method that computes
 * anything: it joins the assigned group names for display.
 */
package com.renletix.aixuebentea.model.taskrecite;

import com.renletix.aixuebentea.model.FileInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 背诵任务
 */
public class TaskRecite implements Serializable {
    private long id;
    private String name;
    private String subjectCode;
    private String subjectName;
    private long folderId;
    private String folderName;
    private String folderPath;
    private String describe;
    private Date examTime;
    /**
     * This is kept beside examTime but never derived from it here, so setting one does not update
     * the other.
     */
    private String examTimeStr;
    private List<FileInfo> fileList = new ArrayList<>();
    private List<TaskReciteGroup> groupList = new ArrayList<>();
    private int feedbackCount;
    private int markCount;
    /**
     * This plain count is stored apart from noUploadGroupList, and nothing here keeps it equal to
     * the number of users in those groups.
     */
    private int noUploadCount;
    private List<TaskReciteNoUploadGroup> noUploadGroupList = new ArrayList<>();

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

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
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

    public Date getExamTime() {
        return examTime;
    }

    public void setExamTime(Date examTime) {
        this.examTime = examTime;
    }

    public String getExamTimeStr() {
        return examTimeStr;
    }

    public void setExamTimeStr(String examTimeStr) {
        this.examTimeStr = examTimeStr;
    }

    public List<FileInfo> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileInfo> fileList) {
        this.fileList = fileList;
    }

    public List<TaskReciteGroup> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<TaskReciteGroup> groupList) {
        this.groupList = groupList;
    }

    public int getFeedbackCount() {
        return feedbackCount;
    }

    public void setFeedbackCount(int feedbackCount) {
        this.feedbackCount = feedbackCount;
    }

    public int getMarkCount() {
        return markCount;
    }

    public void setMarkCount(int markCount) {
        this.markCount = markCount;
    }

    public int getNoUploadCount() {
        return noUploadCount;
    }

    public void setNoUploadCount(int noUploadCount) {
        this.noUploadCount = noUploadCount;
    }

    public List<TaskReciteNoUploadGroup> getNoUploadGroupList() {
        return noUploadGroupList;
    }

    public void setNoUploadGroupList(List<TaskReciteNoUploadGroup> noUploadGroupList) {
        this.noUploadGroupList = noUploadGroupList;
    }

    /**
     * 指派的班级名称，用逗号隔开
     */
    public String getGroupStuNames() {
        // Joins group names in list order with commas and no spaces. For example, groups named A
        // and B give A,B, and a single group A gives just A.
        String result = "";
        for (TaskReciteGroup group : groupList) {
            // The check looks at the text built so far rather than the loop position. So a leading
            // group with an empty name adds nothing, and the next name gets no comma in front of
            // it.
            if (result.length() == 0) {
                // If this name is null, result becomes null and the next length() call throws
                // NullPointerException.
                result = group.getGroupName();
            } else {
                // String concatenation turns a null name here into the text null, giving for
                // example A,null.
                result = result + "," + group.getGroupName();
            }
        }
        // This branch is reached when groupList is empty or every name is empty, and the
        // placeholder text is returned instead of an empty string.
        if (result.length() == 0) {
            result = "暂未设置班级";
        }
        return result;
    }
}
