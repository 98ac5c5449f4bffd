/*
 * Pairs a LessonItem with its group competition settings so the two travel as one Serializable
 * object. The fields are independent, and either can be null until it is set.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;

public class LessonGameGroupCompetitionDetail implements Serializable {
    private LessonItem lessonItem;
    private LessonGameGroupCompetition lessonGameGroupCompetition;

    public LessonItem getLessonItem() {
        return lessonItem;
    }

    public void setLessonItem(LessonItem lessonItem) {
        this.lessonItem = lessonItem;
    }

    public LessonGameGroupCompetition getLessonGameGroupCompetition() {
        return lessonGameGroupCompetition;
    }

    public void setLessonGameGroupCompetition(LessonGameGroupCompetition lessonGameGroupCompetition) {
        this.lessonGameGroupCompetition = lessonGameGroupCompetition;
    }
}
