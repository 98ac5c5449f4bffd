/*
 * Passes a PaperMarkRefresh from the marking screen to the student list through a broadcast that
 * stays inside the app. The sender calls sendBroadcast. The list calls register with a listener,
 * keeps the returned receiver and passes that same receiver to unregister when done. onReceive
 * reads the object from the shared bundle key and hands it to the listener, ignoring other actions
 * and missing extras.
 */
package com.renletix.aixuebentea.ui.paper.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebentea.utils.ConstantsUtil;

/**
 * Tells the mark student list that one student's paper was marked, with its new score.
 */
public class PaperMarkRefreshReceiver extends BroadcastReceiver {
    static String ACTION_PAPER_MARK_REFRESH = "action_paper_mark_refresh";
    private IOnPaperMarkRefreshListener listener;

    /**
     * The listener must not be null, because onReceive calls it without checking.
     */
    public PaperMarkRefreshReceiver(IOnPaperMarkRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_PAPER_MARK_REFRESH.equals(intent.getAction())) {
            PaperMarkRefresh refresh = (PaperMarkRefresh) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
            if (refresh != null) {
                listener.onRefresh(refresh);
            }
        }
    }

    public static void sendBroadcast(Context context, PaperMarkRefresh refresh) {
        Intent intent = new Intent();
        intent.setAction(ACTION_PAPER_MARK_REFRESH);
        intent.putExtra(ConstantsUtil.BUNDLE, refresh);
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static PaperMarkRefreshReceiver register(Context context, IOnPaperMarkRefreshListener listener) {
        PaperMarkRefreshReceiver receiver = new PaperMarkRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PAPER_MARK_REFRESH);
        // From Android 13 a receiver registered in code must say whether it is exported; not
        // exporting it keeps other apps from delivering this action to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void unregister(Context context, PaperMarkRefreshReceiver receiver) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface IOnPaperMarkRefreshListener {
        void onRefresh(PaperMarkRefresh paperMarkRefresh);
    }
}
