/*
 * Carries one argument-free broadcast that signals online form data should be reloaded. register
 * attaches a new receiver filtered on this action and returns it. sendBroadcast fires the action,
 * and each receiver still registered calls its listener's onRefresh. unregister detaches a
 * receiver that register returned and ignores null.
 */
package com.renletix.aixuebentea.ui.oa.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class OnlineFormDataRefreshReceiver extends BroadcastReceiver {

    /**
     * This string differs from the form-list refresh action in this package, so the two receivers
     * do not trigger each other.
     */
    static String ACTION_ONLINE_FORM_DATA_REFRESH = "action_online_form_data_refresh";

    private IOnRefreshListener listener;

    public OnlineFormDataRefreshReceiver(IOnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_ONLINE_FORM_DATA_REFRESH)) {
            this.listener.onRefresh();
        }
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_ONLINE_FORM_DATA_REFRESH);
        context.sendBroadcast(intent);
    }

    public static OnlineFormDataRefreshReceiver register(Context context, IOnRefreshListener listener) {
        OnlineFormDataRefreshReceiver receiver = new OnlineFormDataRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_ONLINE_FORM_DATA_REFRESH);
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    public static void unregister(Context context, OnlineFormDataRefreshReceiver receiver) {
        if (null != receiver) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface IOnRefreshListener {
        void onRefresh();
    }
}
