/*
 * Shows a question of the "other" kind by reusing TeachLessonExamBlankFillingView as it is,
 * passing every constructor argument straight through.
 */
package com.renletix.aixuebentea.ui.teachlesson.widget.exam;

import android.content.Context;

import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.QuestionItem;

public class TeachLessonExamOtherQuestionView extends TeachLessonExamBlankFillingView {

    public TeachLessonExamOtherQuestionView(Context context, String questionNumber, QuestionItem questionItem, Answer answer, ITeachLessonExamQuestionItemListener listener) {
        super(context, questionNumber, questionItem, answer, listener);
    }
}
