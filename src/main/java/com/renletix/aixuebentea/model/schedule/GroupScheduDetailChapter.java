/*
 * Groups one lesson of a schedule detail: the ids of the detail and its schedule, a lesson number,
 * a list of ScheduleDetailChapter and a list of GroupLessonResource. The setters store the list
 * references as given, so later changes made through the caller's list also show here.
 */
package com.renletix.aixuebentea.model.schedule;

import java.io.Serializable;
import java.util.List;

public class GroupScheduDetailChapter implements Serializable {

    public long detailId;
    public long scheduleId;
    private int lesson;
    /**
     * No list is created in this class, so both lists stay null until set, and callers must check
     * for null before iterating.
     */
    private List<ScheduleDetailChapter> chapterList;
    public List<GroupLessonResource> lessonResourceList;

    public List<ScheduleDetailChapter> getChapterList() {
        return chapterList;
    }

    public void setChapterList(List<ScheduleDetailChapter> chapterList) {
        this.chapterList = chapterList;
    }

    public int getLesson() {
        return lesson;
    }

    public void setLesson(int lesson) {
        this.lesson = lesson;
    }

    public long getDetailId() {
        return detailId;
    }

    public void setDetailId(long detailId) {
        this.detailId = detailId;
    }

    public long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public List<GroupLessonResource> getLessonResourceList() {
        return lessonResourceList;
    }

    public void setLessonResourceList(List<GroupLessonResource> lessonResourceList) {
        this.lessonResourceList = lessonResourceList;
    }
}
