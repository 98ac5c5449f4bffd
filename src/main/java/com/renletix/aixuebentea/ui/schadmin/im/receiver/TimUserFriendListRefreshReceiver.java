/*
 * Sends a no-data "friend list changed" notice from any code to screens that asked for it.
 * register wraps a listener in a new receiver listening for one action, sendBroadcast emits that
 * action, onReceive calls the listener's onRefresh, and unregister removes the receiver. A screen
 * must register before a broadcast to hear it.
 */
package com.renletix.aixuebentea.ui.schadmin.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class TimUserFriendListRefreshReceiver extends BroadcastReceiver {

    static String ACTION_LESSON_REFRESH = "action_tim_user_friend_list_refresh";
    private OnTimUserFriendListRefreshListener listener;

    public TimUserFriendListRefreshReceiver(OnTimUserFriendListRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_LESSON_REFRESH)) {
            listener.onRefresh();
        }
    }

    /**
     * Sends an implicit broadcast with only the action set. Every receiver currently registered
     * through register is notified, and none are if nothing is registered.
     */
    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_LESSON_REFRESH);
        context.sendBroadcast(intent);
    }

    /**
     * Each call makes a new receiver, so two calls give two listeners that both fire on one
     * broadcast and must each be unregistered.
     */
    public static TimUserFriendListRefreshReceiver register(Context context, OnTimUserFriendListRefreshListener listener) {
        TimUserFriendListRefreshReceiver timUserFriendListRefreshReceiver = new TimUserFriendListRefreshReceiver(listener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_LESSON_REFRESH);
        context.registerReceiver(timUserFriendListRefreshReceiver, intentFilter);
        return timUserFriendListRefreshReceiver;
    }

    /**
     * A null handle is skipped, so this can be called even if register never ran. Android throws
     * IllegalArgumentException for an instance that is not currently registered.
     */
    public static void unregister(Context context, TimUserFriendListRefreshReceiver timUserFriendListRefreshReceiver) {
        if (timUserFriendListRefreshReceiver != null) {
            context.unregisterReceiver(timUserFriendListRefreshReceiver);
        }
    }

    public interface OnTimUserFriendListRefreshListener {
        void onRefresh();
    }
}
