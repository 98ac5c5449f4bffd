/*
 * Builds the edit form for one true/false question on a course timeline. It shows the question's
 * number, text, optional attached image and time point, plus a 是 row and a 否 row whose right flags
 * come from the question's right key. The time picker writes the chosen seconds straight into the
 * question. The text and the flagged rows only reach the question when updateData runs, so callers
 * should call it before reading getQuestion. Picking an image goes to the listener, and the close
 * button clears the attachment through the parent's setFilePath.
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
import com.renletix.aixuebentea.adapter.resource.CourseTimeQuestionTrueFalseItemAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.resource.CourseTimeQuestion;
import com.renletix.aixuebentea.model.resource.CourseTimeQuestionItem;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.picker.widget.configure.TimePickerType;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TrueFalseCourseTimeQuestionAddView extends CourseTimeQuestionAddView {
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    @Bind(R.id.imgPhoto)
    ImageView imgPhoto;
    @Bind(R.id.etTimePoint)
    EditText etTimePoint;
    @Bind(R.id.ivTimePoint)
    ImageView ivTimePoint;

    /**
     * The edited model itself: the picker and updateData change it in place, so getQuestion
     * returns this same object with the edits.
     */
    protected CourseTimeQuestion question;
    private CourseTimeQuestionTrueFalseItemAdapter mAdapter;
    /**
     * Row 0 is the 是 (true) row and row 1 is the 否 (false) row; updateData depends on this order
     * to rebuild the right key.
     */
    private List<CourseTimeQuestionItem> itemList = new ArrayList<>();
    private TimePickerView mTimePicker;

    public TrueFalseCourseTimeQuestionAddView(Context context, CourseTimeQuestion question, ICourseTimeQuestionItemAddViewListener listener) {
        super(context, listener);
        // The question must be assigned before initView, because initView reads it to fill every
        // field.
        this.question = question;
        initView();
    }

    protected void initView() {
        // Inflates the layout into this view before binding, so the parent's fields and the ones
        // declared here are set before any of them is used below.
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));
        tvNumber.setText(question.getNumber() + ".");
        etContent.setText(question.getQuestionContent());
        // With an empty file path the frame's visibility is left as it is, and no image is loaded.
        if (StringUtil.isNotEmpty(question.getFilePath())) {
            fmFile.setVisibility(VISIBLE);
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + question.getFilePath(), ivPicture);
            ivPicture.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + question.getFilePath());
                }
            });
        }
        // Time point is stored in seconds. It is set as the time of day in the device zone, so 90
        // reads 00:01:30 in any zone.
        Calendar calendar = Calendar.getInstance();
        long tp = question.getTimePoint();
        // Example: a time point of 3725 gives hour 3725/3600 = 1, minute 62 % 60 = 2 and second 5,
        // so the field shows 01:02:05.
        calendar.set(Calendar.HOUR_OF_DAY, (int) (tp / 3600));
        calendar.set(Calendar.MINUTE, (int) (tp / 60 % 60));
        calendar.set(Calendar.SECOND, (int) (tp % 60));
        etTimePoint.setText(StringUtil.dateToString(calendar.getTime(), "HH:mm:ss"));
        ivTimePoint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is built on each tap, opening at the calendar's time; the callback
                // updates that same calendar, so the next picker opens at the last chosen time.
                mTimePicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelected(Date date, View v) {
                        etTimePoint.setText(StringUtil.dateToString(date, "HH:mm:ss"));
                        calendar.setTime(date);
                        // Example: choosing 01:02:05 stores 3600 + 120 + 5 = 3725 seconds at once,
                        // without waiting for updateData.
                        long time = calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND);
                        question.setTimePoint(time);
                    }
                }).setType(TimePickerType.TIME).setTitleText("选择时间点").setDate(calendar).build();
                mTimePicker.show();
            }
        });
        // A row starts flagged only when the right key is exactly "T" (是) or "F" (否); a key such
        // as "TF" or "" flags neither row.
        itemList.add(new CourseTimeQuestionItem(question.getId(), "是", question.getRightKey().equals("T")));
        itemList.add(new CourseTimeQuestionItem(question.getId(), "否", question.getRightKey().equals("F")));
        mAdapter = new CourseTimeQuestionTrueFalseItemAdapter(getContext(), itemList);
        listView.setAdapter(mAdapter);
    }

    @OnClick({R.id.ivClose, R.id.imgPhoto})
    public void onClick(View view) {
        // ivClose removes the attachment by setting an empty path; imgPhoto passes this question
        // to the listener, which picks the image.
        switch (view.getId()) {
            case R.id.ivClose:
                setFilePath("");
                break;
            case R.id.imgPhoto:
                listener.onChooseImage(question);
                break;
        }
    }

    /**
     * Inflated by initView; it must contain every id that the view binders require.
     */
    protected int provideLayoutResId() {
        return R.layout.widget_choice_course_time_question_add_view;
    }


    @Override
    public CourseTimeQuestion getQuestion() {
        return question;
    }

    @Override
    public void refreshChildListView() {
        // Redraws the rows from the adapter after their right flags have changed.
        this.mAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the edited text into the question and rebuilds the right key from the flagged rows;
     * the time point is left alone because the picker has already stored it.
     */
    @Override
    public void updateData() {
        question.setQuestionContent(etContent.getText().toString());
        String rightKey = "";
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).isRight()) {
                // The key is built by joining letters: only row 1 flagged gives "F", both rows
                // give "TF", and no flagged row gives "".
                rightKey = rightKey + (i == 0 ? "T" : "F");
            }
        }
        question.setRightKey(rightKey);
    }
}
