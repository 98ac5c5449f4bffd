/*
 * Gathers what a lesson certificate shows: the lesson name, an integer certificate style, the
 * student and teacher names, and the creation date.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;
import java.util.Date;

/**
 * 学生的学程证书：证书样式、学程、学生、发布老师与日期
 */
public class LessonCertification implements Serializable {
    private String lessonName;
    /**
     * An int style code that reads 0 until set; no range is enforced here.
     */
    private int certificate;
    private String userName;
    private String teacherName;
    /**
     * getCreateTime returns the stored Date itself, so editing it alters this certificate.
     */
    private Date createTime;

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public int getCertificate() {
        return certificate;
    }

    public void setCertificate(int certificate) {
        this.certificate = certificate;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
