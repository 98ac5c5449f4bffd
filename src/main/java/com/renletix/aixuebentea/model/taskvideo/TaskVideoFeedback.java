/*
 * Holds five strings describing one student's record: name, photo, class, and the create and
 * modify times, which arrive already formatted as text. Nothing here parses or checks them, and
 * every field is null until its setter runs.
 */
package com.renletix.aixuebentea.model.taskvideo;

import java.io.Serializable;

/**
 * 学生的视频闯关记录
 */
public class TaskVideoFeedback implements Serializable {
    private String userName;
    private String userPhoto;
    private String className;
    /**
     * Set independently of modifyTimeStr; nothing here keeps the two times in order.
     */
    private String createTimeStr;
    private String modifyTimeStr;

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

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getModifyTimeStr() {
        return modifyTimeStr;
    }

    public void setModifyTimeStr(String modifyTimeStr) {
        this.modifyTimeStr = modifyTimeStr;
    }
}
