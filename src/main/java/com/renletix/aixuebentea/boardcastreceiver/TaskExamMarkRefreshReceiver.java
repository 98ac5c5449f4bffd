/*
 * Notifies a registered listener with one task-exam user id, sent as a long extra through a
 * broadcast limited to this app's package. sendBroadcast stores the id under ConstantsUtil.BUNDLE,
 * and onReceive reads it back and passes it on unchanged. register returns the receiver that
 * unregister later needs.
 */
package com.renletix.aixuebentea.boardcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebentea.utils.ConstantsUtil;

public class TaskExamMarkRefreshReceiver extends BroadcastReceiver {
    static String ACTION_TASK_EXAM_REFRESH = "action_task_exam_refresh";
    private IOnTaskExamRefreshListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_TASK_EXAM_REFRESH)) {
            // Without the extra the listener gets 0, so it cannot tell a missing id from an id of
            // 0.
            long taskExamUserId = intent.getLongExtra(ConstantsUtil.BUNDLE, 0);
            listener.onTaskExamRefresh(taskExamUserId);
        }
    }

    public TaskExamMarkRefreshReceiver(IOnTaskExamRefreshListener listener) {
        this.listener = listener;
    }

    public static void sendBroadcast(Context context, long taskExamUserId) {
        Intent intent = new Intent();
        intent.setAction(ACTION_TASK_EXAM_REFRESH);
        // The long overload of putExtra is used because taskExamUserId is a long, matching
        // getLongExtra in onReceive; an int stored here would make getLongExtra return its default
        // 0.
        intent.putExtra(ConstantsUtil.BUNDLE, taskExamUserId);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static TaskExamMarkRefreshReceiver register(Context context, IOnTaskExamRefreshListener listener) {
        TaskExamMarkRefreshReceiver receiver;
        receiver = new TaskExamMarkRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_TASK_EXAM_REFRESH);
        // Android 13 and later get the not-exported flag, so other apps' broadcasts are not
        // delivered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }

        return receiver;
    }

    public static void unregister(Context context, TaskExamMarkRefreshReceiver receiver) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface IOnTaskExamRefreshListener {
        void onTaskExamRefresh(long taskExamUserId);
    }
}
