/*
 * Emits a data-free refresh signal through a broadcast kept inside this app's package, and
 * converts that signal back into a listener call. register wraps a listener in a new receiver and
 * attaches it to a Context with a filter for the single action. sendBroadcast sends the action,
 * and onReceive calls onRefresh. A listener hears only broadcasts sent while its receiver is
 * registered; unregister takes the same receiver to stop them.
 */
package com.renletix.aixuebentea.ui.lesson.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class LessonSubGroupFeedbackListRefreshReceiver extends BroadcastReceiver {
    static String ACTION_LESSON_SUB_GROUP_FEEDBACK_LIST_REFRESH = "action_lesson_sub_group_feedback_list_refresh";

    private OnLessonSubGroupFeedbackListRefreshListener listener;

    public LessonSubGroupFeedbackListRefreshReceiver(OnLessonSubGroupFeedbackListRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(ACTION_LESSON_SUB_GROUP_FEEDBACK_LIST_REFRESH)) {
            listener.onRefresh();
        }
    }

    public interface OnLessonSubGroupFeedbackListRefreshListener  {
        void onRefresh();
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_LESSON_SUB_GROUP_FEEDBACK_LIST_REFRESH);
        intent.setPackage(context.getPackageName());
        // The Intent reaches every receiver of this class currently registered in the app, so each
        // registered listener gets its own onRefresh call.
        context.sendBroadcast(intent);
    }

    public static LessonSubGroupFeedbackListRefreshReceiver register(Context context, OnLessonSubGroupFeedbackListRefreshListener listener) {
        LessonSubGroupFeedbackListRefreshReceiver receiver = new LessonSubGroupFeedbackListRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_LESSON_SUB_GROUP_FEEDBACK_LIST_REFRESH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void unregister(Context context, LessonSubGroupFeedbackListRefreshReceiver receiver) {
        if(receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
