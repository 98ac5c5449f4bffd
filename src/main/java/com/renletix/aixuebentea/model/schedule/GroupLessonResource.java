/*
 * Carries resource totals for one lesson: a lesson number and name, counts of lessons, homework,
 * papers and tasks, and a chapter id. The accessors only read and write the fields, which hold 0
 * until set, so a count of 0 may mean either none or never filled in.
 */
package com.renletix.aixuebentea.model.schedule;

import java.io.Serializable;

public class GroupLessonResource implements Serializable {
    private int lesson;
    private String lessonName;
    private int lessonCount;
    private int homeworkCount;
    private int paperCount;
    private int taskCount;
    /**
     * Declared long, like the other ids in these models, and 0 until setChapterId is called.
     */
    private long chapterId;

    public int getLesson() {
        return lesson;
    }

    public void setLesson(int lesson) {
        this.lesson = lesson;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public int getPaperCount() {
        return paperCount;
    }

    public void setPaperCount(int paperCount) {
        this.paperCount = paperCount;
    }

    public int getHomeworkCount() {
        return homeworkCount;
    }

    public void setHomeworkCount(int homeworkCount) {
        this.homeworkCount = homeworkCount;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }
}
