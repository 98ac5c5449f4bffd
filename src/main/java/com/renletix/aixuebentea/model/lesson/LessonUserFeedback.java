/*
 * Describes one student's feedback row for a lesson: class and subgroup ids and names, the
 * student's id, code, name and photo, study counts and total study time, status, score text, the
 * marking user's name, a time string and three flags. Every field is a plain value with an
 * accessor pair. No method derives one field from another, so learnCount and totalCount are set
 * separately and never compared here.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;

/**
 * Primitive fields read 0 or false until set, so a row built without data shows zero counts and
 * all flags off, while the string fields read null.
 */
public class LessonUserFeedback implements Serializable {
    private long groupId;
    private String groupName;
    private int learnCount;
    private String markUserName;
    /**
     * The score is held as ready-made text, so nothing here parses or rounds it.
     */
    private String scoreStr;
    private int status;
    private long subGroupId;
    private String subGroupName;
    private String timeStr;
    private int totalCount;
    /**
     * Stored as an int with no unit conversion in this class; it reads 0 until set.
     */
    private int totalStudyTime;
    private String userCode;
    private long userId;
    private String userName;
    private String userPhoto;
    /**
     * best and tag use isBest()/setBest() and isTag()/setTag(), which match JavaBeans naming.
     * hasEvaluate() has no get or is prefix, so introspection finds only setHasEvaluate for that
     * flag.
     */
    private boolean best;
    private boolean tag;
    private boolean hasEvaluate;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getLearnCount() {
        return learnCount;
    }

    public void setLearnCount(int learnCount) {
        this.learnCount = learnCount;
    }

    public String getMarkUserName() {
        return markUserName;
    }

    public void setMarkUserName(String markUserName) {
        this.markUserName = markUserName;
    }

    public String getScoreStr() {
        return scoreStr;
    }

    public void setScoreStr(String scoreStr) {
        this.scoreStr = scoreStr;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getSubGroupId() {
        return subGroupId;
    }

    public void setSubGroupId(long subGroupId) {
        this.subGroupId = subGroupId;
    }

    public String getSubGroupName() {
        return subGroupName;
    }

    public void setSubGroupName(String subGroupName) {
        this.subGroupName = subGroupName;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalStudyTime() {
        return totalStudyTime;
    }

    public void setTotalStudyTime(int totalStudyTime) {
        this.totalStudyTime = totalStudyTime;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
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

    public boolean isBest() {
        return best;
    }

    public void setBest(boolean best) {
        this.best = best;
    }

    public boolean isTag() {
        return tag;
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }

    public boolean hasEvaluate() {
        return hasEvaluate;
    }

    public void setHasEvaluate(boolean hasEvaluate) {
        this.hasEvaluate = hasEvaluate;
    }
}
