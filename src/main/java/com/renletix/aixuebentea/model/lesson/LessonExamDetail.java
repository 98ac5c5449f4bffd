/*
 * Carries an exam view for a lesson: a list of question items, a list of answers and a feedback
 * count object. Both lists start as empty ArrayLists so readers get a non-null list by default,
 * and the count starts null. The class does not link the two lists by index or length.
 */
package com.renletix.aixuebentea.model.lesson;

import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.QuestionItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonExamDetail implements Serializable {
    /**
     * These fields start with a capital letter while their accessors use the usual getX/setX form,
     * so code should go through the accessors.
     */
    private List<QuestionItem> LessonExamList = new ArrayList<>();
    private List<Answer> LessonExamAnswerList = new ArrayList<>();
    private LessonUserFeedbackCount lessonUserFeedbackCount;

    public List<QuestionItem> getLessonExamList() {
        return LessonExamList;
    }

    public void setLessonExamList(List<QuestionItem> lessonExamList) {
        LessonExamList = lessonExamList;
    }

    public List<Answer> getLessonExamAnswerList() {
        return LessonExamAnswerList;
    }

    public void setLessonExamAnswerList(List<Answer> lessonExamAnswerList) {
        LessonExamAnswerList = lessonExamAnswerList;
    }

    public LessonUserFeedbackCount getLessonUserFeedbackCount() {
        return lessonUserFeedbackCount;
    }

    public void setLessonUserFeedbackCount(LessonUserFeedbackCount lessonUserFeedbackCount) {
        this.lessonUserFeedbackCount = lessonUserFeedbackCount;
    }
}
