/*
 * Relays a home-visiting refresh signal between app components through an Android broadcast that
 * carries one fixed action string. sendBroadcast fires the intent, and register builds a receiver
 * around a listener and registers it for that action. onReceive forwards matching intents to the
 * listener's onRefresh, and unregister should be called with the same context and receiver.
 */
package com.renletix.aixuebentea.ui.homevisiting.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HomeVisitingRefreshReceiver extends BroadcastReceiver {
    static String ACTION_HOME_VISITING_REFRESH = "action_home_visiting_refresh";

    private OnHomeVisitingRefreshListener listener;

    public HomeVisitingRefreshReceiver(OnHomeVisitingRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The filter already limits delivery to this action; the check keeps other intents away
        // from the listener if the receiver is ever registered more broadly.
        if (intent.getAction().equals(ACTION_HOME_VISITING_REFRESH)) {
            listener.onRefresh();
        }
    }

    /**
     * The intent has no component or package set, so every receiver registered for this action
     * gets it.
     */
    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_HOME_VISITING_REFRESH);
        context.sendBroadcast(intent);
    }

    public static HomeVisitingRefreshReceiver register(Context context, OnHomeVisitingRefreshListener listener) {
        HomeVisitingRefreshReceiver receiver = new HomeVisitingRefreshReceiver(listener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_HOME_VISITING_REFRESH);
        context.registerReceiver(receiver, intentFilter);
        return receiver;
    }

    public static void unregister(Context context, HomeVisitingRefreshReceiver receiver) {
        // A null receiver is skipped, so callers can unregister even when register never ran.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface OnHomeVisitingRefreshListener {
        void onRefresh();
    }
    
}
