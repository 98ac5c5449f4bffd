/*
 * Sends a data-free refresh signal inside the app. register attaches a listener-backed receiver to
 * a Context, sendBroadcast emits the matching action, and onReceive calls the listener's
 * onRefresh. Delivery happens only while the receiver is registered, and sendBroadcast returns
 * before any listener has run.
 */
package com.renletix.aixuebentea.ui.lesson.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class LessonItemRefreshReceiver extends BroadcastReceiver {
    static String ACTION_LESSON_ITEM_REFRESH = "action_lesson_item_refresh";

    private OnLessonItemRefreshListener listener;

    public LessonItemRefreshReceiver(OnLessonItemRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(ACTION_LESSON_ITEM_REFRESH)) {
            listener.onRefresh();
        }
    }

    public interface OnLessonItemRefreshListener  {
        void onRefresh();
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_LESSON_ITEM_REFRESH);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static LessonItemRefreshReceiver register(Context context, OnLessonItemRefreshListener listener) {
        LessonItemRefreshReceiver receiver = new LessonItemRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_LESSON_ITEM_REFRESH);
        // On Android 13 and later the registration takes an export flag. RECEIVER_NOT_EXPORTED
        // stops other apps from delivering this action to the receiver. Older versions use the
        // two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void unregister(Context context, LessonItemRefreshReceiver receiver) {
        if(receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
