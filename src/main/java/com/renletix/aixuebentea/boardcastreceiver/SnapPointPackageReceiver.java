/*
 * Passes a PointPackageRecord from one part of the app to a registered listener through a
 * broadcast limited to this app's package. register creates a receiver, subscribes it to one
 * action and returns it; sendBroadcast packs the record under ConstantsUtil.BUNDLE; onReceive
 * reads it back and hands it to onSnap. The returned receiver is the handle the caller later
 * passes to unregister.
 */
package com.renletix.aixuebentea.boardcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebentea.model.shop.PointPackageRecord;
import com.renletix.aixuebentea.utils.ConstantsUtil;

public class SnapPointPackageReceiver extends BroadcastReceiver {
    static String ACTION_SNAP_POINT_PACKAGE = "snap_point_package";
    private OnSnapPointPackageListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_SNAP_POINT_PACKAGE)) {
            // If the extra is missing, getSerializableExtra yields null and onSnap receives null.
            PointPackageRecord pointPackageRecord = (PointPackageRecord) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
            listener.onSnap(pointPackageRecord);
        }
    }

    public SnapPointPackageReceiver(OnSnapPointPackageListener listener) {
        this.listener = listener;
    }

    public static void sendBroadcast(Context context, PointPackageRecord pointPackageRecord) {
        Intent intent = new Intent();
        intent.setAction(ACTION_SNAP_POINT_PACKAGE);
        intent.putExtra(ConstantsUtil.BUNDLE, pointPackageRecord);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static SnapPointPackageReceiver register(Context context, OnSnapPointPackageListener listener) {
        SnapPointPackageReceiver receiver;
        receiver = new SnapPointPackageReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SNAP_POINT_PACKAGE);
        // On Android 13 and later the receiver is flagged not exported, so only broadcasts from
        // this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void unregister(Context context, SnapPointPackageReceiver receiver) {
        // A null receiver is ignored; a non-null one must still be registered on this Context,
        // since Android rejects unregistering a receiver it does not know.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface OnSnapPointPackageListener {
        void onSnap(PointPackageRecord pointPackageRecord);
    }
}
