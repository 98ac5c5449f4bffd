/*
 * Signals, through one argument-free broadcast, that online form listings should refresh. register
 * builds a receiver filtered on this action and returns it so it can be unregistered later.
 * sendBroadcast can be called from any context, after which onReceive calls onRefresh on each
 * registered listener.
 */
package com.renletix.aixuebentea.ui.oa.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class OnlineFormRefreshReceiver extends BroadcastReceiver {

    /**
     * This must stay different from ACTION_ONLINE_FORM_DATA_REFRESH; if the two strings matched,
     * either send method would wake both receivers.
     */
    static String ACTION_ONLINE_FORM_REFRESH = "action_online_form_refresh";

    private IOnRefreshListener listener;

    public OnlineFormRefreshReceiver(IOnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_ONLINE_FORM_REFRESH)) {
            this.listener.onRefresh();
        }
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_ONLINE_FORM_REFRESH);
        context.sendBroadcast(intent);
    }

    public static OnlineFormRefreshReceiver register(Context context, IOnRefreshListener listener) {
        OnlineFormRefreshReceiver receiver = new OnlineFormRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_ONLINE_FORM_REFRESH);
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    /**
     * Null is ignored, so a screen may call this even if register never ran.
     */
    public static void unregister(Context context, OnlineFormRefreshReceiver receiver) {
        if (null != receiver) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface IOnRefreshListener {
        void onRefresh();
    }
}
