/*
 * Relays a "user list changed" event across the app as a broadcast without payload. register
 * builds a receiver around a listener and subscribes it to the action. sendBroadcast publishes the
 * action, onReceive turns it into onRefresh, and unregister releases the receiver given back by
 * register.
 */
package com.renletix.aixuebentea.ui.schadmin.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class TimUserListRefreshReceiver extends BroadcastReceiver {

    /**
     * Shared by the filter, the outgoing intent and the check in onReceive. Changing it changes
     * all three together.
     */
    static String ACTION_LESSON_REFRESH = "action_tim_user_list_refresh";
    private OnTimUserListRefreshListener listener;

    public TimUserListRefreshReceiver(OnTimUserListRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored. The listener gets no data, only the call.
        if (intent.getAction().equals(ACTION_LESSON_REFRESH)) {
            listener.onRefresh();
        }
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_LESSON_REFRESH);
        context.sendBroadcast(intent);
    }

    /**
     * Returns a fresh receiver per call, so a caller must keep this exact instance to unregister
     * it later.
     */
    public static TimUserListRefreshReceiver register(Context context, OnTimUserListRefreshListener listener) {
        TimUserListRefreshReceiver timUserListRefreshReceiver = new TimUserListRefreshReceiver(listener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_LESSON_REFRESH);
        context.registerReceiver(timUserListRefreshReceiver, intentFilter);
        return timUserListRefreshReceiver;
    }

    public static void unregister(Context context, TimUserListRefreshReceiver timUserListRefreshReceiver) {
        if (timUserListRefreshReceiver != null) {
            context.unregisterReceiver(timUserListRefreshReceiver);
        }
    }

    public interface OnTimUserListRefreshListener {
        void onRefresh();
    }
}
