/*
 * Describes a course referenced by a lesson section: its id, name, integer type, file path, owning
 * user id, a download-related flag, and a list of CourseTimeQuestion entries. Every member is a
 * plain property. The list starts empty, and nothing here orders or validates it.
 */
package com.renletix.aixuebentea.model.lesson;

import com.renletix.aixuebentea.model.resource.CourseTimeQuestion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 学程小节引用的微课
 */
public class LessonCourse implements Serializable {
    private long courseId;
    private String courseName;
    private int courseType;
    private String filePath;
    private long userId;
    /**
     * Reads false unless set to true through setDisableDownloadFinish.
     */
    private boolean disableDownloadFinish;
    /**
     * Initialised to an empty ArrayList so callers can iterate a fresh object without a null
     * check. The setter replaces it with the caller's list as given, and the getter returns that
     * live list.
     */
    private List<CourseTimeQuestion> courseTimeQuestionList = new ArrayList<>();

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

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isDisableDownloadFinish() {
        return disableDownloadFinish;
    }

    public void setDisableDownloadFinish(boolean disableDownloadFinish) {
        this.disableDownloadFinish = disableDownloadFinish;
    }

    public List<CourseTimeQuestion> getCourseTimeQuestionList() {
        return courseTimeQuestionList;
    }

    public void setCourseTimeQuestionList(List<CourseTimeQuestion> courseTimeQuestionList) {
        this.courseTimeQuestionList = courseTimeQuestionList;
    }
}
