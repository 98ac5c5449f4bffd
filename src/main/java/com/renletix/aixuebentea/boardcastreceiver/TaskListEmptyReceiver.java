/*
 * Signals, with no payload, that a task list has become empty, from any sender holding a Context
 * to a listener attached through register. The broadcast carries only its action and this app's
 * package, and onReceive calls onTaskListEmpty for each matching delivery, so repeated sends give
 * repeated callbacks.
 */
package com.renletix.aixuebentea.boardcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class TaskListEmptyReceiver extends BroadcastReceiver {
    static String ACTION_TASK_LIST_EMPTY = "action_task_list_empty";
    private OnTaskListEmptyListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_TASK_LIST_EMPTY)) {
            // No data is read, so the listener must look up any state it needs itself.
            listener.onTaskListEmpty();
        }
    }

    public TaskListEmptyReceiver(OnTaskListEmptyListener listener) {
        this.listener = listener;
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_TASK_LIST_EMPTY);
        // Even with no extras, the package limit keeps the signal inside this app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static TaskListEmptyReceiver register(Context context, OnTaskListEmptyListener listener) {
        TaskListEmptyReceiver receiver;
        receiver = new TaskListEmptyReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_TASK_LIST_EMPTY);
        // On Android 13 and later the receiver is not exported, shutting out other apps'
        // broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }

        return receiver;
    }

    public static void unregister(Context context, TaskListEmptyReceiver receiver) {
        // Passing null does nothing, so callers may pass a receiver field that was never set.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface OnTaskListEmptyListener {
        void onTaskListEmpty();
    }
}
