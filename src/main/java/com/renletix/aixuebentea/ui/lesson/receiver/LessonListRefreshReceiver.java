/*
 * Delivers a data-free refresh signal within the app through a package-scoped broadcast. register
 * creates a receiver for a listener and attaches it to a Context, sendBroadcast emits the action,
 * and onReceive forwards it to onRefresh. Stopping delivery takes unregister with the same Context
 * and receiver.
 */
package com.renletix.aixuebentea.ui.lesson.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class LessonListRefreshReceiver extends BroadcastReceiver {
    static String ACTION_LESSON_LIST_REFRESH = "action_lesson_list_refresh";

    private OnLessonListRefreshListener listener;

    public LessonListRefreshReceiver(OnLessonListRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(ACTION_LESSON_LIST_REFRESH)) {
            listener.onRefresh();
        }
    }

    public interface OnLessonListRefreshListener  {
        void onRefresh();
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_LESSON_LIST_REFRESH);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static LessonListRefreshReceiver register(Context context, OnLessonListRefreshListener listener) {
        // Each call creates a new receiver. Registering twice gives two receivers, and each one
        // calls its own listener for every broadcast, so the caller must keep this return value to
        // unregister it later.
        LessonListRefreshReceiver receiver = new LessonListRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_LESSON_LIST_REFRESH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void unregister(Context context, LessonListRefreshReceiver receiver) {
        if(receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
