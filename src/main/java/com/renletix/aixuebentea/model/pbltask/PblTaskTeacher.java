/*
 * Links one teacher id to one task id, with a row id and the teacher's code and name for display.
 * All five values are plain fields set and read through accessors without checks, with ids
 * defaulting to 0 and strings to null.
 */
package com.renletix.aixuebentea.model.pbltask;

import java.io.Serializable;

public class PblTaskTeacher implements Serializable {
    private long Id;
    private long TaskId;
    private long TeacherId;
    private String TeacherCode;
    private String TeacherName;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public long getTaskId() {
        return TaskId;
    }

    public void setTaskId(long taskId) {
        TaskId = taskId;
    }

    public long getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(long teacherId) {
        TeacherId = teacherId;
    }

    public String getTeacherCode() {
        return TeacherCode;
    }

    public void setTeacherCode(String teacherCode) {
        TeacherCode = teacherCode;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }
}
