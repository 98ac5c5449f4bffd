/*
 * Renders an answered true/false question as read-only, from a CourseTimeQuestionAnswer. initView
 * fills in the numbered header, question text, optional picture, the correct answer shown as yes
 * or no, and a right/wrong mark. setChooseView then draws two fixed rows, yes then no, and checks
 * the one that matches the given result.
 */
package com.renletix.aixuebentea.ui.widget.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.resource.CourseTimeQuestionAnswer;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;

public class TrueFalseCourseTimeQuestionDetailView extends CourseTimeQuestionItemView {

    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.tvName)
    protected TextView tvName;
    @Bind(R.id.tvRight)
    protected TextView tvRight;
    @Bind(R.id.tvRightKey)
    protected TextView tvRightKey;
    @Bind(R.id.llItem)
    protected LinearLayout llItem;
    @Bind(R.id.ivPicture)
    protected ImageView ivPicture;

    /**
     * The display position; a value of 0 or less leaves the "n. " prefix out of the header.
     */
    int index = 0;
    protected CourseTimeQuestionAnswer question;

    public TrueFalseCourseTimeQuestionDetailView(Context context, CourseTimeQuestionAnswer question, int number) {
        super(context);
        this.question = question;
        this.index = number;
        initView();
    }

    protected void initView() {
        // This must run before the @Bind fields below are used, because they stay null until
        // bound.
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));

        String type = "（判断题）";
        if (index > 0)
            tvNumber.setText(index + ". " + type);
        else
            tvNumber.setText(type);
        if (StringUtil.isNotEmpty(question.getQuestionContent()))
            tvName.setText(question.getQuestionContent());
        else
            tvName.setVisibility(View.GONE);
        // The picture is loaded from the resource root URL plus the file path only when a path
        // exists; tapping it opens that same URL through DownloadUtil.downloadOrOpen.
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
        // Only a right key of exactly "T" shows yes; any other value, including "F" or an empty
        // key, shows no.
        tvRightKey.setText("（正确答案：" + (question.getRightKey().equals("T") ? "是" : "否") + "）");
        tvRight.setText(question.isRight() ? "√" : "×");
        setChooseView();
    }

    protected void setChooseView() {
        llItem.removeAllViews();
        // There are always exactly two rows: index 0 is yes and index 1 is no.
        for (int i = 0; i < 2; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.questionnaire_item, null, false);
            CheckBox rbItem = (CheckBox) view.findViewById(R.id.rbItem);
            TextView tvContent = (TextView) view.findViewById(R.id.tvContent);

            tvContent.setText(i == 0 ? "是" : "否");
            // A result of "T" checks the yes row and "F" the no row; any other result leaves both
            // rows unchecked.
            if (i == 0 && question.getResult().equals("T"))
                rbItem.setChecked(true);
            if (i == 1 && question.getResult().equals("F"))
                rbItem.setChecked(true);
            rbItem.setClickable(false);
            llItem.addView(view);
        }
    }

    protected int provideLayoutResId() {
        return R.layout.widget_course_time_question_detail_view;
    }
}
