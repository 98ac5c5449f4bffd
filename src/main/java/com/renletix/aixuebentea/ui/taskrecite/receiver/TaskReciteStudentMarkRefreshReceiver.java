/*
 * Sends and receives an in-app signal carrying a position and a total count. `register` creates a
 * receiver around a listener and registers it for the one action string. `sendBroadcast` packs the
 * two ints into an Intent with that action. `onReceive` unpacks them and forwards them to the
 * listener's `onRefresh`. Each `register` call should be matched by `unregister` on the same
 * context with the returned receiver.
 */
package com.renletix.aixuebentea.ui.taskrecite.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.renletix.aixuebentea.utils.ConstantsUtil;

public class TaskReciteStudentMarkRefreshReceiver extends BroadcastReceiver {
    static String ACTION_TASKRECITE_STUDENT_MARK_REFRESH = "action_taskrecite_student_mark_refresh";
    private IOnTaskReciteMarkRefreshListener listener;

    public TaskReciteStudentMarkRefreshReceiver(IOnTaskReciteMarkRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The filter built in `register` admits only this action, so this check simply keeps any
        // other intent from reaching the listener.
        if(intent.getAction().equals(ACTION_TASKRECITE_STUDENT_MARK_REFRESH)){
           // A missing extra reads as 0 for both the position and the total.
           int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, 0);
           int totalNum = intent.getIntExtra(ConstantsUtil.BUNDLE, 0);
           listener.onRefresh(position, totalNum);
        }
    }

    //发送广播
    public static void sendBroadcast(Context context, int position, int totalNum){
        Intent intent = new Intent();
        intent.setAction(ACTION_TASKRECITE_STUDENT_MARK_REFRESH);
        intent.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
        intent.putExtra(ConstantsUtil.BUNDLE, totalNum);
        context.sendBroadcast(intent);
    }

    //注册广播
    public static TaskReciteStudentMarkRefreshReceiver register(Context context, IOnTaskReciteMarkRefreshListener listener){
        TaskReciteStudentMarkRefreshReceiver receiver = new TaskReciteStudentMarkRefreshReceiver(listener);
        IntentFilter filter =  new IntentFilter();
        filter.addAction(ACTION_TASKRECITE_STUDENT_MARK_REFRESH);
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    //解注册广播
    public static void unregister(Context context, TaskReciteStudentMarkRefreshReceiver receiver){
        // A null receiver is skipped, so callers can unregister in teardown even when `register`
        // never ran.
        if(receiver != null){
            context.unregisterReceiver(receiver);
        }
    }

    public interface  IOnTaskReciteMarkRefreshListener{
        void onRefresh(int position, int totalNum);
    }
}
