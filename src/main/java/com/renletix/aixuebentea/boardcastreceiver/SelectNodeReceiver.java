/*
 * Carries a chosen TreeData node and an int flag from a sender to a listener inside the same app
 * through an Android broadcast. A caller registers with register, keeps the returned receiver and
 * later hands it to unregister; any code with a Context calls sendBroadcast, and onReceive unpacks
 * the extras and calls the listener. Sender and receiver share the action string and both extra
 * keys, so the two sides must change together.
 */
package com.renletix.aixuebentea.boardcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.utils.ConstantsUtil;

public class SelectNodeReceiver extends BroadcastReceiver {
    static String ACTION_SELECT_NODE = "action_select_node";
    private OnSelectNodeListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_SELECT_NODE)) {
            TreeData node = (TreeData) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
            // A broadcast sent without the flag extra reaches the listener with flag 0, the
            // default given here.
            int flag = intent.getIntExtra(ConstantsUtil.BUNDLE_FLAG, 0);
            listener.onSelectNode(node, flag);
        }
    }

    public SelectNodeReceiver(OnSelectNodeListener listener) {
        this.listener = listener;
    }

    public static void sendBroadcast(Context context, TreeData node, int flag) {
        Intent intent = new Intent();
        intent.setAction(ACTION_SELECT_NODE);
        intent.putExtra(ConstantsUtil.BUNDLE, node);
        intent.putExtra(ConstantsUtil.BUNDLE_FLAG, flag);
        // Limiting the intent to this app's package keeps the node from being delivered to other
        // apps.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static SelectNodeReceiver register(Context context, OnSelectNodeListener listener) {
        SelectNodeReceiver selectNodeReceiver;
        selectNodeReceiver = new SelectNodeReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SELECT_NODE);
        // From Android 13 on, the receiver is registered as not exported, so broadcasts from other
        // apps do not reach it; older versions use the two-argument overload, which has no such
        // flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(selectNodeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(selectNodeReceiver, filter);
        }

        return selectNodeReceiver;
    }

    public static void unregister(Context context, SelectNodeReceiver selectNodeReceiver) {
        if (selectNodeReceiver != null) {
            context.unregisterReceiver(selectNodeReceiver);
        }
    }

    public interface OnSelectNodeListener {
        void onSelectNode(TreeData node, int flag);
    }
}
