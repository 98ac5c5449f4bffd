/*
 * Lets one part of the app ask listeners to reload the lesson list through a single broadcast
 * action with no extras. `register` creates and subscribes a receiver, `sendBroadcast` fires the
 * action, and each registered receiver calls `onLessonRefresh` on its listener.
 */
package com.renletix.aixuebentea.ui.teachlesson.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class TeachLessonRefreshReceiver extends BroadcastReceiver {
    static String ACTION_TEACH_LESSON_REFRESH = "action_teach_lesson_refresh";
    private IOnLessonRefreshListener listener;

    public TeachLessonRefreshReceiver(IOnLessonRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_TEACH_LESSON_REFRESH)) {
            listener.onLessonRefresh();
        }
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_TEACH_LESSON_REFRESH);
        context.sendBroadcast(intent);
    }

    /**
     * Keep the returned instance; the same object must be passed to `unregister`, and each call
     * adds another subscription.
     */
    public static TeachLessonRefreshReceiver register(Context context, IOnLessonRefreshListener listener) {
        TeachLessonRefreshReceiver receiver = new TeachLessonRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_TEACH_LESSON_REFRESH);
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    public static void unregister(Context context, TeachLessonRefreshReceiver receiver) {
        // Null is ignored, so teardown is harmless when registration never happened.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface IOnLessonRefreshListener {
        void onLessonRefresh();
    }
}
