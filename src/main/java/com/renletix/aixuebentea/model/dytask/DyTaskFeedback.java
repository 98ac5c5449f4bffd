/*
 * Holds one DyTaskFeedback: the student's name and photo, the text content, a java.util.Date
 * creation time, and up to five file strings in the fixed slots feedbackFile1 to feedbackFile5.
 * Every field is set through its setter, and the class adds no logic of its own.
 */
package com.renletix.aixuebentea.model.dytask;

import java.io.Serializable;
import java.util.Date;

/**
 * 学生的德育任务反馈
 */
public class DyTaskFeedback implements Serializable {
    private String userName;
    private String userPhoto;
    private String content;
    /**
     * A mutable Date stored by reference, and getCreateTime returns that same object, so changing
     * it changes this record. Unlike the ...Str fields in the other models, it is not preformatted
     * text.
     */
    private Date createTime;
    /**
     * Five separate fields instead of a list, so there is room for at most five files; unused
     * slots stay null.
     */
    private String feedbackFile1;
    private String feedbackFile2;
    private String feedbackFile3;
    private String feedbackFile4;
    private String feedbackFile5;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getFeedbackFile1() {
        return feedbackFile1;
    }

    public void setFeedbackFile1(String feedbackFile1) {
        this.feedbackFile1 = feedbackFile1;
    }

    public String getFeedbackFile2() {
        return feedbackFile2;
    }

    public void setFeedbackFile2(String feedbackFile2) {
        this.feedbackFile2 = feedbackFile2;
    }

    public String getFeedbackFile3() {
        return feedbackFile3;
    }

    public void setFeedbackFile3(String feedbackFile3) {
        this.feedbackFile3 = feedbackFile3;
    }

    public String getFeedbackFile4() {
        return feedbackFile4;
    }

    public void setFeedbackFile4(String feedbackFile4) {
        this.feedbackFile4 = feedbackFile4;
    }

    public String getFeedbackFile5() {
        return feedbackFile5;
    }

    public void setFeedbackFile5(String feedbackFile5) {
        this.feedbackFile5 = feedbackFile5;
    }
}
