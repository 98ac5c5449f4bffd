/*
 * Renders an answered choice question as read-only, from a CourseTimeQuestionAnswer. initView
 * binds the layout and fills in the header, question text, optional picture, correct key and
 * right/wrong mark. It then splits the given answer into letters in resultArr, and setChooseView
 * draws one checkbox per option, checked if its letter is in that list. Every box is made
 * unclickable, so the answer cannot be changed here.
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
import com.renletix.aixuebentea.model.resource.CourseTimeQuestionItem;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoiceCourseTimeQuestionDetailView extends CourseTimeQuestionItemView {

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
     * The submitted answer as single-letter strings; initView fills it once, before setChooseView
     * reads it.
     */
    List<String> resultArr = new ArrayList<>();
    /**
     * Option labels by position: option 0 is shown as A, option 1 as B, and so on.
     */
    String[] itemResultList = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N"};
    int index = 0;

    protected CourseTimeQuestionAnswer question;

    public ChoiceCourseTimeQuestionDetailView(Context context, CourseTimeQuestionAnswer question, int number) {
        super(context);
        this.question = question;
        this.index = number;
        initView();
    }

    protected void initView() {
        // Binding must come first, because the @Bind fields below stay null until then.
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));

        String type;
        // A right key longer than one letter marks the question as multiple choice. For example,
        // "AC" gives the multiple label, while "B" or an empty key gives the single label.
        if (question.getRightKey().length() > 1)
            type = "（多选题）";
        else
            type = "（单选题）";
        // With index 3 the header reads "3. " followed by the type label; 0 or a negative number
        // shows the label alone.
        if (index > 0)
            tvNumber.setText(index + ". " + type);
        else
            tvNumber.setText(type);
        if (StringUtil.isNotEmpty(question.getQuestionContent()))
            tvName.setText(question.getQuestionContent());
        else
            tvName.setVisibility(View.GONE);
        // The picture is shown, and loaded from the resource root URL plus the file path, only
        // when a path is present; tapping it passes the same URL to DownloadUtil.downloadOrOpen.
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
        tvRightKey.setText("（正确答案：" + question.getRightKey() + "）");
        tvRight.setText(question.isRight() ? "√" : "×");

        // Each character becomes one entry, so a result of "AC" yields ["A", "C"], which matches
        // the labels in itemResultList.
        char[] cs = question.getResult().toCharArray();
        for (char c : cs) {
            resultArr.add(String.valueOf(c));
        }
        setChooseView();
    }

    protected void setChooseView() {
        llItem.removeAllViews();
        for (int i = 0; i < question.getItemList().size(); i++) {
            CourseTimeQuestionItem item = question.getItemList().get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.questionnaire_item, null, false);
            CheckBox rbItem = (CheckBox) view.findViewById(R.id.rbItem);
            TextView tvContent = (TextView) view.findViewById(R.id.tvContent);

            tvContent.setText(itemResultList[i] + ". " + item.getItemContent());
            // A box is checked only when this option's letter appears in resultArr.
            if (resultArr.contains(itemResultList[i])) {
                rbItem.setChecked(true);
            }
            rbItem.setClickable(false);
            llItem.addView(view);
        }
    }

    protected int provideLayoutResId() {
        return R.layout.widget_course_time_question_detail_view;
    }


}
