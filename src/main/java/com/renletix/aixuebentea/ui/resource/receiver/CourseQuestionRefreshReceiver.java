/*
 * Wraps one broadcast action so one part of the app can tell others to reload their course
 * questions. Callers subscribe through register, which builds the receiver around a listener and
 * registers it for the action. sendBroadcast fires the action from any context, and onReceive
 * calls the listener when a matching intent arrives. The instance that register returns must be
 * kept, because unregister needs that same instance.
 */
package com.renletix.aixuebentea.ui.resource.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class CourseQuestionRefreshReceiver extends BroadcastReceiver {
    static String ACTION_COURSE_QUESTION_REFRESH = "action_course_question_refresh";

    public interface OnCourseQuestionRefreshListener {
        void onRefresh();
    }

    private OnCourseQuestionRefreshListener listener;

    public CourseQuestionRefreshReceiver(OnCourseQuestionRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The filter built in register already limits delivery to this action, so the listener
        // runs only for refresh intents.
        if (intent.getAction().equals(ACTION_COURSE_QUESTION_REFRESH)) {
            this.listener.onRefresh();
        }
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_COURSE_QUESTION_REFRESH);
        context.sendBroadcast(intent);
    }

    public static CourseQuestionRefreshReceiver register(Context context, OnCourseQuestionRefreshListener listener) {
        CourseQuestionRefreshReceiver receiver = new CourseQuestionRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_COURSE_QUESTION_REFRESH);
        context.registerReceiver(receiver, filter);

        return receiver;
    }

    /**
     * A null receiver is skipped, so teardown code can call this whether or not register ran.
     */
    public static void unregister(Context context, CourseQuestionRefreshReceiver receiver) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
