/*
 * Signals that a task list should reload, using a system broadcast with a fixed action. Senders
 * call sendBroadcast with any Context. Listeners call register, keep the returned receiver, and
 * get onRefresh on each matching broadcast until they pass that receiver to unregister.
 */
package com.renletix.aixuebentea.ui.pbltask.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class PblTaskListRefreshReceiver extends BroadcastReceiver {
    static String ACTION_PBL_TASK_LIST_REFRESH = "action_pbl_task_list_refresh";

    private OnPblTaskListRefreshListener listener;

    public PblTaskListRefreshReceiver(OnPblTaskListRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // register's filter already limits delivery to this action, so this check guards other
        // registrations only.
        if(intent.getAction().equals(ACTION_PBL_TASK_LIST_REFRESH)){
            listener.onRefresh();
        }
    }

    public static void sendBroadcast(Context context){
        Intent intent = new Intent();
        intent.setAction(ACTION_PBL_TASK_LIST_REFRESH);
        // The intent carries no extras, so a listener learns only that a refresh was requested.
        context.sendBroadcast(intent);
    }

    public static PblTaskListRefreshReceiver register(Context context, OnPblTaskListRefreshListener listener){
        PblTaskListRefreshReceiver receiver = new PblTaskListRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PBL_TASK_LIST_REFRESH);
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    public static void unregister(Context context, PblTaskListRefreshReceiver receiver){
        // A null receiver is skipped so cleanup works even if register was never called.
        if(receiver != null){
            context.unregisterReceiver(receiver);
        }
    }

    public interface OnPblTaskListRefreshListener {
        void onRefresh();
    }
}
