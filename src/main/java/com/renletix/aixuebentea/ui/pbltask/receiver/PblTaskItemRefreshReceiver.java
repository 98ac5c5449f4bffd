/*
 * Carries a reload signal for a single task item from any sender to every registered listener.
 * sendBroadcast emits an intent with this class's action, and register returns a receiver whose
 * onReceive calls the listener's onRefresh. The caller keeps that receiver and later passes it to
 * unregister with the same Context.
 */
package com.renletix.aixuebentea.ui.pbltask.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class PblTaskItemRefreshReceiver extends BroadcastReceiver {
    static String ACTION_PBL_TASK_ITEM_REFRESH = "action_pbl_task_item_refresh";

    private OnPblTaskItemRefreshListener listener;

    public PblTaskItemRefreshReceiver(OnPblTaskItemRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is compared because a receiver can be registered with a filter other than the
        // one register builds.
        if(intent.getAction().equals(ACTION_PBL_TASK_ITEM_REFRESH)){
            listener.onRefresh();
        }
    }

    public static void sendBroadcast(Context context){
        Intent intent = new Intent();
        intent.setAction(ACTION_PBL_TASK_ITEM_REFRESH);
        // Delivery happens later on the main thread of each registered receiver, not inside this
        // call.
        context.sendBroadcast(intent);
    }

    public static PblTaskItemRefreshReceiver register(Context context, OnPblTaskItemRefreshListener listener){
        PblTaskItemRefreshReceiver receiver = new PblTaskItemRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PBL_TASK_ITEM_REFRESH);
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    public static void unregister(Context context, PblTaskItemRefreshReceiver receiver){
        // Null is accepted so cleanup is harmless when registration was skipped.
        if(receiver != null){
            context.unregisterReceiver(receiver);
        }
    }

    public interface OnPblTaskItemRefreshListener {
        void onRefresh();
    }
}
