/*
 * Holds one student's row in an offline exam result: id, name, student number, score and rank.
 * Score and rank are strings, so any text entered is kept as is and nothing here parses, compares
 * or sorts them.
 */
package com.renletix.aixuebentea.model.offlineexam;

import java.io.Serializable;

/**
 * 一个学生的线下考试成绩，分数和名次都按文本录入。
 */
public class OfflineExamScore implements Serializable {
    private long userId; //学生ID
    private String userName; //姓名
    private String userCode; //学号
    private String scoreStr; //分数
    /**
     * Text, so a sort on this field compares characters, e.g. "10" comes before "2".
     */
    private String ranking; //名次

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

    public String getScoreStr() {
        return scoreStr;
    }

    public void setScoreStr(String scoreStr) {
        this.scoreStr = scoreStr;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }
}
