/*
 * Records a selected schedule position: a schedule id, a schedule detail id, a separate detail id,
 * a lesson number, and chapter ids and names. Unlike the other schedule models here, it does not
 * implement Serializable, so it cannot be passed where Java serialization is required.
 */
package com.renletix.aixuebentea.model.schedule;

public class SelectSchedule {
    /**
     * Held as one String rather than a list, so splitting it into separate ids is left to the
     * caller.
     */
    private String chapterIds;
    private String chapterName;
    private String chapterNameLesson;
    private long scheduleId;
    /**
     * This field and detailId have separate setters, so setting one leaves the other unchanged.
     */
    private long scheduleDetailId;
    private int lesson;
    private long detailId;

    public String getChapterIds() {
        return chapterIds;
    }

    public void setChapterIds(String chapterIds) {
        this.chapterIds = chapterIds;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public long getScheduleDetailId() {
        return scheduleDetailId;
    }

    public void setScheduleDetailId(long scheduleDetailId) {
        this.scheduleDetailId = scheduleDetailId;
    }

    public int getLesson() {
        return lesson;
    }

    public void setLesson(int lesson) {
        this.lesson = lesson;
    }

    public String getChapterNameLesson() {
        return chapterNameLesson;
    }

    public void setChapterNameLesson(String chapterNameLesson) {
        this.chapterNameLesson = chapterNameLesson;
    }

    public long getDetailId() {
        return detailId;
    }

    public void setDetailId(long detailId) {
        this.detailId = detailId;
    }
}
