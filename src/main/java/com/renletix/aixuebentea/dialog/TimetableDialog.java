/*
 * A BaseDialog built around a date picker and a 24-hour time picker. initView finds the views,
 * sets the title from type, and wires Cancel to close the dialog and Save to format the picked
 * values, hand the text to the listener if one is set, then close. Each show resets both pickers
 * to the current moment, and getSelectDate builds the result from zero-padded fields.
 */
package com.renletix.aixuebentea.dialog;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.base.BaseDialog;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a date and time for a start (type 1) or end (type 2) field and hands it to the listener
 * as "yyyy-MM-dd HH:mm". One instance serves both fields: setType switches the title, and the
 * listener set last gets the pick.
 */
public class TimetableDialog extends BaseDialog {
    private int type;
    private OnSelectDateListener listener;
    private TextView tvTitle;
    private DatePicker datePicker;
    private TimePicker timePicker;

    public interface OnSelectDateListener {
        void onSelectDate(String newDate);
    }

    public TimetableDialog(Context context, int type) {
        super(context, true);
        this.type = type;
    }

    /**
     * Before initView has run, the title view is null, so only type is stored and initView applies
     * it later.
     */
    public void setType(int type) {
        this.type = type;
        showTitle();
    }

    public void setOnSelectDateListener(OnSelectDateListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_timetable;
    }

    @Override
    public void initView() {
        tvTitle = (TextView) root.findViewById(R.id.tvTitle);
        datePicker = (DatePicker) root.findViewById(R.id.datePicker);
        timePicker = (TimePicker) root.findViewById(R.id.timePicker);
        // Hours then run from 0 to 23, matching the HH in the result.
        timePicker.setIs24HourView(true);
        showTitle();
        root.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.findViewById(R.id.tvSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelectDate(getSelectDate());
                }
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Each opening starts from now.
        Calendar now = Calendar.getInstance();
        // Calendar months are 0-based like DatePicker's, so MONTH passes through unchanged.
        datePicker.updateDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        timePicker.setCurrentHour(now.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(now.get(Calendar.MINUTE));
    }

    private void showTitle() {
        if (tvTitle != null) {
            // Any type other than 2 shows the start title.
            tvTitle.setText(type == 2 ? "选择结束时间" : "选择开始时间");
        }
    }

    private String getSelectDate() {
        // DatePicker months run from 0 to 11, hence the +1: month index 0 with day 7 at 9:05 gives
        // "-01-07 09:05". Locale.CHINA keeps the digits ASCII whatever the device locale.
        return String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d", datePicker.getYear(), datePicker.getMonth() + 1,
                datePicker.getDayOfMonth(), timePicker.getCurrentHour(), timePicker.getCurrentMinute());
    }
}
