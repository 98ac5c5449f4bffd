/*
 * Static helpers that open the platform date picker, in some cases followed by a time picker, and
 * report the chosen moment as a java.util.Date through a listener. Each helper starts its pickers
 * at the given date and returns silently when that date is null. They convert between the picker's
 * full year and Date's years-since-1900 form using the deprecated Date accessors, so values are
 * read and built in the device's default time zone. The variants differ only in whether a time
 * step follows and whether the date picker gets a minimum or maximum date.
 */
package com.renletix.aixuebentea.dialog;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Date;

public class DateTimeDialog {
    /**
     * Shows a date picker and, once a date is set, a 12-hour time picker seeded with initDate's
     * hour and minute. The listener gets the combined moment with seconds set to zero.
     */
    public static void showDateTimeDialog(final Context context, final Date initDate, final OnSelectDateTimeListener listener) {
        if (initDate == null) {
            return;
        }

        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // The Date constructor takes the year minus 1900 and a zero-based month,
                        // and the picker reports a full year with a zero-based month. Subtracting
                        // 1900 from the year and passing the month unchanged therefore rebuilds
                        // the picked day exactly.
                        Date date = new Date(year - 1900, monthOfYear, dayOfMonth, hourOfDay, minute, 0);
                        listener.onSelectDateTime(date);
                    }
                }, initDate.getHours(), initDate.getMinutes(), false).show();
            }
        }, initDate.getYear() + 1900, initDate.getMonth(), initDate.getDate()).show();
    }

    /**
     * Same flow as the first variant, but days before minDate, given in epoch milliseconds, cannot
     * be picked.
     */
    public static void showDateTimeDialog(final Context context, final Date initDate, long minDate, final OnSelectDateTimeListener listener) {
        if (initDate == null) {
            return;
        }

        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        Date date = new Date(year - 1900, monthOfYear, dayOfMonth, hourOfDay, minute, 0);
                        listener.onSelectDateTime(date);
                    }
                }, initDate.getHours(), initDate.getMinutes(), false).show();
            }
        }, initDate.getYear() + 1900, initDate.getMonth(), initDate.getDate());
        // Only the date step is bounded: on the minimum day itself, a time earlier than minDate
        // can still be chosen in the time picker.
        dialog.getDatePicker().setMinDate(minDate);
        dialog.show();
    }

    /**
     * Date-only picker; the reported Date falls at midnight local time on the chosen day.
     */
    public static void showDateDialog(Context context, Date date, final OnSelectDateTimeListener listener) {
        if (date == null) {
            return;
        }

        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Date date = new Date(year - 1900, monthOfYear, dayOfMonth, 0, 0, 0);
                listener.onSelectDateTime(date);
            }
        }, date.getYear() + 1900, date.getMonth(), date.getDate());
        dialog.show();
    }

    /**
     * Like showDateDialog, but days after maxDate (epoch milliseconds) are disabled in the picker.
     */
    public static void showDateDialog(Context context, Date date, long maxDate, final OnSelectDateTimeListener listener) {
        if (date == null) {
            return;
        }

        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Date date = new Date(year - 1900, monthOfYear, dayOfMonth, 0, 0, 0);
                listener.onSelectDateTime(date);
            }
        }, date.getYear() + 1900, date.getMonth(), date.getDate());
        dialog.getDatePicker().setMaxDate(maxDate);
        dialog.show();
    }

    /**
     * Date-only picker with a lower bound instead of an upper one; the result is still midnight of
     * the chosen day.
     */
    public static void showDateDialogMin(Context context, Date date, long minDate, final OnSelectDateTimeListener listener) {
        if (date == null) {
            return;
        }

        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Date date = new Date(year - 1900, monthOfYear, dayOfMonth, 0, 0, 0);
                listener.onSelectDateTime(date);
            }
        }, date.getYear() + 1900, date.getMonth(), date.getDate());
        dialog.getDatePicker().setMinDate(minDate);
        dialog.show();
    }

    /**
     * Receives the moment built from the picker values, with zero seconds, and midnight for the
     * date-only helpers.
     */
    public interface OnSelectDateTimeListener {
        void onSelectDateTime(Date date);
    }
}
