/*
 * Holds a course attached to a homework as three plain values: a numeric id, a display name and an
 * integer type, each with a getter and setter and no checks.
 */
package com.renletix.aixuebentea.model.homework;

import java.io.Serializable;

/**
 * 作业的课程
 */
public class HomeworkCourse implements Serializable {
    /**
     * Reads 0 until set, and courseName reads null until set.
     */
    private long courseId;
    private String courseName;
    private int courseType;

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }
}
