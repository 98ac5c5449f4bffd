/*
 * Sends and receives a plain association refresh signal with no extras. register returns the
 * receiver that must later be passed to unregister. onReceive calls the listener only when the
 * action matches.
 */
package com.renletix.aixuebentea.ui.association.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class AssociationRefreshReceiver extends BroadcastReceiver {
    /**
     * The same string is used to send, filter and match, so all three stay in step.
     */
    static String ACTION_ASSOCIATION_REFRESH = "action_association_refresh";

    private IOnAssociationRefreshListener listener;

    public AssociationRefreshReceiver(IOnAssociationRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_ASSOCIATION_REFRESH)) {
            listener.onAssociationRefresh();
        }
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_ASSOCIATION_REFRESH);
        // Limits delivery to this app's own receivers.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static AssociationRefreshReceiver register(Context context, IOnAssociationRefreshListener listener) {
        AssociationRefreshReceiver receiver = new AssociationRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_ASSOCIATION_REFRESH);
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    public static void unregister(Context context, AssociationRefreshReceiver receiver) {
        // A null receiver is skipped; unregistering the same one twice makes the platform throw.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface IOnAssociationRefreshListener {
        void onAssociationRefresh();
    }
}
