/*
 * Carries one student's state within a homework: identity and photo, the class id, an integer
 * status, a preformatted deadline message and eight boolean flags. Every field is a plain value
 * with a getter and setter, and there is no validation or cross-field logic. The flags are
 * independent of one another and of status.
 */
package com.renletix.aixuebentea.model.homework;

import java.io.Serializable;

/**
 * 作业的学生（作答情况）
 */
public class HomeworkUser implements Serializable {
    private long userId;
    private String userCode;
    private String userName;
    private String userPhoto;
    private long groupId;
    private int status;
    /**
     * Kept as ready text rather than a Date, so no date arithmetic or formatting happens here.
     */
    private String endDateMsg;
    /**
     * Read with isBest() but written with setIsBest(), so JavaBeans introspection sees two
     * property names, best for reading and isBest for writing. A mapper that goes through fields
     * uses the name isBest; isPass and isFail follow the same pattern.
     */
    private boolean isBest;
    private boolean isPass;
    private boolean isFail;
    /**
     * hasNote(), hasQuestion(), hasRedo() and hasEvaluate() lack a get or is prefix, so JavaBeans
     * introspection finds only their setters, while tools that read fields directly are
     * unaffected.
     */
    private boolean hasNote;
    private boolean hasQuestion;
    private boolean hasRedo;
    private boolean hasEvaluate;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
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

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getEndDateMsg() {
        return endDateMsg;
    }

    public void setEndDateMsg(String endDateMsg) {
        this.endDateMsg = endDateMsg;
    }

    public boolean isBest() {
        return isBest;
    }

    public void setIsBest(boolean isBest) {
        this.isBest = isBest;
    }

    public boolean isPass() {
        return isPass;
    }

    public void setIsPass(boolean isPass) {
        this.isPass = isPass;
    }

    public boolean isFail() {
        return isFail;
    }

    public void setIsFail(boolean isFail) {
        this.isFail = isFail;
    }

    public boolean hasNote() {
        return hasNote;
    }

    public void setHasNote(boolean hasNote) {
        this.hasNote = hasNote;
    }

    public boolean hasQuestion() {
        return hasQuestion;
    }

    public void setHasQuestion(boolean hasQuestion) {
        this.hasQuestion = hasQuestion;
    }

    public boolean hasRedo() {
        return hasRedo;
    }

    public void setHasRedo(boolean hasRedo) {
        this.hasRedo = hasRedo;
    }

    public boolean hasEvaluate() {
        return hasEvaluate;
    }

    public void setHasEvaluate(boolean hasEvaluate) {
        this.hasEvaluate = hasEvaluate;
    }
}
