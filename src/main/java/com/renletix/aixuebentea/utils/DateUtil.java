package com.renletix.aixuebentea.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 月历用的日期计算
 */
public class DateUtil {

    /** 当月第一天是星期几（Calendar.DAY_OF_WEEK，周日为 1） */
    public static int getFirstDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /** 当月天数 */
    public static int getCurrentMonthLastDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static Date getPreMonth(Date date) {
        return addMonth(date, -1);
    }

    public static Date getNextMonth(Date date) {
        return addMonth(date, 1);
    }

    private static Date addMonth(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    /** 例如 2024年03月 */
    public static String getCurrentYearAndMonth(Date date) {
        return new SimpleDateFormat("yyyy年MM月").format(date);
    }
}
