/*
 * Wraps one app-wide broadcast that tells listening screens to reload leave data. A screen calls
 * register with a listener and keeps the receiver it returns, then later passes that receiver to
 * unregister. Any code can call sendBroadcast, and each receiver still registered then calls its
 * listener's onRefresh.
 */
package com.renletix.aixuebentea.ui.oa.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class OALeaveRefreshReceiver extends BroadcastReceiver {

    /**
     * The sender, the filter and the check in onReceive all read this one field, so they always
     * agree on the action string.
     */
    static String ACTION_OA_LEAVE_REFRESH = "action_oa_leave_refresh";

    private IOnOALeaveRefreshListener listener;

    public OALeaveRefreshReceiver(IOnOALeaveRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_OA_LEAVE_REFRESH)) {
            this.listener.onRefresh();
        }
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_OA_LEAVE_REFRESH);
        context.sendBroadcast(intent);
    }

    public static OALeaveRefreshReceiver register(Context context, IOnOALeaveRefreshListener listener) {
        OALeaveRefreshReceiver receiver = new OALeaveRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_OA_LEAVE_REFRESH);
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    /**
     * A null receiver is skipped, so calling unregister when register never ran does nothing.
     */
    public static void unregister(Context context, OALeaveRefreshReceiver receiver) {
        if (null != receiver) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface IOnOALeaveRefreshListener {
        void onRefresh();
    }
}
