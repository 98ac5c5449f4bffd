/*
 * Carries the discussion state of one lesson item: its tag flag, the item, two counters, a finish
 * flag and three lists with different element types. Some fields are public and some private, but
 * all are also reached through accessors. The counters are stored as given and are never computed
 * from the lists, so they match the list sizes only if the caller sets them that way.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;
import java.util.List;

public class LessonDiscussDetail implements Serializable {
    private boolean isTag;
    private LessonItem lessonItem;
    /**
     * Plain ints with no range check; setDiscussCount and setCurrentCount store any value,
     * including a negative one or one above the list size.
     */
    public int discussCount;
    public int currentCount;
    public boolean isFinish;
    public List<LessonDiscuss> discussList;
    public List<LessonDiscussFeedback> discussFeedbackList;
    /**
     * Holds LessonQuestionItem entries, a different type from discussList, and has no public
     * field, so only its getter and setter reach it.
     */
    private List<LessonQuestionItem> lessonDiscussList;

    public LessonItem getLessonItem() {
        return lessonItem;
    }

    public void setLessonItem(LessonItem lessonItem) {
        this.lessonItem = lessonItem;
    }

    public List<LessonQuestionItem> getLessonDiscussList() {
        return lessonDiscussList;
    }

    public void setLessonDiscussList(List<LessonQuestionItem> lessonDiscussList) {
        this.lessonDiscussList = lessonDiscussList;
    }

    public boolean isTag() {
        return isTag;
    }

    public void setIsTag(boolean tag) {
        isTag = tag;
    }

    public int getDiscussCount() {
        return discussCount;
    }

    public void setDiscussCount(int discussCount) {
        this.discussCount = discussCount;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setIsFinish(boolean finish) {
        isFinish = finish;
    }

    public List<LessonDiscuss> getDiscussList() {
        return discussList;
    }

    public void setDiscussList(List<LessonDiscuss> discussList) {
        this.discussList = discussList;
    }

    public List<LessonDiscussFeedback> getDiscussFeedbackList() {
        return discussFeedbackList;
    }

    public void setDiscussFeedbackList(List<LessonDiscussFeedback> discussFeedbackList) {
        this.discussFeedbackList = discussFeedbackList;
    }
}
