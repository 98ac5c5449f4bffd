/*
 * Passes undo/redo availability between components through an app broadcast: a sender calls
 * sendBroadcast with two flags, and each receiver created by register hands them to its
 * IOnUpdatePathListener. Every receiver returned by register must later be given to unregister
 * with the same context.
 */
package com.renletix.aixuebentea.ui.pen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BackPathReceiver extends BroadcastReceiver {
    private IOnUpdatePathListener listener;
    static String ACTION_NOTE_BACK_PATH = "action_note_back_path";
    public BackPathReceiver(IOnUpdatePathListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the back-path action is handled, and missing extras read as false, so a broadcast
        // without flags reports neither undo nor redo.
        if (intent.getAction().equals(ACTION_NOTE_BACK_PATH)) {
            boolean isUndo = intent.getBooleanExtra("undo", false);
            boolean isRedo = intent.getBooleanExtra("redo", false);
            listener.onUpdate(isUndo, isRedo);
        }
    }

    public static void sendBroadcast(Context context, boolean undo, boolean redo) {
        Intent intent = new Intent();
        intent.setAction(ACTION_NOTE_BACK_PATH);
        intent.putExtra("undo", undo);
        intent.putExtra("redo", redo);
        context.sendBroadcast(intent);
    }

    /**
     * Registers a new receiver for this one action. Keep the returned instance, because unregister
     * needs it.
     */
    public static BackPathReceiver register(Context context, IOnUpdatePathListener listener) {
        BackPathReceiver receiver = new BackPathReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_NOTE_BACK_PATH);
        context.registerReceiver(receiver, filter);

        return receiver;
    }

    public static void unregister(Context context, BackPathReceiver receiver) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface IOnUpdatePathListener {
        void onUpdate(boolean undo, boolean redo);
    }
}
