/*
 * Relays an UploadResult from sendBroadcast to an UploadDialog.UploadSuccessListener attached with
 * register, using a broadcast limited to this app's package. Unlike the other receivers here, it
 * keeps the result under its own key BUNDLE_FILE rather than ConstantsUtil.BUNDLE and reuses the
 * dialog's listener type instead of declaring one. register returns the receiver that unregister
 * later takes.
 */
package com.renletix.aixuebentea.boardcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.model.UploadResult;

public class UploadSuccessReceiver extends BroadcastReceiver {
    static String ACTION_UPLOAD_FILE = "action_upload_file";
    /**
     * BUNDLE_FILE must be the same in sendBroadcast and onReceive; a different key leaves the
     * listener with null.
     */
    static String BUNDLE_FILE = "bundle_file";
    private UploadDialog.UploadSuccessListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(ACTION_UPLOAD_FILE)){
            // If no result was sent under BUNDLE_FILE, uploadSuccess receives null.
            UploadResult file = (UploadResult) intent.getSerializableExtra(BUNDLE_FILE);
            listener.uploadSuccess(file);
        }
    }

    public UploadSuccessReceiver(UploadDialog.UploadSuccessListener listener){
        this.listener = listener;
    }

    public static void sendBroadcast(Context context, UploadResult file) {
        Intent intent = new Intent();
        // Extras and action may be set in either order; only their values matter for delivery.
        intent.putExtra(BUNDLE_FILE, file);
        intent.setAction(ACTION_UPLOAD_FILE);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static UploadSuccessReceiver register(Context context, UploadDialog.UploadSuccessListener listener) {
        UploadSuccessReceiver uploadSuccessReceiver;
        uploadSuccessReceiver = new UploadSuccessReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_UPLOAD_FILE);
        // From Android 13 on, the receiver is registered as not exported, so only this app's
        // broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(uploadSuccessReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(uploadSuccessReceiver, filter);
        }

        return uploadSuccessReceiver;
    }

    public static void unregister(Context context, UploadSuccessReceiver uploadSuccessReceiver) {
        // A null receiver is ignored; a non-null one must still be registered on this Context.
        if (uploadSuccessReceiver != null) {
            context.unregisterReceiver(uploadSuccessReceiver);
        }
    }
}
