/*
 * Describes one student in an evaluation view: identity and photo, group id, score totals, a text
 * count, a selection flag and a set of relative* fields, all as a serializable bean. Each getter
 * returns its field and each setter overwrites it. No field is checked or derived from another, so
 * numbers stay 0, strings null and selected false until set.
 */
package com.renletix.aixuebentea.model.evaluate;

import java.io.Serializable;

public class EvaluateStudent implements Serializable {
    /**
     * Stored as given; EvaluateSubGroup holds students in its studentList, but nothing here checks
     * this id against that group's id.
     */
    private long groupId;
    private int negativeScore;
    private int positiveScore;
    private long relativeChildId;
    /**
     * Kept as a String, not a Date, so no parsing or format check happens here.
     */
    private String relativeDate;
    private long relativeId;
    private String relativeName;
    private int relativeType;
    private int textCount;
    /**
     * Not derived from positiveScore and negativeScore; each of the three is set on its own.
     */
    private int totalScore;
    private long userId;
    private String userName;
    private String userPhoto;
    /**
     * Unlike in EvaluateItem, only setSelected writes this flag; there is no setIsSelected.
     */
    private boolean selected;
    /**
     * A String code kept beside the numeric userId; the two are set separately and never compared.
     */
    private String userCode;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public int getNegativeScore() {
        return negativeScore;
    }

    public void setNegativeScore(int negativeScore) {
        this.negativeScore = negativeScore;
    }

    public int getPositiveScore() {
        return positiveScore;
    }

    public void setPositiveScore(int positiveScore) {
        this.positiveScore = positiveScore;
    }

    public long getRelativeChildId() {
        return relativeChildId;
    }

    public void setRelativeChildId(long relativeChildId) {
        this.relativeChildId = relativeChildId;
    }

    public String getRelativeDate() {
        return relativeDate;
    }

    public void setRelativeDate(String relativeDate) {
        this.relativeDate = relativeDate;
    }

    public long getRelativeId() {
        return relativeId;
    }

    public void setRelativeId(long relativeId) {
        this.relativeId = relativeId;
    }

    public String getRelativeName() {
        return relativeName;
    }

    public void setRelativeName(String relativeName) {
        this.relativeName = relativeName;
    }

    public int getRelativeType() {
        return relativeType;
    }

    public void setRelativeType(int relativeType) {
        this.relativeType = relativeType;
    }

    public int getTextCount() {
        return textCount;
    }

    public void setTextCount(int textCount) {
        this.textCount = textCount;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
