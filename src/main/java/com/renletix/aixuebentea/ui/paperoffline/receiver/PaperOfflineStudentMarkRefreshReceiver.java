/*
 * Carries a request to refresh the marks of one student and one block through an app-wide
 * broadcast. register wraps a listener in a receiver and registers it for the single action.
 * sendBroadcast packs both indices as int extras, and onReceive unpacks them and hands them to the
 * listener. Callers keep the receiver that register returns and pass it to unregister when they
 * are done.
 */
package com.renletix.aixuebentea.ui.paperoffline.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.renletix.aixuebentea.utils.ConstantsUtil;

public class PaperOfflineStudentMarkRefreshReceiver extends BroadcastReceiver {
    /**
     * The filter in register and the intent in sendBroadcast both use this action, so it must stay
     * identical in both places.
     */
    static String ACTION_PAPEROFFLINE_STUDENT_MARK_REFRESH = "action_paperoffline_student_mark_refresh";

    private IOnPaperOfflineMarkRefreshListener listener;

    public PaperOfflineStudentMarkRefreshReceiver(IOnPaperOfflineMarkRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(ACTION_PAPEROFFLINE_STUDENT_MARK_REFRESH)) {
            // Missing extras read as 0, so a broadcast without them refreshes student 0 and block
            // 0. The keys must match the ones sendBroadcast writes.
            int paperStudentIndex = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, 0);
            int blockIndex = intent.getIntExtra(ConstantsUtil.BUNDLE, 0);
            listener.onRefresh(paperStudentIndex, blockIndex);
        }
    }

    public static void sendBroadcast(Context context, int paperStudentIndex, int blockIndex) {
        Intent intent = new Intent();
        intent.setAction(ACTION_PAPEROFFLINE_STUDENT_MARK_REFRESH);
        intent.putExtra(ConstantsUtil.BUNDLE_POSITION, paperStudentIndex);
        intent.putExtra(ConstantsUtil.BUNDLE, blockIndex);
        context.sendBroadcast(intent);
    }

    public static PaperOfflineStudentMarkRefreshReceiver register(Context context, IOnPaperOfflineMarkRefreshListener listener) {
        PaperOfflineStudentMarkRefreshReceiver receiver = new PaperOfflineStudentMarkRefreshReceiver(listener);
        IntentFilter discussRefreshFilter = new IntentFilter();
        discussRefreshFilter.addAction(ACTION_PAPEROFFLINE_STUDENT_MARK_REFRESH);
        context.registerReceiver(receiver, discussRefreshFilter);
        return receiver;
    }

    public static void unregister(Context context, PaperOfflineStudentMarkRefreshReceiver receiver) {
        // A null receiver is ignored, so unregister can be called even if register never ran.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface IOnPaperOfflineMarkRefreshListener {
        void onRefresh(int paperStudentIndex, int blockIndex);
    }
}
