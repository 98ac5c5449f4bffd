/*
 * Base type for editor rows that build one question item. Subclasses take a QuestionItem and its
 * number through setData, then return the edited answer, score, score flag and three resource
 * paths as strings. They also hold the listener that receives button callbacks. Both constructors
 * pass a default style of 0 to LinearLayout.
 */
package com.renletix.aixuebentea.ui.widget.question;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.renletix.aixuebentea.model.paper.QuestionItem;

public abstract class QuestionItemAddView extends LinearLayout {


    public QuestionItemAddView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public QuestionItemAddView(Context context) {
        this(context, null);
    }

    /**
     * 设置数据
     */
    public abstract void setData(QuestionItem questionItem, String questionNumber);

    public abstract QuestionItem getQuestionItem();

    public abstract IQuestionItemAddListener getListener();

    public abstract void setListener(IQuestionItemAddListener listener);

    /**
     * Returns the answer as currently edited in the view, which may differ from the result stored
     * in the bound QuestionItem.
     */
    public abstract String getResult();

    public abstract String getResultFile();

    public abstract void setResultFile(String resultFile);

    public abstract String getScore();

    public abstract boolean getIsScore();

    public abstract String getContent();

    public abstract void setContent(String content);

    public abstract String getContentFile();

    public abstract void setContentFile(String contentFile);

}
