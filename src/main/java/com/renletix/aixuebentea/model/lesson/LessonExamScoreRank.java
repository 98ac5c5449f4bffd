/*
 * Plain row for a score ranking: a student's id, name, code and photo, the overall rank, the
 * group's id and name, the rank inside the group and inside a subgroup, and the score. Getters and
 * setters only copy values, and nothing here computes a rank.
 */
package com.renletix.aixuebentea.model.lesson;

public class LessonExamScoreRank {
    private long UserId;
    private String UserName;
    private String UserCode;
    private String UserPhoto;
    /**
     * The three ranks are separate ints, and an unset rank reads as 0, the int default.
     */
    private int ScoreRank;
    private String GroupId;
    private String GroupName;
    private int GroupScoreRank;
    private int SubGroupScoreRank;
    /**
     * Score is a String here, unlike the double score in LessonExamQuestionMark, so any sorting by
     * score must parse it first. GroupId is also a String, while UserId is a long.
     */
    private String Score;

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getUserPhoto() {
        return UserPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        UserPhoto = userPhoto;
    }

    public int getScoreRank() {
        return ScoreRank;
    }

    public void setScoreRank(int scoreRank) {
        ScoreRank = scoreRank;
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public int getGroupScoreRank() {
        return GroupScoreRank;
    }

    public void setGroupScoreRank(int groupScoreRank) {
        GroupScoreRank = groupScoreRank;
    }

    public int getSubGroupScoreRank() {
        return SubGroupScoreRank;
    }

    public void setSubGroupScoreRank(int subGroupScoreRank) {
        SubGroupScoreRank = subGroupScoreRank;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String score) {
        Score = score;
    }
}
