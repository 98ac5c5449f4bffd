/*
 * Describes one schedule detail: its id, the id of its schedule, a date string, a total lesson
 * count, a lesson number and a remark, and its chapters both as a flat list and as
 * GroupScheduDetailChapter groups. Accessors only read and write fields, and nothing here keeps
 * the two chapter lists, or totalLesson and lesson, in step with each other.
 */
package com.renletix.aixuebentea.model.schedule;

import java.io.Serializable;
import java.util.List;

public class ScheduleDetail implements Serializable {
    private long id;
    private long scheduleId;
    /**
     * Null until setChapterList is called, and the list passed in is stored by reference, not
     * copied.
     */
    private List<ScheduleDetailChapter> chapterList;
    private List<GroupScheduDetailChapter> groupChapterList;
    /**
     * Kept as text, and nothing here parses or checks its format.
     */
    private String dateStr;
    private int totalLesson;
    private String remark;
    private int lesson;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public List<GroupScheduDetailChapter> getGroupChapterList() {
        return groupChapterList;
    }

    public void setGroupChapterList(List<GroupScheduDetailChapter> groupChapterList) {
        this.groupChapterList = groupChapterList;
    }

    public List<ScheduleDetailChapter> getChapterList() {
        return chapterList;
    }

    public void setChapterList(List<ScheduleDetailChapter> chapterList) {
        this.chapterList = chapterList;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public int getTotalLesson() {
        return totalLesson;
    }

    public void setTotalLesson(int totalLesson) {
        this.totalLesson = totalLesson;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getLesson() {
        return lesson;
    }

    public void setLesson(int lesson) {
        this.lesson = lesson;
    }
}
