/*
 * A RelativeLayout base for a questionnaire answer row. Its accessors return null or an empty
 * string and its file and enable methods do nothing, so as it stands it yields no result, no other
 * text and no result files.
 */
package com.renletix.aixuebentea.ui.lesson.widget.questionnaire;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.renletix.aixuebentea.model.lesson.LessonQuestionnaire;

import java.util.List;

public class QuestionnaireItemView extends RelativeLayout {
    protected Context context;

    public LessonQuestionnaire getQuestionnaire() {
        return null;
    }

    public QuestionnaireItemView(Context context) {
        this(context, null);
    }

    /**
     * Stores the context and passes defStyleAttr 0; no layout is inflated here.
     */
    public QuestionnaireItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
    }

    public String getResult() {
        return null;
    }

    public String getOtherTxt() {
        return "";
    }

    public void setEnabledContent(boolean enabledContent) {

    }

    public void addResultFile(String file) {
    }

    public void removeResultFile(int index) {
    }

    public void downloadResultFile(int index){}

    public List<String> getResultFile() {
        return null;
    }
}
