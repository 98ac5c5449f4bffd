/*
 * Same pattern as the course-question receiver, but on its own action string. register wraps the
 * listener in a receiver and subscribes it. sendBroadcast fires the action from any context, and
 * onReceive calls onRefresh when the action matches. Keep the instance that register returns,
 * because unregister needs it; passing null does nothing.
 */
package com.renletix.aixuebentea.ui.resource.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 电子教材刷新接收器
 */
public class EbookRefreshReceiver extends BroadcastReceiver {
    /**
     * Both sendBroadcast and register read this field, so changing it changes the sender and the
     * receiver together.
     */
    static String ACTION_EBOOK_REFRESH = "action_ebook_refresh";

    public interface OnEbookRefreshListener {
        void onRefresh();
    }

    private OnEbookRefreshListener listener;

    public EbookRefreshReceiver(OnEbookRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_EBOOK_REFRESH)) {
            this.listener.onRefresh();
        }
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_EBOOK_REFRESH);
        context.sendBroadcast(intent);
    }

    public static EbookRefreshReceiver register(Context context, OnEbookRefreshListener listener) {
        EbookRefreshReceiver receiver = new EbookRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_EBOOK_REFRESH);
        context.registerReceiver(receiver, filter);

        return receiver;
    }

    public static void unregister(Context context, EbookRefreshReceiver receiver) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
