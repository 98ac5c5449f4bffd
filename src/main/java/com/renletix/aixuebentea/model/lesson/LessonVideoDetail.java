/*
 * Pairs one lesson item with one lesson course. Both references start null and are only stored and
 * returned, with no check between them.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;

public class LessonVideoDetail implements Serializable {
    private LessonItem lessonItem;
    private LessonCourse lessonCourse;

    public LessonItem getLessonItem() {
        return lessonItem;
    }

    public void setLessonItem(LessonItem lessonItem) {
        this.lessonItem = lessonItem;
    }

    public LessonCourse getLessonCourse() {
        return lessonCourse;
    }

    public void setLessonCourse(LessonCourse lessonCourse) {
        this.lessonCourse = lessonCourse;
    }
}
