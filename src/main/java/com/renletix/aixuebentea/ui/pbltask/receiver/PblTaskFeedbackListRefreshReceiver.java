/*
 * Lets one screen ask others to reload a task feedback list through a system broadcast carrying a
 * fixed action string. sendBroadcast fires the intent; register builds a receiver bound to a
 * listener and registers it on a Context, and each delivery calls the listener's onRefresh. Pair
 * every register with unregister on the same Context.
 */
package com.renletix.aixuebentea.ui.pbltask.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class PblTaskFeedbackListRefreshReceiver extends BroadcastReceiver {
    static String ACTION_PBL_TASK_FEEDBACK_LIST_REFRESH = "action_pbl_task_feedback_list_refresh";

    private OnPblTaskFeedbackListRefreshListener listener;

    public PblTaskFeedbackListRefreshReceiver(OnPblTaskFeedbackListRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The filter built in register admits only this action, so this check matters only if the
        // receiver is registered some other way.
        if(intent.getAction().equals(ACTION_PBL_TASK_FEEDBACK_LIST_REFRESH)){
            listener.onRefresh();
        }
    }

    public static void sendBroadcast(Context context){
        Intent intent = new Intent();
        intent.setAction(ACTION_PBL_TASK_FEEDBACK_LIST_REFRESH);
        // Delivery is asynchronous, so onRefresh runs later on the registering component's main
        // thread, not inside this call.
        context.sendBroadcast(intent);
    }

    public static PblTaskFeedbackListRefreshReceiver register(Context context, OnPblTaskFeedbackListRefreshListener listener){
        PblTaskFeedbackListRefreshReceiver receiver = new PblTaskFeedbackListRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PBL_TASK_FEEDBACK_LIST_REFRESH);
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    public static void unregister(Context context, PblTaskFeedbackListRefreshReceiver receiver){
        // A null receiver is ignored, so teardown code can call this even if register never ran.
        if(receiver != null){
            context.unregisterReceiver(receiver);
        }
    }

    public interface OnPblTaskFeedbackListRefreshListener {
        void onRefresh();
    }
}
