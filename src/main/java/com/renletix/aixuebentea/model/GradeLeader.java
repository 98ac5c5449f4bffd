/*
 * Pairs a grade code with a subject code; both strings stay null until set, because only the
 * implicit no-argument constructor exists.
 */
package com.renletix.aixuebentea.model;

import java.io.Serializable;

public class GradeLeader implements Serializable {
    private String gradeCode;
    private String subjectCode;

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }
}
