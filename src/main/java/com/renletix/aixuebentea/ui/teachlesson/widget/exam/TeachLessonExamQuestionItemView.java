/*
 * Base class for every exam question view, giving default answers to the calls made on any
 * question. Each method here returns null, 0, true or an empty string, or does nothing, and
 * subclasses override the ones they support. For example, the choice view overrides getResult,
 * getResultFile, addResultFile and getResultFileCount. The two limits are public, static and not
 * final, so any code can change them for all question views at once.
 */
package com.renletix.aixuebentea.ui.teachlesson.widget.exam;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.renletix.aixuebentea.model.paper.QuestionItem;

public abstract class TeachLessonExamQuestionItemView extends RelativeLayout {
    public static int MAX_MARK_FILE_COUNT = 5;
    /**
     * The choice view checks this limit in addResultFile and refuses a new answer file once five
     * are attached.
     */
    public static int MAX_RESULT_FILE_COUNT = 5;

    public TeachLessonExamQuestionItemView(Context context) {
        this(context, null);
    }

    public TeachLessonExamQuestionItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public boolean hasContent() {
        return true;
    }

    public String getResult() {
        return null;
    }

    public String getResultFile() {
        return null;
    }

    public void addResultFile(String file) {

    }

    public void showContent() {

    }

    public void hideContent() {

    }

    public int getResultFileCount() {
        return 0;
    }

    public ITeachLessonExamQuestionItemListener getListener() {
        return null;
    }

    public void setListener(ITeachLessonExamQuestionItemListener listener) {
    }

    public String getScore() {
        return null;
    }

    public void showScore() {
    }

    public String getMark() {
        return null;
    }

    public String getMarkFile() {
        return null;
    }

    public void addMarkFile(String file) {

    }

    public int getMarkFileCount() {
        return 0;
    }

    public String getNumber() {
        return null;
    }

    public QuestionItem getQuestionItem() {
        return null;
    }

    public void stopVoice() {

    }

    public void resetSpeakStatus() {

    }

    /**
     * Unlike the other getters, this returns an empty string instead of null, so callers receive a
     * non-null value unless a subclass returns null.
     */
    public String getAnswerFile() {
        return "";
    }
}
