// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.picker.widget;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectChangeListener;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Date/time picker made by TimePickerBuilder: one wheel per shown field (year, month, day,
 * hour, minute, second). Confirm hands the picked date to the select listener; each wheel turn
 * goes to the change listener.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /**
     * The day wheel here always runs from 1 to 31, whatever month is picked. pickedDate clamps a
     * day that is too long for its month when it reads the wheels, so 31 with April picked gives
     * 30. The XUI picker instead shrinks its day wheel to the length of the picked month.
     */
    private static final int[][] RANGES = {{1970, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener mSelectListener;
    private final OnTimeSelectChangeListener mChangeListener;
    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];
    private final Calendar mDate = Calendar.getInstance();

    public TimePickerView(Context context, String title, boolean[] type, Calendar date,
                          OnTimeSelectListener selectListener, OnTimeSelectChangeListener changeListener) {
        super(context, title);
        mSelectListener = selectListener;
        mChangeListener = changeListener;
        for (int i = 0; i < FIELDS.length; i++) {
            if (type != null && i < type.length && !type[i]) continue;
            final int unit = i;
            NumberPicker wheel = addColumn();
            wheel.setMinValue(RANGES[i][0]);
            wheel.setMaxValue(RANGES[i][1]);
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return (unit >= 3 && value < 10 ? "0" : "") + value + UNITS[unit];
                }
            });
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (mChangeListener != null) mChangeListener.onTimeSelectChanged(pickedDate());
                }
            });
            mWheels[i] = wheel;
        }
        setDate(date);
    }

    /** Turns the wheels to date (null: now). */
    public void setDate(Calendar date) {
        mDate.setTimeInMillis(date == null ? System.currentTimeMillis() : date.getTimeInMillis());
        for (int i = 0; i < FIELDS.length; i++) {
            if (mWheels[i] == null) continue;
            int value = mDate.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
            mWheels[i].setValue(value);
        }
    }

    private Date pickedDate() {
        Calendar c = (Calendar) mDate.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (mWheels[i] == null || FIELDS[i] == Calendar.DAY_OF_MONTH) continue;
            c.set(FIELDS[i], mWheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
        }
        int day = mWheels[2] != null ? mWheels[2].getValue() : mDate.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c.getTime();
    }

    @Override
    protected void onConfirm(View confirmButton) {
        Date date = pickedDate();
        mDate.setTime(date);
        if (mSelectListener != null) mSelectListener.onTimeSelected(date, confirmButton);
    }
}
