/*
 * Pairs a LessonItem with its true/false game settings. Unlike the group competition detail it is
 * not Serializable, so Java object serialization cannot write it.
 */
package com.renletix.aixuebentea.model.lesson;

public class LessonGameTrueFalseDetail {
    private LessonItem lessonItem;
    private LessonGameTrueFalse lessonGameTrueFalse;

    public LessonItem getLessonItem() {
        return lessonItem;
    }

    public void setLessonItem(LessonItem lessonItem) {
        this.lessonItem = lessonItem;
    }

    public LessonGameTrueFalse getLessonGameTrueFalse() {
        return lessonGameTrueFalse;
    }

    public void setLessonGameTrueFalse(LessonGameTrueFalse lessonGameTrueFalse) {
        this.lessonGameTrueFalse = lessonGameTrueFalse;
    }
}
