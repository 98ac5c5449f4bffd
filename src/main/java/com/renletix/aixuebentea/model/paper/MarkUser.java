/*
 * Holds one user's row of marking data: identity, group, scores both as numbers and as
 * preformatted text, counts, rank, cost time and two flags. Every field is set by the caller and
 * returned as stored. No score, rank or count is computed or checked here, so totalScoreMsg and
 * totalScore can drift apart if only one of them is updated.
 */
package com.renletix.aixuebentea.model.paper;

import java.io.Serializable;

public class MarkUser implements Serializable {

    /**
     * This field is public as well as having accessors, so code can bypass setEndDateMsg and write
     * it directly; both paths reach the same value.
     */
    public String endDateMsg;

    private long userId;

    private String userCode;

    private String userName;

    private String userPhoto;

    private int status;

    private long groupId;

    private String groupName;

    private double totalScore;

    private String totalScoreMsg;

    private double userTotalScore;

    /**
     * Capitalized field; its setter assigns it without this., since the parameter name differs
     * only in case.
     */
    private int TotalCountError;

    //是否展示人工评阅
    private boolean ShowImageMark;

    private int questionCount;

    private int scoreRank;

    /**
     * Held as a string, so its format and unit are chosen by whoever sets it.
     */
    private String costTime;

    private int finishCount;

    private boolean hasEvaluate;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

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

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public String getTotalScoreMsg() {
        return totalScoreMsg;
    }

    public void setTotalScoreMsg(String totalScoreMsg) {
        this.totalScoreMsg = totalScoreMsg;
    }

    public double getUserTotalScore() {
        return userTotalScore;
    }

    public void setUserTotalScore(double userTotalScore) {
        this.userTotalScore = userTotalScore;
    }

    public String getEndDateMsg() {
        return endDateMsg;
    }

    public void setEndDateMsg(String endDateMsg) {
        this.endDateMsg = endDateMsg;
    }

    public int getTotalCountError() {
        return TotalCountError;
    }

    public void setTotalCountError(int totalCountError) {
        TotalCountError = totalCountError;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getScoreRank() {
        return scoreRank;
    }

    public void setScoreRank(int scoreRank) {
        this.scoreRank = scoreRank;
    }

    public String getCostTime() {
        return costTime;
    }

    public void setCostTime(String costTime) {
        this.costTime = costTime;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    /**
     * Not named with an is or get prefix, so JavaBeans introspection does not treat it as the
     * getter of a hasEvaluate property; callers use this name directly.
     */
    public boolean hasEvaluate() {
        return hasEvaluate;
    }

    public void setHasEvaluate(boolean hasEvaluate) {
        this.hasEvaluate = hasEvaluate;
    }

    /**
     * Reads the capitalized ShowImageMark field. As with hasEvaluate, the name lacks an is or get
     * prefix, so bean introspection sees only the setter side of this property.
     */
    public boolean showImageMark() {
        return ShowImageMark;
    }

    public void setShowImageMark(boolean showImageMark) {
        ShowImageMark = showImageMark;
    }
}
