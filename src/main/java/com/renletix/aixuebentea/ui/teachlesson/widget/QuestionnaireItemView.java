/*
 * Base view for one questionnaire or discussion item. It extends RelativeLayout and keeps the
 * Context for subclasses. Every accessor returns null here, except getOtherTxt, which returns an
 * empty string, and every mutator does nothing. Subclasses override only the methods their kind of
 * item supports, so callers must handle these defaults.
 */
package com.renletix.aixuebentea.ui.teachlesson.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.renletix.aixuebentea.model.lesson.LessonDiscuss;
import com.renletix.aixuebentea.model.lesson.LessonQuestionItem;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaire;

import java.util.List;

public class QuestionnaireItemView extends RelativeLayout {

    /**
     * Used by subclasses for image loading and for opening downloaded files.
     */
    protected Context context;

    public QuestionnaireItemView(Context context) {
        // Delegates with null attributes, so items built in code get no XML attributes.
        this(context, null);
    }

    public QuestionnaireItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
    }

    public String getResult() {
        return null;
    }

    public LessonDiscuss getDiscuss() {
        return null;
    }

    public String getOtherTxt() {
        // Returns an empty string rather than null, unlike the other default getters.
        return "";
    }

    public LessonQuestionItem getQuestion() {
        return null;
    }

    public LessonQuestionnaire getQuestionnaire() {
        return null;
    }

    /**
     * No-op by default; QuestionView overrides it, while the number and open item views shown here
     * do not.
     */
    public void setEnabledContent(boolean isEnabled) {

    }

    public List<String> getResultFile(){
        return null;
    }

    public void addResultFile(String filePath){

    }

    public void removeResultFile(int position){

    }

    public void downloadResultFile(int position){

    }
}
