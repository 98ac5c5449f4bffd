/*
 * Carries a bare "group member list changed" signal between screens through Android broadcasts. A
 * screen calls register with a listener and keeps the returned receiver. Any code can then call
 * sendBroadcast to fire the action, and onReceive passes it on to the listener's onRefresh.
 * unregister detaches the receiver when the screen goes away.
 */
package com.renletix.aixuebentea.ui.schadmin.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class TimGroupMemberListRefreshReceiver extends BroadcastReceiver {

    /**
     * The one action that register filters on, sendBroadcast sets and onReceive checks, so the
     * three always agree.
     */
    static String ACTION_LESSON_REFRESH = "action_tim_group_member_list_refresh";
    private OnTimGroupMemberListRefreshListener listener;

    public TimGroupMemberListRefreshReceiver(OnTimGroupMemberListRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent carries no extras, so the listener has to reload its own data when onRefresh
        // is called.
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
     * The returned instance is the handle that unregister needs. Pass it the same Context used
     * here.
     */
    public static TimGroupMemberListRefreshReceiver register(Context context, OnTimGroupMemberListRefreshListener listener) {
        TimGroupMemberListRefreshReceiver timGroupMemberListRefreshReceiver = new TimGroupMemberListRefreshReceiver(listener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_LESSON_REFRESH);
        context.registerReceiver(timGroupMemberListRefreshReceiver, intentFilter);
        return timGroupMemberListRefreshReceiver;
    }

    public static void unregister(Context context, TimGroupMemberListRefreshReceiver timGroupMemberListRefreshReceiver) {
        if (timGroupMemberListRefreshReceiver != null) {
            context.unregisterReceiver(timGroupMemberListRefreshReceiver);
        }
    }

    public interface OnTimGroupMemberListRefreshListener {
        void onRefresh();
    }
}
