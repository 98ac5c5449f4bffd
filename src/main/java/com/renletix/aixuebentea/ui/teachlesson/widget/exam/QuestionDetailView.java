/*
 * Abstract RelativeLayout base for a view that shows one question. Subclasses expose the question
 * item and its display number through the two abstract getters.
 */
package com.renletix.aixuebentea.ui.teachlesson.widget.exam;

import android.content.Context;
import android.widget.RelativeLayout;

import com.renletix.aixuebentea.model.paper.QuestionItem;

/**
 * Description: 单道题目显示的View
 */
public abstract class QuestionDetailView extends RelativeLayout {

    public QuestionDetailView(Context context) {
        super(context);
    }

    public abstract QuestionItem getQuestionItem();

    public abstract String getQuestionNumber();
}
