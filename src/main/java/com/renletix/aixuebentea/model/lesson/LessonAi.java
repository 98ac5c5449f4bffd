/*
 * Holds AI-practice settings: an allowed count, a flag for assigning to the teacher, one start/end
 * pair, and a list of per-group LessonAiTime entries. Both the single pair and the list can be
 * filled at once, and nothing here picks which one applies.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * AI练习设置：次数、统一的起止时间或按班级分组的起止时间
 */
public class LessonAi implements Serializable {
    private int count;
    private boolean assignToTeacher;
    private Date startTime;
    private Date endTime;
    /**
     * Initialised empty so the getter returns a list until setLessonAiTimeList replaces it; the
     * given list is stored as is, not copied.
     */
    private List<LessonAiTime> lessonAiTimeList = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isAssignToTeacher() {
        return assignToTeacher;
    }

    public void setAssignToTeacher(boolean assignToTeacher) {
        this.assignToTeacher = assignToTeacher;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public List<LessonAiTime> getLessonAiTimeList() {
        return lessonAiTimeList;
    }

    public void setLessonAiTimeList(List<LessonAiTime> lessonAiTimeList) {
        this.lessonAiTimeList = lessonAiTimeList;
    }
}
