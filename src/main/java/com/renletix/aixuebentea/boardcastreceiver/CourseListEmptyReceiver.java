/*
 * Notifies listeners that a course list has become empty, using an in-app broadcast with no
 * extras. register builds the receiver and its one-action filter, sendBroadcast triggers it, and
 * onReceive forwards the signal to the listener.
 */
package com.renletix.aixuebentea.boardcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class CourseListEmptyReceiver extends BroadcastReceiver {
    /**
     * sendBroadcast and register share this value, so the action in the intent matches the filter.
     */
    static String ACTION_COURSE_LIST_EMPTY = "action_course_list_empty";

    public interface OnCourseListEmptyListener {
        void onCourseListEmpty();
    }

    private OnCourseListEmptyListener listener;

    public CourseListEmptyReceiver(OnCourseListEmptyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only the action is checked; each matching broadcast calls the listener once for every
        // registered receiver.
        if (action.equals(ACTION_COURSE_LIST_EMPTY)) {
            listener.onCourseListEmpty();
        }
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_COURSE_LIST_EMPTY);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static CourseListEmptyReceiver register(Context context, OnCourseListEmptyListener listener) {
        CourseListEmptyReceiver receiver = new CourseListEmptyReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_COURSE_LIST_EMPTY);
        // From Tiramisu on, the not-exported flag blocks broadcasts from other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void unregister(Context context, CourseListEmptyReceiver receiver) {
        // Null-safe, so owners can call it in teardown whether or not register ran.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
