/*
 * Holds one chapter of a schedule detail: its id, name and lesson count, with plain getters and
 * setters.
 */
package com.renletix.aixuebentea.model.schedule;

import java.io.Serializable;

/**
 * 进度明细中的一个章节。
 */
public class ScheduleDetailChapter implements Serializable {
    private long chapterId; //章节ID
    private String chapterName; //章节名称
    /**
     * An int, so an unset lesson count reads 0 rather than null; no check keeps it positive.
     */
    private int chapterLesson; //课时

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getChapterLesson() {
        return chapterLesson;
    }

    public void setChapterLesson(int chapterLesson) {
        this.chapterLesson = chapterLesson;
    }
}
