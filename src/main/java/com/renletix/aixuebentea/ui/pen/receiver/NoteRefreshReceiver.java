/*
 * Signals a note refresh through a broadcast that carries no data: sendBroadcast fires the action,
 * and each receiver made by register calls its IOnNoteRefreshListener. Receivers returned by
 * register are released through unregister on the same context.
 */
package com.renletix.aixuebentea.ui.pen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class NoteRefreshReceiver extends BroadcastReceiver {
    private IOnNoteRefreshListener listener;
    static String ACTION_NOTE_REFRESH = "action_note_refresh";

    public NoteRefreshReceiver(IOnNoteRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, so the listener fires only for the refresh action.
        if (intent.getAction().equals(ACTION_NOTE_REFRESH)) {
            listener.onRefresh();
        }
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_NOTE_REFRESH);
        context.sendBroadcast(intent);
    }

    public static NoteRefreshReceiver register(Context context, IOnNoteRefreshListener listener) {
        NoteRefreshReceiver receiver = new NoteRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_NOTE_REFRESH);
        context.registerReceiver(receiver, filter);

        return receiver;
    }

    /**
     * A null receiver is skipped, so this can be called even when register never ran.
     */
    public static void unregister(Context context, NoteRefreshReceiver receiver) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface IOnNoteRefreshListener {
        void onRefresh();
    }
}
