/*
 * Carries a refresh signal for association activities, with no payload, between parts of the app.
 * A caller registers a receiver with a listener, sendBroadcast fires the action, and onReceive
 * forwards it to the listener. unregister must be called with the same receiver once the listener
 * should stop hearing it.
 */
package com.renletix.aixuebentea.ui.association.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class AssociationActivityRefreshReceiver extends BroadcastReceiver {
    /**
     * Used by the sender, the filter and the receiver check; changing it in only one place breaks
     * delivery.
     */
    static String ACTION_ASSOCIATION_ACTIVITY_REFRESH = "action_association_activity_refresh";

    private IOnAssociationActivityRefreshListener listener;

    public AssociationActivityRefreshReceiver(IOnAssociationActivityRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_ASSOCIATION_ACTIVITY_REFRESH)) {
            listener.onAssociationActivityRefresh();
        }
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_ASSOCIATION_ACTIVITY_REFRESH);
        // Setting the package limits delivery to receivers in this app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static AssociationActivityRefreshReceiver register(Context context, IOnAssociationActivityRefreshListener listener) {
        AssociationActivityRefreshReceiver receiver = new AssociationActivityRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_ASSOCIATION_ACTIVITY_REFRESH);
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    public static void unregister(Context context, AssociationActivityRefreshReceiver receiver) {
        if (receiver != null) {
            // unregisterReceiver throws if the receiver is not registered, so each receiver should
            // be unregistered once. A null receiver is ignored.
            context.unregisterReceiver(receiver);
        }
    }

    public interface IOnAssociationActivityRefreshListener {
        void onAssociationActivityRefresh();
    }
}
