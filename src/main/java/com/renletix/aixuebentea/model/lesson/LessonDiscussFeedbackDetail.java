/*
 * Pairs a list of discussion question items with a single feedback count object. The list starts
 * as an empty ArrayList, so the getter returns a non-null list unless a setter replaces it with
 * null. The count object stays null until it is set.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonDiscussFeedbackDetail implements Serializable {
    private List<LessonQuestionItem> lessonDiscussItemList = new ArrayList<>();
    private LessonUserFeedbackCount lessonUserFeedbackCount;

    public List<LessonQuestionItem> getLessonDiscussItemList() {
        return lessonDiscussItemList;
    }

    public void setLessonDiscussItemList(List<LessonQuestionItem> lessonDiscussItemList) {
        this.lessonDiscussItemList = lessonDiscussItemList;
    }

    public LessonUserFeedbackCount getLessonUserFeedbackCount() {
        return lessonUserFeedbackCount;
    }

    public void setLessonUserFeedbackCount(LessonUserFeedbackCount lessonUserFeedbackCount) {
        this.lessonUserFeedbackCount = lessonUserFeedbackCount;
    }
}
