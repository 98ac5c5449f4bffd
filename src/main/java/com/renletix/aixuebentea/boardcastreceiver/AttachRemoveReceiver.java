/*
 * Carries a list position from a sender to a registered listener through an in-app broadcast. A
 * caller registers a receiver with a listener, another component calls sendBroadcast with the
 * position, and onReceive unpacks the position and hands it to the listener. The receiver that
 * register returns is the one unregister needs later.
 */
package com.renletix.aixuebentea.boardcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebentea.utils.ConstantsUtil;

public class AttachRemoveReceiver extends BroadcastReceiver {
    /**
     * Both sendBroadcast and register read this action, so the sent intent and the filter always
     * match.
     */
    static String ACTION_ATTACH_REMOVE = "action_attach_remove";

    private OnAttachRemoveListener listener;

    public interface OnAttachRemoveListener {
        void onAttachRemove(int position);
    }

    public AttachRemoveReceiver(OnAttachRemoveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(ACTION_ATTACH_REMOVE)) {
            // A broadcast with no int under this key yields -1, so listeners get -1 rather than a
            // real position.
            int position = intent.getIntExtra(ConstantsUtil.BUNDLE, -1);
            listener.onAttachRemove(position);
        }
    }

    public static void sendBroadcast(Context context, int position) {
        Intent intent = new Intent();
        intent.setAction(ACTION_ATTACH_REMOVE);
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra(ConstantsUtil.BUNDLE, position);
        context.sendBroadcast(intent);
    }

    public static AttachRemoveReceiver register(Context context, OnAttachRemoveListener listener) {
        AttachRemoveReceiver receiver = new AttachRemoveReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_ATTACH_REMOVE);
        // The not-exported flag exists only from Tiramisu on; with it, broadcasts from other apps
        // never reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void unregister(Context context, AttachRemoveReceiver receiver) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
