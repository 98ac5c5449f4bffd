/*
 * Sends a data-free "refresh" signal from one part of the app to listeners elsewhere, through a
 * broadcast limited to this app's package. register creates a receiver around a listener and
 * attaches it to a Context under a single action. sendBroadcast emits an Intent with that action,
 * and onReceive turns it into an onRefresh call. A broadcast sent while nothing is registered is
 * not kept, so a listener sees only the signals sent between register and unregister.
 */
package com.renletix.aixuebentea.ui.lesson.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class LessonFeedbackListRefreshReceiver extends BroadcastReceiver {
    static String ACTION_LESSON_FEEDBACK_LIST_REFRESH = "action_lesson_feedback_list_refresh";

    private OnLessonFeedbackListRefreshListener listener;

    public LessonFeedbackListRefreshReceiver(OnLessonFeedbackListRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(ACTION_LESSON_FEEDBACK_LIST_REFRESH)) {
            listener.onRefresh();
        }
    }

    public interface OnLessonFeedbackListRefreshListener  {
        void onRefresh();
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_LESSON_FEEDBACK_LIST_REFRESH);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static LessonFeedbackListRefreshReceiver register(Context context, OnLessonFeedbackListRefreshListener listener) {
        LessonFeedbackListRefreshReceiver receiver = new LessonFeedbackListRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_LESSON_FEEDBACK_LIST_REFRESH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    /**
     * A null receiver is skipped, so callers can run cleanup even if register never ran. A
     * non-null receiver must be the one returned by register on this same Context.
     */
    public static void unregister(Context context, LessonFeedbackListRefreshReceiver receiver) {
        if(receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
