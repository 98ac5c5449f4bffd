/*
 * Holds one student's picture feedback on a lesson: the student's id, name, code and photo, class
 * and subgroup names, a picture string, a time string, and a list of FileInfo entries. All values
 * are set independently, and no method here keeps picture and pictureList in step.
 */
package com.renletix.aixuebentea.model.lesson;

import com.renletix.aixuebentea.model.FileInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 学生提交的图片反馈
 */
public class LessonPictureFeedback implements Serializable {
    private long userId;
    private String userName;
    private String userCode;
    private String userPhoto;
    private String groupName;
    private String subGroupName;
    private String picture;
    /**
     * Text only, with no Date stored alongside it.
     */
    private String timeStr;
    /**
     * Starts as an empty ArrayList so a feedback with no files returns an empty list. The getter
     * hands back the live list, and the setter stores the reference passed in.
     */
    private List<FileInfo> pictureList = new ArrayList<>();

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

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getSubGroupName() {
        return subGroupName;
    }

    public void setSubGroupName(String subGroupName) {
        this.subGroupName = subGroupName;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public List<FileInfo> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<FileInfo> pictureList) {
        this.pictureList = pictureList;
    }
}
