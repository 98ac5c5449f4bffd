/*
 * Tells a registered listener which group id was deleted, carrying it as a string extra through a
 * broadcast limited to this app's package. sendBroadcast writes the id under ConstantsUtil.BUNDLE,
 * and onReceive reads that key and calls onTimGroupDelete. Callers keep the receiver from register
 * and pass it to unregister when done.
 */
package com.renletix.aixuebentea.boardcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebentea.utils.ConstantsUtil;

public class TimGroupDeleteReceiver extends BroadcastReceiver {
    static String ACTION_TIM_GROUP_DELETE = "action_tim_group_delete";
    private OnTimGroupDeleteListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(ACTION_TIM_GROUP_DELETE)){
            // A missing extra or a null groupId sent by the caller reaches the listener as null.
            String groupId = intent.getStringExtra(ConstantsUtil.BUNDLE);
            listener.onTimGroupDelete(groupId);
        }
    }

    public TimGroupDeleteReceiver(OnTimGroupDeleteListener listener){
        this.listener = listener;
    }

    public static void sendBroadcast(Context context, String groupId) {
        Intent intent = new Intent();
        intent.setAction(ACTION_TIM_GROUP_DELETE);
        intent.putExtra(ConstantsUtil.BUNDLE, groupId);
        // Setting the package confines delivery to receivers in this app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static TimGroupDeleteReceiver register(Context context, OnTimGroupDeleteListener listener) {
        TimGroupDeleteReceiver receiver;
        receiver = new TimGroupDeleteReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_TIM_GROUP_DELETE);
        // On Android 13 and later the not-exported flag stops other apps' broadcasts from reaching
        // this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }

        return receiver;
    }

    public static void unregister(Context context, TimGroupDeleteReceiver receiver) {
        // A null receiver is skipped without touching the Context.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface OnTimGroupDeleteListener {
        void onTimGroupDelete(String groupId);
    }
}
