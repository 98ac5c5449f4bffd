/*
 * Shows other question types in the same way as BlankFillingLandView, changing only the answer
 * field. When step is 1, etResult becomes multi-line and fixed at five lines; other steps keep
 * whatever the parent set.
 */
package com.renletix.aixuebentea.ui.widget.question;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.QuestionItem;

public class OtherQuestionLandView extends BlankFillingLandView {
    public OtherQuestionLandView(Context context) {
        this(context, null);
    }

    public OtherQuestionLandView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(QuestionItem questionItem, Answer answer, String questionNumber, int step) {
        super.setData(questionItem, answer, questionNumber, step);
        // These settings run after super.setData, so they take precedence over anything the parent
        // set on etResult.
        if (step == 1) {
            etResult.setSingleLine(false);
            etResult.setMinLines(5);
            etResult.setMaxLines(5);
        }
    }
}
