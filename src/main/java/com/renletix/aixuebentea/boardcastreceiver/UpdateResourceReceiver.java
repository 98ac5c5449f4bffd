/*
 * Sends a payload-free signal inside the app that resources should be updated, and routes it to a
 * listener attached with register. sendBroadcast sets only the action and this app's package;
 * onReceive checks the action and calls onUpdateResource. The receiver returned by register is
 * what unregister expects.
 */
package com.renletix.aixuebentea.boardcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class UpdateResourceReceiver extends BroadcastReceiver {
    static String ACTION_UPDATE_RESOURCE = "action_update_resource";
    private OnUpdateResourceListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action test mirrors the filter built in register; onUpdateResource takes no data, so
        // listeners fetch whatever they refresh themselves.
        if(intent.getAction().equals(ACTION_UPDATE_RESOURCE)){
            listener.onUpdateResource();
        }
    }

    public UpdateResourceReceiver(OnUpdateResourceListener listener){
        this.listener = listener;
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_UPDATE_RESOURCE);
        // The package limit keeps this signal from reaching other apps.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static UpdateResourceReceiver register(Context context, OnUpdateResourceListener listener) {
        UpdateResourceReceiver updateResourceReceiver;
        updateResourceReceiver = new UpdateResourceReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_UPDATE_RESOURCE);
        // Android 13 and later register the receiver as not exported; older versions use the
        // overload without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(updateResourceReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(updateResourceReceiver, filter);
        }

        return updateResourceReceiver;
    }

    public static void unregister(Context context, UpdateResourceReceiver updateResourceReceiver) {
        // Null is skipped, so unregister can be called on a receiver that was never created.
        if (updateResourceReceiver != null) {
            context.unregisterReceiver(updateResourceReceiver);
        }
    }

    public interface OnUpdateResourceListener {
        void onUpdateResource();
    }
}
