/*
 * Builds the two options of a true/false question as check box rows backed by the inherited
 * resultArr, and makes them behave as a single choice. Each change clears resultArr, stores the
 * picked key if the box was checked, and rebuilds both rows so the other box shows unchecked.
 */
package com.renletix.aixuebentea.ui.widget.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.resource.CourseTimeQuestion;

/**
 * Answerable true/false question: two rows, yes then no, of which one can be picked. getResult
 * gives "T" for yes, "F" for no and "" when nothing is picked.
 */
public class TrueFalseCourseTimeQuestionView extends ChoiceCourseTimeQuestionView {

    /**
     * Index 0 is the yes row and index 1 the no row; the key stored in resultArr comes from this
     * array.
     */
    private static final String[] KEYS = {"T", "F"};

    public TrueFalseCourseTimeQuestionView(Context context, CourseTimeQuestion question) {
        super(context, question);
    }

    @Override
    protected void initView() {
        super.initView();
        tvNumber.setText("（判断题）");
    }

    @Override
    protected void setChooseView() {
        llItem.removeAllViews();
        for (int i = 0; i < KEYS.length; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.course_time_choice_question_item, null, false);
            CheckBox rbItem = (CheckBox) view.findViewById(R.id.rbItem);
            TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
            tvContent.setText(i == 0 ? "是" : "否");
            final String key = KEYS[i];
            if (resultArr.contains(key)) {
                // The box is checked before its listener is attached, so restoring state during a
                // rebuild fires no change.
                rbItem.setChecked(true);
            }
            rbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only one answer: picking a row drops the other.
                    resultArr.clear();
                    if (isChecked) {
                        resultArr.add(key);
                    }
                    // Rebuilding from resultArr unchecks the other row; unchecking the picked row
                    // leaves both rows empty.
                    setChooseView();
                }
            });
            llItem.addView(view);
        }
    }
}
