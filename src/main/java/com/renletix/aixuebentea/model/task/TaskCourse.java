/*
 * Describes a course attached to a task, together with the timed questions in it, held as a list
 * of CourseTimeQuestion. The scalar fields are plain bean properties. The list starts empty, so
 * reads see an empty list rather than null unless a caller sets null.
 */
package com.renletix.aixuebentea.model.task;

import com.renletix.aixuebentea.model.resource.CourseTimeQuestion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 任务所带的微课，以及微课中的随堂问题 */
public class TaskCourse implements Serializable {
    private long courseId;
    private String name;
    private String courseName;
    private int courseType;
    /**
     * The getter returns this same list and the setter keeps the reference it is given, so changes
     * made through either one are shared with this object.
     */
    private List<CourseTimeQuestion> courseTimeQuestionList = new ArrayList<>();

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public List<CourseTimeQuestion> getCourseTimeQuestionList() {
        return courseTimeQuestionList;
    }

    public void setCourseTimeQuestionList(List<CourseTimeQuestion> courseTimeQuestionList) {
        this.courseTimeQuestionList = courseTimeQuestionList;
    }
}
