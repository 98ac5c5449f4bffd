/*
 * Serializable per-student row with identity fields and two counts, built empty and filled through
 * its setters.
 */
package com.renletix.aixuebentea.model.paperoffline;

import java.io.Serializable;

/**
 * 线下试卷的一个学生：上传的错题数和已批阅数。
 */
public class PaperOfflineUser implements Serializable {
    /**
     * Long id, reading 0 until setUserId runs.
     */
    private long userId; //学生ID
    private String userName; //姓名
    private String userPhoto; //头像
    private int questionCount; //上传错题数
    /**
     * Stored independently of questionCount; nothing here keeps markCount at or below it, so a row
     * with questionCount 2 and markCount 5 is accepted.
     */
    private int markCount; //批阅数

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

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getMarkCount() {
        return markCount;
    }

    public void setMarkCount(int markCount) {
        this.markCount = markCount;
    }
}
