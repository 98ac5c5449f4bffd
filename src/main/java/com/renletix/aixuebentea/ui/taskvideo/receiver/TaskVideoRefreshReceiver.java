/*
 * Passes a task-video refresh signal between screens by system broadcast. sendBroadcast sends an
 * intent with the action and a publish flag. register creates a receiver filtered to that action
 * and registers it. onReceive hands the flag to the listener given at construction. Callers keep
 * the receiver that register returns and pass it to unregister.
 */
package com.renletix.aixuebentea.ui.taskvideo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class TaskVideoRefreshReceiver extends BroadcastReceiver {
    static String ACTION_TASKVIDEO__REFRESH = "action_taskvideo_refresh";

    public interface IOnTaskVideoRefreshListener {
        void onRefresh(boolean isPublish);
    }

    private IOnTaskVideoRefreshListener listener;

    public TaskVideoRefreshReceiver(IOnTaskVideoRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The filter set up in register already limits delivery to this action; the check also
        // guards any other registration.
        if (intent.getAction().equals(ACTION_TASKVIDEO__REFRESH)) {
            // A broadcast without the extra counts as not published.
            boolean isPublish = intent.getBooleanExtra("publish", false);
            listener.onRefresh(isPublish);
        }
    }

    public static void sendBroadcast(Context context, boolean isPublish) {
        Intent intent = new Intent();
        intent.setAction(ACTION_TASKVIDEO__REFRESH);
        intent.putExtra("publish", isPublish);
        context.sendBroadcast(intent);
    }

    public static TaskVideoRefreshReceiver register(Context context, IOnTaskVideoRefreshListener listener) {
        TaskVideoRefreshReceiver receiver = new TaskVideoRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_TASKVIDEO__REFRESH);
        context.registerReceiver( receiver, filter );
        return receiver;
    }

    public static void unregister(Context context, TaskVideoRefreshReceiver receiver) {
        // A null receiver is ignored, so unregister can be called even if register never ran.
        if(receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
