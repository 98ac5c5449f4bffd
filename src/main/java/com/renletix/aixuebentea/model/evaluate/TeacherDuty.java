/*
 * Pairs a teacher's id and name with a score, as a serializable bean whose accessors only read and
 * write fields.
 */
package com.renletix.aixuebentea.model.evaluate;

import java.io.Serializable;

public class TeacherDuty implements Serializable {
    private long teacherId;
    private String teacherName;
    /**
     * The score is held as text, not a number, so callers must parse it for arithmetic.
     */
    private String score;

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
