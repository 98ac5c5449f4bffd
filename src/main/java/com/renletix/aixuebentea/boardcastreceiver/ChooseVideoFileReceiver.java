/*
 * Passes a chosen video file path between components of the app by broadcast. sendBroadcast puts
 * the path under ConstantsUtil.BUNDLE, and the platform delivers it to each receiver whose filter
 * was built by register. onReceive reads the path back and gives it to the listener, and the
 * return value of register is the handle that unregister takes.
 */
package com.renletix.aixuebentea.boardcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebentea.utils.ConstantsUtil;

public class ChooseVideoFileReceiver extends BroadcastReceiver {
    static String ACTION_CHOOSE_VIDEO_FILE = "action_choose_video_file";

    public interface OnChooseVideoFileListener {
        void onChooseVideoFile(String filePath);
    }

    private OnChooseVideoFileListener listener;

    public ChooseVideoFileReceiver(OnChooseVideoFileListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(ACTION_CHOOSE_VIDEO_FILE)) {
            // getStringExtra returns null if the extra is absent, and a null path is passed to the
            // listener unchanged.
            String filePath = intent.getStringExtra(ConstantsUtil.BUNDLE);
            listener.onChooseVideoFile(filePath);
        }
    }

    public static void sendBroadcast(Context context, String filePath) {
        Intent intent = new Intent();
        intent.setAction(ACTION_CHOOSE_VIDEO_FILE);
        // The package restriction keeps the path inside this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra(ConstantsUtil.BUNDLE, filePath);
        context.sendBroadcast(intent);
    }

    public static ChooseVideoFileReceiver register(Context context, OnChooseVideoFileListener listener) {
        ChooseVideoFileReceiver receiver = new ChooseVideoFileReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CHOOSE_VIDEO_FILE);
        // On Tiramisu and later the receiver is registered not exported, so outside apps cannot
        // send it paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void unregister(Context context, ChooseVideoFileReceiver receiver) {
        // Passing null is a no-op.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
