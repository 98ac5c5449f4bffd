/*
 * Holds one course-watching record for a user: the course and task course it belongs to, the
 * course name, how many times it was watched, and a watch time kept both as a number and as
 * display text.
 */
package com.renletix.aixuebentea.model.task;

import java.io.Serializable;

/**
 * The fields are public, so callers can read or write them directly as well as through the
 * accessors. Every field is a primitive or a String, so serializing an instance needs nothing
 * more.
 */
public class TaskWatchDetail implements Serializable {
    public long courseId;
    public long userId;
    public long taskCourseId;
    public String courseName;
    public int watchCount;
    public long watchTime;
    public String watchTimeStr;

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getTaskCourseId() {
        return taskCourseId;
    }

    public void setTaskCourseId(long taskCourseId) {
        this.taskCourseId = taskCourseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public String getWatchTimeStr() {
        return watchTimeStr;
    }

    public void setWatchTimeStr(String watchTimeStr) {
        this.watchTimeStr = watchTimeStr;
    }
}
