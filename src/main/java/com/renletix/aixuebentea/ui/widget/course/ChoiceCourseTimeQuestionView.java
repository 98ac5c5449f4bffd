/*
 * Renders an answerable choice question and records the user's picks. initView fills in the
 * header, text and optional picture from a CourseTimeQuestion, then setChooseView builds one
 * checkbox per option. Each box's listener edits resultArr, the selection state shared by all
 * rows, and getResult turns that state into a sorted letter string. For single-choice questions
 * the listener rebuilds every row, so only one box stays checked.
 */
package com.renletix.aixuebentea.ui.widget.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.resource.CourseTimeQuestion;
import com.renletix.aixuebentea.model.resource.CourseTimeQuestionItem;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChoiceCourseTimeQuestionView extends CourseTimeQuestionItemView {

    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.tvName)
    protected TextView tvName;
    @Bind(R.id.llItem)
    protected LinearLayout llItem;
    @Bind(R.id.ivPicture)
    protected ImageView ivPicture;

    /**
     * The currently selected option letters. It starts empty, so a fresh view has no box checked
     * and getResult returns "".
     */
    List<String> resultArr = new ArrayList<>();
    String[] itemResultList = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N"};

    protected CourseTimeQuestion question;

    public ChoiceCourseTimeQuestionView(Context context, CourseTimeQuestion question) {
        super(context);
        this.question = question;
        initView();
    }

    protected void initView() {
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));

        String type;
        if (question.getRightKey().length() > 1)
            type = "（多选题）";
        else
            type = "（单选题）";
        tvNumber.setText(type);
        if (StringUtil.isNotEmpty(question.getQuestionContent()))
            tvName.setText(question.getQuestionContent());
        else
            tvName.setVisibility(View.GONE);
        if (StringUtil.isNotEmpty(question.getFilePath())) {
            ivPicture.setVisibility(View.VISIBLE);
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + question.getFilePath(), ivPicture);
            ivPicture.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + question.getFilePath());
                }
            });
        }
        setChooseView();
    }

    protected void setChooseView() {
        // Rebuilding from scratch is how the single-choice path unchecks the other rows: every row
        // is redrawn from resultArr alone.
        llItem.removeAllViews();
        for (int i = 0; i < question.getItemList().size(); i++) {
            CourseTimeQuestionItem item = question.getItemList().get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.course_time_choice_question_item, null, false);
            CheckBox rbItem = (CheckBox) view.findViewById(R.id.rbItem);
            TextView tvContent = (TextView) view.findViewById(R.id.tvContent);

            tvContent.setText(itemResultList[i] + ". " + item.getItemContent());
            // The checked state is set before the listener is attached, so restoring a box during
            // a rebuild does not fire onCheckedChanged and re-enter this method.
            if (resultArr.contains(itemResultList[i])) {
                rbItem.setChecked(true);
            }
            // Copied to a final local so that each listener captures its own row's position, not
            // the loop variable.
            final int index = i;
            rbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // a single right key means single choice: keep only this option
                        if (question.getRightKey().length() == 1) {
                            resultArr.clear();
                            resultArr.add(itemResultList[index]);
                            // Redrawing here clears the box of the earlier choice. For example,
                            // with B selected, checking C leaves resultArr as ["C"] with only C
                            // checked.
                            setChooseView();
                        } else {
                            // Multi-choice rows only append: the box on screen already shows the
                            // change, so no redraw is needed.
                            resultArr.add(itemResultList[index]);
                        }
                    } else {
                        // Unchecking removes one occurrence of this letter and then redraws the
                        // rows from the updated list.
                        resultArr.remove(itemResultList[index]);
                        setChooseView();
                    }
                }
            });

            llItem.addView(view);
        }
    }

    @Override
    public String getResult() {
        // Sorting makes the result independent of click order: picking C then A gives "AC". It
        // also reorders resultArr itself, which setChooseView does not depend on, since it only
        // tests membership.
        Collections.sort(resultArr);
        String result = "";
        for (String s : resultArr) {
            result += s;
        }
        return result;
    }

    @Override
    public CourseTimeQuestion getCourseTimeQuestion() {
        return question;
    }

    protected int provideLayoutResId() {
        return R.layout.widget_course_time_choice_view;
    }
}
