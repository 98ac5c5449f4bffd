/*
 * Describes one homework as listed for a single student: id, name, subject name, deadline, integer
 * status, and two flags for whether notes and questions exist. It is a plain serializable holder,
 * and no method derives one field from another.
 */
package com.renletix.aixuebentea.model.homework;

import java.io.Serializable;
import java.util.Date;

/**
 * 学生的作业（学情里的作业列表）
 */
public class StudentHomework implements Serializable {
    private long id;
    private String name;
    private String subjectName;
    /**
     * getEndTime returns the stored Date object itself, so changing it through the returned
     * reference also changes this homework's deadline; setEndTime likewise keeps the caller's
     * object.
     */
    private Date endTime;
    private int status;
    private boolean hasNote;
    private boolean hasQuestion;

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

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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
}
