/*
 * Tells registered listeners that the timetable should be refreshed. register creates a receiver
 * for the refresh action and registers it on the given context, sendBroadcast sends an intent with
 * only that action and no data, and onReceive calls the listener's onRefresh. Each receiver
 * returned by register is meant to be handed back to unregister.
 */
package com.renletix.aixuebentea.ui.evaluate.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class MyTimeTableRefreshRefreshReceiver extends BroadcastReceiver {
    static String ACTION_MY_TIME_TABLE_REFRESH = "action_my_time_table_refresh";
    /**
     * Must be non-null, because onReceive calls it without a check.
     */
    private IOnRefreshListener listener;

    public MyTimeTableRefreshRefreshReceiver(IOnRefreshListener listener) {
        this.listener = listener;
    }

    public interface IOnRefreshListener {
        void onRefresh();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(ACTION_MY_TIME_TABLE_REFRESH)) {
            listener.onRefresh();
        }
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_MY_TIME_TABLE_REFRESH);
        // Unlike the delete broadcast, no package or token is set, so the intent carries the
        // action alone.
        context.sendBroadcast(intent);
    }

    public static MyTimeTableRefreshRefreshReceiver register(Context context, IOnRefreshListener listener) {
        MyTimeTableRefreshRefreshReceiver receiver = new MyTimeTableRefreshRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_MY_TIME_TABLE_REFRESH);
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    /**
     * Null is tolerated, so unregistering a receiver that was never registered through this class
     * is a no-op.
     */
    public static void unregister(Context context, MyTimeTableRefreshRefreshReceiver receiver) {
        if(receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
