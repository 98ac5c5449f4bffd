/*
 * Edit form for one choice question tied to a time point. It fills the shared number, content and
 * attachment views from the question it wraps, shows the time point as HH:mm:ss with a picker to
 * change it, and lists the answer items through an adapter. The question object is the shared
 * state. The picker writes the new time point into it at once, the photo button asks the listener
 * to pick an image, and the close icon clears the file path. The typed content reaches the
 * question only when updateData is called.
 */
package com.renletix.aixuebentea.ui.resource.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.resource.CourseTimeQuestionChoiceItemAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.resource.CourseTimeQuestion;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.picker.widget.configure.TimePickerType;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

public class ChoiceCourseTimeQuestionAddView extends CourseTimeQuestionAddView {
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    @Bind(R.id.etTimePoint)
    EditText etTimePoint;
    @Bind(R.id.ivTimePoint)
    ImageView ivTimePoint;

    protected CourseTimeQuestion question;
    private CourseTimeQuestionChoiceItemAdapter mAdapter;
    private TimePickerView mTimePicker;

    public ChoiceCourseTimeQuestionAddView(Context context, CourseTimeQuestion question, ICourseTimeQuestionItemAddViewListener listener) {
        super(context, listener);
        // Stored before initView runs, because initView reads the question; the parent constructor
        // only keeps the context and the listener.
        this.question = question;

        initView();
    }

    protected void initView() {
        // Inflates the layout that provideLayoutResId names into this view and binds the fields,
        // so any replacement layout needs the same ids.
        View view = inflate(getContext(), provideLayoutResId(), this);
        ButterKnife.bind(this, view);

        tvNumber.setText(question.getNumber() + ".");
        etContent.setText(question.getQuestionContent());
        // The attachment frame is shown only when a file path exists; otherwise it keeps the
        // visibility the layout gives it.
        if (StringUtil.isNotEmpty(question.getFilePath())) {
            fmFile.setVisibility(VISIBLE);
            String url = AppHttpClient.getResourceRootUrl() + question.getFilePath();
            ImageViewUtil.loadImage(context, url, ivPicture);
            ivPicture.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The path is joined onto the resource root URL, the same way as the preview
                    // image.
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + question.getFilePath());
                }
            });
        }

        // timePoint is a count of seconds. It is set as the time of day in the device zone, so
        // 3725 reads 01:02:05 in any zone.
        final Calendar calendar = Calendar.getInstance();
        long tp = question.getTimePoint();
        calendar.set(Calendar.HOUR_OF_DAY, (int) (tp / 3600));
        calendar.set(Calendar.MINUTE, (int) (tp / 60 % 60));
        calendar.set(Calendar.SECOND, (int) (tp % 60));
        etTimePoint.setText(StringUtil.dateToString(calendar.getTime(), "HH:mm:ss"));
        ivTimePoint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new picker is built on every tap, and it opens at the time held in calendar.
                mTimePicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelected(Date date, View v) {
                        etTimePoint.setText(StringUtil.dateToString(date, "HH:mm:ss"));
                        // Updating calendar makes the next picker open on the time just chosen.
                        calendar.setTime(date);
                        // Converts back to seconds: 01:02:05 gives 3600 + 120 + 5 = 3725. The date
                        // part of the picked value plays no part.
                        long s = calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND);
                        // Written to the question straight away, unlike the content, which waits
                        // for updateData.
                        question.setTimePoint(s);
                    }
                }).setType(TimePickerType.TIME)
                        .setTitleText("选择时间点")
                        .setDate(calendar).build();
                mTimePicker.show();
            }
        });

        // Code that changes this item list calls refreshChildListView so the list is redrawn.
        mAdapter = new CourseTimeQuestionChoiceItemAdapter(getContext(), question.getItemList());
        listView.setAdapter(mAdapter);
    }

    @OnClick({R.id.imgPhoto, R.id.ivClose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgPhoto:
                // Passes this view's question to the host, which handles the image choice.
                listener.onChooseImage(this.question);
                break;
            case R.id.ivClose:
                // An empty path goes through the parent's setFilePath, which clears the question's
                // file path and hides the attachment frame.
                setFilePath("");
                break;
        }
    }

    @Override
    public CourseTimeQuestion getQuestion() {
        return this.question;
    }

    @Override
    public void refreshChildListView() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateData() {
        // Only the content is copied here, because the time point and the file path are written to
        // the question as soon as they change.
        question.setQuestionContent(etContent.getText().toString());
    }

    protected int provideLayoutResId() {
        return R.layout.widget_choice_course_time_question_add_view;
    }
}
