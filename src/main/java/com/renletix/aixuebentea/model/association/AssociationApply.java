/*
 * Holds one request to join an association: the applicant's name, class, profile and reason text,
 * when it was made, a numeric state, and who reviewed it and when. All times here are ready-made
 * strings; the class has no Date fields and formats nothing.
 */
package com.renletix.aixuebentea.model.association;

import java.io.Serializable;

public class AssociationApply implements Serializable {
    private long id;
    private String userName;
    private String className;
    private String userProfile;
    private String describe;
    private String createTimeStr;
    /**
     * An int code with no matching text field in this class, unlike Association's stateStr, so
     * readers have to map it themselves.
     */
    private int state;
    /**
     * Both review fields are null until set, and nothing here ties them to state.
     */
    private String reviewUserName;
    private String reviewTimeStr;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(String userProfile) {
        this.userProfile = userProfile;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getReviewUserName() {
        return reviewUserName;
    }

    public void setReviewUserName(String reviewUserName) {
        this.reviewUserName = reviewUserName;
    }

    public String getReviewTimeStr() {
        return reviewTimeStr;
    }

    public void setReviewTimeStr(String reviewTimeStr) {
        this.reviewTimeStr = reviewTimeStr;
    }
}
