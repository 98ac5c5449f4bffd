/*
 * Pairs a subject, given as both a code and a display name, with an integer score. Each field is
 * set and read on its own through its accessor, and the object is serializable.
 */
package com.renletix.aixuebentea.model.subgroupevaluate;

import java.io.Serializable;

public class GroupSubjectScore implements Serializable {
    private String subjectCode;
    private String subjectName;
    private int score;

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

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
