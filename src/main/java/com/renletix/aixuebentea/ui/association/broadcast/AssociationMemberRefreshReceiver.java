/*
 * Broadcasts that one association's members changed, carrying the Association object with the
 * signal. sendBroadcast puts it in the intent under ConstantsUtil.BUNDLE, and onReceive reads it
 * back and hands it to the listener. register and unregister tie a receiver to a context's
 * lifetime.
 */
package com.renletix.aixuebentea.ui.association.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.renletix.aixuebentea.model.association.Association;
import com.renletix.aixuebentea.utils.ConstantsUtil;

public class AssociationMemberRefreshReceiver extends BroadcastReceiver {
    static String ACTION_ASSOCIATION_MEMBER_REFRESH = "action_association_member_refresh";

    private IOnAssociationMemberRefreshListener listener;

    public AssociationMemberRefreshReceiver(IOnAssociationMemberRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_ASSOCIATION_MEMBER_REFRESH)) {
            // The extra is read with getSerializableExtra and cast. If the caller sent a null
            // association, the listener gets null.
            Association association = (Association) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
            listener.onAssociationMemberRefresh(association);
        }
    }

    public static void sendBroadcast(Context context, Association association) {
        Intent intent = new Intent();
        intent.setAction(ACTION_ASSOCIATION_MEMBER_REFRESH);
        intent.putExtra(ConstantsUtil.BUNDLE, association);
        // The package restriction keeps the broadcast inside this app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static AssociationMemberRefreshReceiver register(Context context, IOnAssociationMemberRefreshListener listener) {
        AssociationMemberRefreshReceiver receiver = new AssociationMemberRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_ASSOCIATION_MEMBER_REFRESH);
        // The receiver holds the listener until unregister is called, so callers should keep the
        // returned instance for that call.
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    public static void unregister(Context context, AssociationMemberRefreshReceiver receiver) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface IOnAssociationMemberRefreshListener {
        void onAssociationMemberRefresh(Association association);
    }
}
