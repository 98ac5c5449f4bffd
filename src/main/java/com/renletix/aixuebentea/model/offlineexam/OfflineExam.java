/*
 * Describes an offline exam: its id, name, time, subject, creator and how many students have
 * scores entered. The time is held both as a Date and as a separate string, and the subject as a
 * code and a name; nothing here keeps either pair in step, so each field must be set on its own.
 */
package com.renletix.aixuebentea.model.offlineexam;

import java.io.Serializable;
import java.util.Date;

/**
 * 线下考试。
 */
public class OfflineExam implements Serializable {
    private long id; //考试ID
    private String name; //考试名称
    private Date examTime; //考试时间
    /**
     * Not derived from examTime; setExamTime leaves this string unchanged.
     */
    private String examTimeStr;
    private String subjectCode; //学科
    /**
     * Set separately from subjectCode; this class does not link the two.
     */
    private String subjectName;
    private String userName; //创建人
    /**
     * Plain int, 0 on a new instance.
     */
    private int studentCount; //录入分数学生数

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getExamTime() {
        return examTime;
    }

    public void setExamTime(Date examTime) {
        this.examTime = examTime;
    }

    public String getExamTimeStr() {
        return examTimeStr;
    }

    public void setExamTimeStr(String examTimeStr) {
        this.examTimeStr = examTimeStr;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
    }
}
