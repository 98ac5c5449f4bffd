/*
 * Identifies a teacher in a survey by numeric id, code and display name. The fields are
 * independent serializable bean properties with no checks between them.
 */
package com.renletix.aixuebentea.model.survey;

import java.io.Serializable;

public class SurveyTeacher implements Serializable {
    /**
     * This is 0 until setTeacherId is called.
     */
    private long teacherId;
    private String teacherCode;
    private String teacherName;

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherCode() {
        return teacherCode;
    }

    public void setTeacherCode(String teacherCode) {
        this.teacherCode = teacherCode;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
