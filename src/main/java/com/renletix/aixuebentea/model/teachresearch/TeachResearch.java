/*
 * Carries one teaching research activity: its text, subject, publish flag, author, participant
 * names, feedback count, chat group id and name, and two child lists. Every accessor reads or
 * writes its field directly, with no checks or derived values. The two lists start empty, so their
 * getters return an empty list rather than null unless a setter is given null. The getters hand
 * out the live lists, so adding to a returned list changes this object.
 */
package com.renletix.aixuebentea.model.teachresearch;

import com.renletix.aixuebentea.model.FileInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A teaching research activity with its participants, attachments and chat group.
 */
public class TeachResearch implements Serializable {
    private long id;
    private String title;
    private String content;
    private String subjectCode;
    private String subjectName;
    /**
     * The boolean field keeps the is prefix, so under JavaBeans naming the getter isPublish() maps
     * to property publish while the setter setIsPublish() maps to property isPublish.
     */
    private boolean isPublish;
    private String timeStr;
    private long userId;
    private String userName;
    private String userPhoto;
    /**
     * 参与人姓名，以逗号分隔
     */
    private String teacherNames;
    /**
     * A plain stored count, not derived from any list in this class; it changes only through
     * setFeedbackCount.
     */
    private int feedbackCount;
    /**
     * The group id and group name are set separately and are never checked against each other.
     */
    private String timGroupId;
    private String timGroupName;
    private List<TeachResearchUser> teachResearchUserList = new ArrayList<>();
    private List<FileInfo> teachResearchFileList = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public boolean isPublish() {
        return isPublish;
    }

    public void setIsPublish(boolean isPublish) {
        this.isPublish = isPublish;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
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

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getTeacherNames() {
        return teacherNames;
    }

    public void setTeacherNames(String teacherNames) {
        this.teacherNames = teacherNames;
    }

    public int getFeedbackCount() {
        return feedbackCount;
    }

    public void setFeedbackCount(int feedbackCount) {
        this.feedbackCount = feedbackCount;
    }

    public String getTimGroupId() {
        return timGroupId;
    }

    public void setTimGroupId(String timGroupId) {
        this.timGroupId = timGroupId;
    }

    public String getTimGroupName() {
        return timGroupName;
    }

    public void setTimGroupName(String timGroupName) {
        this.timGroupName = timGroupName;
    }

    public List<TeachResearchUser> getTeachResearchUserList() {
        return teachResearchUserList;
    }

    public void setTeachResearchUserList(List<TeachResearchUser> teachResearchUserList) {
        // Stores the given reference without copying, so later changes made by the caller show
        // through here.
        this.teachResearchUserList = teachResearchUserList;
    }

    public List<FileInfo> getTeachResearchFileList() {
        return teachResearchFileList;
    }

    public void setTeachResearchFileList(List<FileInfo> teachResearchFileList) {
        this.teachResearchFileList = teachResearchFileList;
    }
}
