/*
 * Lets the user choose a start date and an end date and returns both to the calling activity. Both
 * text views start at today's date in yyyy-MM-dd form. Tapping one opens its picker on the date
 * currently shown, and the picker writes the selection back into that text view. The set button
 * puts both strings into the result intent with RESULT_OK and finishes. The text views are the
 * only place the chosen dates are kept.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

/**
 * 请选择查询时间页面
 */
public class SetSearchTimeActivity extends BaseTitleBarActivity {

    @Bind(R.id.tvStartDate)
    TextView tvStartDate;
    @Bind(R.id.tvEndDate)
    TextView tvEndDate;

    private TimePickerView mStartDatePicker;
    private TimePickerView mEndDatePicker;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The displayed text also serves as state: onClick parses it back with the same pattern to
        // seed the picker, so both formats must stay identical.
        tvStartDate.setText(StringUtil.dateToString(new Date(), "yyyy-MM-dd"));
        tvEndDate.setText(StringUtil.dateToString(new Date(), "yyyy-MM-dd"));
        initDatePicker();
    }

    private void initDatePicker() {
        // Each picker is built once and reused; setDate in onClick gives it its starting date
        // every time it opens.
        mStartDatePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelected(Date date, View v) {
                tvStartDate.setText(StringUtil.dateToString(date, "yyyy-MM-dd"));
            }
        }).setTitleText("设置开始日期").build();
        mEndDatePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelected(Date date, View v) {
                tvEndDate.setText(StringUtil.dateToString(date, "yyyy-MM-dd"));
            }
        }).setTitleText("设置结束日期").build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @OnClick({R.id.tvStartDate, R.id.tvEndDate, R.id.tvSet})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvStartDate:
                Calendar startDate = Calendar.getInstance();
                // Parsing uses the same pattern as the formatting, so the picker opens on whatever
                // date is currently shown.
                startDate.setTime(StringUtil.stringToDate(tvStartDate.getText().toString(), "yyyy-MM-dd"));
                mStartDatePicker.setDate(startDate);
                mStartDatePicker.show();
                break;
            case R.id.tvEndDate:
                Calendar endDate = Calendar.getInstance();
                endDate.setTime(StringUtil.stringToDate(tvEndDate.getText().toString(), "yyyy-MM-dd"));
                mEndDatePicker.setDate(endDate);
                mEndDatePicker.show();
                break;
            case R.id.tvSet:
                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_START_DATE, tvStartDate.getText().toString());
                intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_END_DATE, tvEndDate.getText().toString());
                // setResult only reaches a caller that started this page for a result; that caller
                // gets the two yyyy-MM-dd strings under the evaluate date keys.
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_search_time;
    }

    @Override
    protected String getPageTitle() {
        return "请选择查询时间";
    }
}
