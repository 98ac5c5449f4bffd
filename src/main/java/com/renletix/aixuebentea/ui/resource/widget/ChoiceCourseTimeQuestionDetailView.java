/*
 * Read-only display of one choice question at a time point. tvNumber shows the time point as
 * HH:mm:ss, and the content line joins the question number and its text. An attached picture is
 * shown and opens its file when tapped. The answer items are listed with the question's right key
 * passed to the adapter. Everything is filled once in initView from the constructor's question,
 * and nothing is written back to it.
 */
package com.renletix.aixuebentea.ui.resource.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.resource.CourseTimeQuestionChoiceItemDetailAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.resource.CourseTimeQuestion;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;

import java.util.Calendar;

public class ChoiceCourseTimeQuestionDetailView extends CourseTimeQuestionDetailView {
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.ivPicture)
    protected ImageView ivPicture;

    protected CourseTimeQuestion question;
    private CourseTimeQuestionChoiceItemDetailAdapter mAdapter;

    public ChoiceCourseTimeQuestionDetailView(Context context, CourseTimeQuestion question) {
        super(context);
        // Set before initView, which reads it.
        this.question = question;

        initView();
    }

    protected void initView() {
        View view = inflate(getContext(), provideLayoutResId(), this);
        ButterKnife.bind(this, view);

        // Same conversion as the add view: seconds are set as the time of day in the device zone,
        // so 3725 shows 01:02:05 in any zone.
        Calendar calendar = Calendar.getInstance();
        long tp = question.getTimePoint();
        calendar.set(Calendar.HOUR_OF_DAY, (int) (tp / 3600));
        calendar.set(Calendar.MINUTE, (int) (tp / 60 % 60));
        calendar.set(Calendar.SECOND, (int) (tp % 60));

        // Unlike the add view, this number label holds the time, so 3725 seconds shows 01:02:05,
        // and the question number moves into tvContent.
        tvNumber.setText(StringUtil.dateToString(calendar.getTime(), "HH:mm:ss"));

        // For example, number 3 with text "Why" shows as "3. Why".
        tvContent.setText(question.getNumber() + ". " + question.getQuestionContent());

        // With no file path, the picture keeps the visibility the layout gives it.
        if (StringUtil.isNotEmpty(question.getFilePath())) {
            ivPicture.setVisibility(VISIBLE);
            String url = AppHttpClient.getResourceRootUrl() + question.getFilePath();
            ImageViewUtil.loadImage(context, url, ivPicture);
            ivPicture.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + question.getFilePath());
                }
            });
        }

        // The adapter receives the right key along with the items.
        mAdapter = new CourseTimeQuestionChoiceItemDetailAdapter(getContext(), question.getItemList(), question.getRightKey());
        listView.setAdapter(mAdapter);
    }

    /**
     * The id list is empty, so ButterKnife attaches no click handler to this method.
     */
    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    protected int provideLayoutResId() {
        return R.layout.widget_choice_course_time_question_detail_view;
    }
}
