/*
 * Wraps one entry of a lesson outline as either a chapter or an item, with a flag and a LessonItem
 * slot for each. The class does not tie the flag to which slot is filled.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;

public class LessonDetailItem implements Serializable {

    public boolean isItem;
    public LessonItem lessonChapter;
    public LessonItem lessonItem;

    public boolean isItem() {
        return isItem;
    }

    public void setIsItem(boolean item) {
        isItem = item;
    }

    public LessonItem getLessonChapter() {
        return lessonChapter;
    }

    public void setLessonChapter(LessonItem lessonChapter) {
        this.lessonChapter = lessonChapter;
    }

    public LessonItem getLessonItem() {
        return lessonItem;
    }

    public void setLessonItem(LessonItem lessonItem) {
        this.lessonItem = lessonItem;
    }
}
