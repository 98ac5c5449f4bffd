/*
 * Carries a "task clock refresh" signal between screens through a dynamically registered broadcast
 * with a fixed action string. A screen calls register with its listener and keeps the returned
 * receiver, any code calls sendBroadcast, and the listener's onRefresh runs. The screen later
 * passes that same receiver to unregister.
 */
package com.renletix.aixuebentea.ui.taskclock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 作业打卡更新广播
 */
public class TaskClockRefreshReceiver extends BroadcastReceiver {
    /**
     * The only action both the filter and sendBroadcast use, so sender and receiver must agree on
     * this one value.
     */
    static String ACTION_TASK_CLOCK_REFRESH = "action_task_clock_refresh";

    private IOnTaskClockRefreshListener listener;

    public TaskClockRefreshReceiver(IOnTaskClockRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is checked even though the filter admits only this one.
        if(intent.getAction().equals(ACTION_TASK_CLOCK_REFRESH)) {
            listener.onRefresh();
        }
    }

    //发送广播
    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_TASK_CLOCK_REFRESH);
        context.sendBroadcast(intent);
    }

    //注册广播接收者
    public static TaskClockRefreshReceiver register(Context context,IOnTaskClockRefreshListener listener){
        TaskClockRefreshReceiver receiver = new TaskClockRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_TASK_CLOCK_REFRESH);
        // Registration is tied to the given context, so unregister must use a matching context and
        // the returned instance.
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    //取消注册广播接收者
    public static void unregister(Context context,TaskClockRefreshReceiver receiver){
        // Null is ignored, so a screen whose registration never ran can still call this.
        if(receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface IOnTaskClockRefreshListener{
        void onRefresh();
    }
}
