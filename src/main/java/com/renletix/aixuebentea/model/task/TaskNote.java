/*
 * Holds one note a student made in a task: the author's name and photo, the text content, the
 * creation time and a list of FileInfo attachments. The list starts empty, so a new note with no
 * files reads as an empty list rather than null.
 */
package com.renletix.aixuebentea.model.task;

import com.renletix.aixuebentea.model.FileInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 学生在任务中做的笔记 */
public class TaskNote implements Serializable {
    private String userName;
    private String userPhoto;
    private String content;
    private Date createTime;
    private List<FileInfo> feedbackFileList = new ArrayList<>();

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public List<FileInfo> getFeedbackFileList() {
        return feedbackFileList;
    }

    /**
     * The setter stores the given list reference as it is, so passing null here makes the getter
     * return null afterwards.
     */
    public void setFeedbackFileList(List<FileInfo> feedbackFileList) {
        this.feedbackFileList = feedbackFileList;
    }
}
