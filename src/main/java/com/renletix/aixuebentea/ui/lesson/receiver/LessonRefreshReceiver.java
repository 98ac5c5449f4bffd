/*
 * Signals a data-free refresh inside the app. A receiver built by register wraps the listener and
 * listens on a Context for one action. sendBroadcast emits that action within this app's package,
 * and onReceive forwards it to onRefresh.
 */
package com.renletix.aixuebentea.ui.lesson.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class LessonRefreshReceiver extends BroadcastReceiver {
    static String ACTION_LESSON_REFRESH = "action_lesson_refresh";

    private OnLessonRefreshListener listener;

    public LessonRefreshReceiver(OnLessonRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The filter admits only this action, so this check passes for every broadcast the
        // registered receiver gets.
        if(intent.getAction().equals(ACTION_LESSON_REFRESH)) {
            listener.onRefresh();
        }
    }

    public interface OnLessonRefreshListener  {
        void onRefresh();
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_LESSON_REFRESH);
        intent.setPackage(context.getPackageName());
        // sendBroadcast only queues the Intent; listeners run later on their own receivers'
        // threads, not inside this call.
        context.sendBroadcast(intent);
    }

    public static LessonRefreshReceiver register(Context context, OnLessonRefreshListener listener) {
        LessonRefreshReceiver receiver = new LessonRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_LESSON_REFRESH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void unregister(Context context, LessonRefreshReceiver receiver) {
        if(receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
