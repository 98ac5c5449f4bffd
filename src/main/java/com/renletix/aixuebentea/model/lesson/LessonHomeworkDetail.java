/*
 * Bundles everything shown for one homework: the lesson item, the homework record, a feedback
 * count, a homework feedback and a finished flag. Each is set on its own, and no check links them.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;

public class LessonHomeworkDetail implements Serializable {
    private LessonItem lessonItem;
    private LessonHomework lessonHomework;
    /**
     * The feedback count and the feedback are separate objects, and nothing here keeps them
     * consistent with each other or with isFinish.
     */
    private LessonUserFeedbackCount lessonUserFeedbackCount;
    private LessonHomeworkFeedback lessonHomeworkFeedback;
    /**
     * isFinish stays false until setIsFinish is called, which is the same value a homework that is
     * really unfinished has.
     */
    private boolean isFinish;

    public LessonItem getLessonItem() {
        return lessonItem;
    }

    public void setLessonItem(LessonItem lessonItem) {
        this.lessonItem = lessonItem;
    }

    public LessonHomework getLessonHomework() {
        return lessonHomework;
    }

    public void setLessonHomework(LessonHomework lessonHomework) {
        this.lessonHomework = lessonHomework;
    }

    public LessonUserFeedbackCount getLessonUserFeedbackCount() {
        return lessonUserFeedbackCount;
    }

    public void setLessonUserFeedbackCount(LessonUserFeedbackCount lessonUserFeedbackCount) {
        this.lessonUserFeedbackCount = lessonUserFeedbackCount;
    }

    public LessonHomeworkFeedback getLessonHomeworkFeedback() {
        return lessonHomeworkFeedback;
    }

    public void setLessonHomeworkFeedback(LessonHomeworkFeedback lessonHomeworkFeedback) {
        this.lessonHomeworkFeedback = lessonHomeworkFeedback;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setIsFinish(boolean finish) {
        this.isFinish = finish;
    }
}
