/*
 * Pairs one lesson item with one e-book. Both start null and are only stored and returned, never
 * checked or copied.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;

public class LessonEbookDetail implements Serializable {
    private LessonItem lessonItem;
    private LessonEbook lessonEbook;

    public LessonItem getLessonItem() {
        return lessonItem;
    }

    public void setLessonItem(LessonItem lessonItem) {
        this.lessonItem = lessonItem;
    }

    public LessonEbook getLessonEbook() {
        return lessonEbook;
    }

    public void setLessonEbook(LessonEbook lessonEbook) {
        this.lessonEbook = lessonEbook;
    }
}
