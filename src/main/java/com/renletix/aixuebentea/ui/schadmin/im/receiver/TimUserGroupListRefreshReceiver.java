/*
 * Signals that the user's group list should be reloaded, using one private broadcast action.
 * Callers obtain a receiver from register, which stores their listener and registers for the
 * action. sendBroadcast fires the action, and each registered receiver calls onRefresh. The caller
 * hands the same receiver back to unregister when done.
 */
package com.renletix.aixuebentea.ui.schadmin.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class TimUserGroupListRefreshReceiver extends BroadcastReceiver {

    static String ACTION_LESSON_REFRESH = "action_tim_user_group_list_refresh";
    private OnTimUserGroupListRefreshListener listener;

    /**
     * The listener is held for the receiver's whole life and is called on each matching broadcast
     * until unregister runs.
     */
    public TimUserGroupListRefreshReceiver(OnTimUserGroupListRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A receiver registered this way without a Handler runs onReceive on the main thread, so
        // onRefresh may touch views directly.
        if (intent.getAction().equals(ACTION_LESSON_REFRESH)) {
            listener.onRefresh();
        }
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_LESSON_REFRESH);
        context.sendBroadcast(intent);
    }

    public static TimUserGroupListRefreshReceiver register(Context context, OnTimUserGroupListRefreshListener listener) {
        TimUserGroupListRefreshReceiver timUserGroupListRefreshReceiver = new TimUserGroupListRefreshReceiver(listener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_LESSON_REFRESH);
        context.registerReceiver(timUserGroupListRefreshReceiver, intentFilter);
        return timUserGroupListRefreshReceiver;
    }

    /**
     * Safe to call with the null left by a screen that never registered. A non-null receiver must
     * still be registered on this Context.
     */
    public static void unregister(Context context, TimUserGroupListRefreshReceiver timUserGroupListRefreshReceiver) {
        if (timUserGroupListRefreshReceiver != null) {
            context.unregisterReceiver(timUserGroupListRefreshReceiver);
        }
    }

    public interface OnTimUserGroupListRefreshListener {
        void onRefresh();
    }
}
