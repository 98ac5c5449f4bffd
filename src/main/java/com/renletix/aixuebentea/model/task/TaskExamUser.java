/*
 * Represents a student who submitted a task test: the task and user ids, the user's name, code and
 * photo, the submission time as a Date and a mark flag. The values are only stored and returned
 * through bean accessors, and the object is serializable.
 */
package com.renletix.aixuebentea.model.task;

import java.io.Serializable;
import java.util.Date;

/** 提交了任务测试的学生 */
public class TaskExamUser implements Serializable {
    private long taskId;
    private long userId;
    private String userName;
    private String userCode;
    private String userPhoto;
    /**
     * The getter returns the stored Date object itself, so changing it through the returned
     * reference also changes this record.
     */
    private Date createTime;
    private boolean isMark;

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public boolean isMark() {
        return isMark;
    }

    public void setIsMark(boolean isMark) {
        this.isMark = isMark;
    }
}
