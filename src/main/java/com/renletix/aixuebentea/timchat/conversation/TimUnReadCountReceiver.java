/*
 * Carries the unread IM message count between parts of this app as a broadcast. sendBroadcast
 * publishes the count under ConstantsUtil.BUNDLE, limited to this package. register creates and
 * registers a receiver that forwards each count to its listener. The caller keeps the returned
 * receiver and later passes it to unregister.
 */
package com.renletix.aixuebentea.timchat.conversation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebentea.utils.ConstantsUtil;

/**
 * Passes the total unread IM message count to listeners in this app.
 */
public class TimUnReadCountReceiver extends BroadcastReceiver {
    static String ACTION_TIM_UNREAD_COUNT = "action_tim_unread_count";
    private OnUnReadCountListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the unread-count action reaches the listener; a missing extra arrives as 0.
        if (intent.getAction().equals(ACTION_TIM_UNREAD_COUNT)) {
            listener.onUnReadCount(intent.getIntExtra(ConstantsUtil.BUNDLE, 0));
        }
    }

    public TimUnReadCountReceiver(OnUnReadCountListener listener) {
        this.listener = listener;
    }

    public static void sendBroadcast(Context context, int count) {
        Intent intent = new Intent();
        intent.setAction(ACTION_TIM_UNREAD_COUNT);
        intent.putExtra(ConstantsUtil.BUNDLE, count);
        // Setting the package keeps the broadcast inside this app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static TimUnReadCountReceiver register(Context context, OnUnReadCountListener listener) {
        TimUnReadCountReceiver receiver = new TimUnReadCountReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_TIM_UNREAD_COUNT);
        // On API 33 (TIRAMISU) and later a runtime receiver must state whether it is exported, and
        // it is registered as not exported here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    /**
     * A null receiver is ignored. Android throws if the same receiver is unregistered twice, so
     * each one returned by register should be passed here once.
     */
    public static void unregister(Context context, TimUnReadCountReceiver receiver) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface OnUnReadCountListener {
        void onUnReadCount(int count);
    }
}
