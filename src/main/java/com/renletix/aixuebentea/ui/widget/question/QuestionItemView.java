/*
 * Abstract base for the question widgets. Each subclass is a LinearLayout that takes a
 * QuestionItem, its Answer, the paper user and a position through setData. It reports the entered
 * result, number, score, mark and files back through the getters. Mark-file support is optional,
 * because getMarkFileCount and addMarkAttachFile have do-nothing defaults.
 */
package com.renletix.aixuebentea.ui.widget.question;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.renletix.aixuebentea.utils.StringUtil;

import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.QuestionItem;

import java.util.ArrayList;
import java.util.List;

public abstract class QuestionItemView extends LinearLayout {
    /**
     * Public, static and non-final, so every subclass shares this limit and it can be changed at
     * runtime.
     */
    public static int MAX_MARK_FILE_COUNT = 5;

    public QuestionItemView(Context context) {
        this(context, null);
    }

    public QuestionItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public abstract void setData(QuestionItem questionItem, Answer answer, String paperUser, int position);

    public abstract QuestionItem getQuestionItem();

    public abstract void setListener(IQuestionItemListener listener);

    public abstract IQuestionItemListener getListener();

    public abstract String getResult();

    public abstract String getNumber();

    public abstract String getScore();

    public abstract String getMarkFile();

    public int getMarkFileCount(){
        return 0;
    }

    public void addMarkAttachFile(String file){

    }

    public abstract void setResultFile(String resultFile);

    public abstract void setMarkFile(String markFile);

    public abstract String getResultFile();

    /**
     * The answer's files in answer mode: the file field takes the place of the first loaded file
     * (answer.getResultFile()), and files 2 to 5 stay.
     */
    protected static List<String> withFieldFile(List<String> loaded, String firstLoaded, String field) {
        // Works on a copy, so the caller's list is left unchanged. For example, loaded [a, b, c]
        // with firstLoaded "a" and field "x" gives [x, b, c]; with an empty field it gives [b, c].
        // When firstLoaded is non-empty, loaded must hold at least one entry, or remove(0) throws
        // IndexOutOfBoundsException.
        List<String> files = new ArrayList<>(loaded);
        if (StringUtil.isNotEmpty(firstLoaded)) {
            files.remove(0);
        }
        if (StringUtil.isNotEmpty(field)) {
            files.add(0, field);
        }
        return files;
    }

    public abstract  String getMark();

    public abstract  void showScore();
}
