/*
 * Shows one true/false question on a course timeline as read-only. The time point appears as
 * HH:mm:ss, the number and text are joined into one line, and an attached image, if there is one,
 * opens on tap. Two rows, 是 and 否, are listed with no flags set; the right key is given to the
 * adapter, which works out the correct row from it.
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
import com.renletix.aixuebentea.adapter.resource.CourseTimeQuestionTrueFalseItemDetailAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.resource.CourseTimeQuestion;
import com.renletix.aixuebentea.model.resource.CourseTimeQuestionItem;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TrueFalseCourseTimeQuestionDetailView extends CourseTimeQuestionDetailView {
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.ivPicture)
    protected ImageView ivPicture;


    protected CourseTimeQuestion question;
    private CourseTimeQuestionTrueFalseItemDetailAdapter mAdapter;
    private List<CourseTimeQuestionItem> itemList = new ArrayList<>();

    public TrueFalseCourseTimeQuestionDetailView(Context context, CourseTimeQuestion question) {
        super(context);
        // The question must be assigned before initView, because initView reads it for every
        // field.
        this.question = question;
        initView();
    }

    protected void initView() {
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));
        // Time point is stored in seconds. It is set as the time of day in the device zone, so it
        // reads the same in any zone.
        Calendar calendar = Calendar.getInstance();
        long tp = question.getTimePoint();
        // Example: 3725 seconds splits into 1 hour, 2 minutes and 5 seconds, and is shown as
        // 01:02:05.
        calendar.set(Calendar.HOUR_OF_DAY, (int) (tp / 3600));
        calendar.set(Calendar.MINUTE, (int) (tp / 60 % 60));
        calendar.set(Calendar.SECOND, (int) (tp % 60));
        // tvNumber holds the time point here, while the question number goes at the front of
        // tvContent.
        tvNumber.setText(StringUtil.dateToString(calendar.getTime(), "HH:mm:ss"));
        // Example: number 3 with text "Q" shows as "3. Q".
        tvContent.setText(question.getNumber() + ". " + question.getQuestionContent());
        // The picture is only made visible when a file path is set; tapping it downloads or opens
        // the full resource URL.
        if (StringUtil.isNotEmpty(question.getFilePath())) {
            ivPicture.setVisibility(VISIBLE);
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + question.getFilePath(), ivPicture);
            ivPicture.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + question.getFilePath());
                }
            });
        }
        // Both rows start unflagged, because the correct answer comes to the adapter through the
        // right key.
        itemList.add(new CourseTimeQuestionItem(question.getId(), "是", false));
        itemList.add(new CourseTimeQuestionItem(question.getId(), "否", false));
        mAdapter = new CourseTimeQuestionTrueFalseItemDetailAdapter(getContext(), itemList, question.getRightKey());
        listView.setAdapter(mAdapter);
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Inflated by initView; it must contain the ids that both view binders require.
     */
    protected int provideLayoutResId() {
        return R.layout.widget_choice_course_time_question_detail_view;
    }
}
