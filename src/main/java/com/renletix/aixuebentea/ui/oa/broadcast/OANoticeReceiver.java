/*
 * Relays five kinds of notice events between screens through context broadcasts. Each send method
 * builds an intent with one action, and every sender except the plain change event puts the
 * OANotice under ConstantsUtil.BUNDLE. register builds one receiver whose filter holds all five
 * actions. onReceive maps the action back to the matching listener method and reads the notice
 * from the same key. Callers keep the receiver that register returns and hand it to unregister
 * when done.
 */
package com.renletix.aixuebentea.ui.oa.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.renletix.aixuebentea.model.oa.OANotice;
import com.renletix.aixuebentea.utils.ConstantsUtil;

public class OANoticeReceiver extends BroadcastReceiver {

    /**
     * Each action string pairs one send method with one listener callback; sender, filter and
     * dispatcher all read these fields, so changing a value here changes it everywhere.
     */
    static String ACTION_OA_NOTICE_VIEW_COUNT_CHANGE = "action_oa_notice_view_count_change";
    static String ACTION_OA_NOTICE_COMMENT_COUNT_CHANGE = "action_oa_notice_comment_count_change";
    static String ACTION_OA_NOTICE_CHANGE = "action_oa_notice_change";
    static String ACTION_OA_NOTICE_MODIFY = "action_oa_notice_modify";
    static String ACTION_OA_NOTICE_READ= "action_oa_notice_read";

    private IOANoticeListener listener;

    public OANoticeReceiver(IOANoticeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // ACTION_OA_NOTICE_CHANGE carries no extra, so onNoticeChange takes no argument; an action
        // that matches none of the five branches is ignored.
        if (intent.getAction().equals(ACTION_OA_NOTICE_CHANGE)) {
            this.listener.onNoticeChange();
        } else if (intent.getAction().equals(ACTION_OA_NOTICE_VIEW_COUNT_CHANGE)) {
            // The cast relies on the sender having put an OANotice under ConstantsUtil.BUNDLE; if
            // that extra is absent, getSerializableExtra returns null and the listener receives
            // null.
            OANotice notice = (OANotice) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
            this.listener.onViewCountChange(notice);
        } else if (intent.getAction().equals(ACTION_OA_NOTICE_COMMENT_COUNT_CHANGE)) {
            OANotice notice = (OANotice) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
            this.listener.onCommentCountChange(notice);
        } else if (intent.getAction().equals(ACTION_OA_NOTICE_MODIFY)){
            OANotice notice = (OANotice) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
            this.listener.onNoticeModify(notice);
        } else if (intent.getAction().equals(ACTION_OA_NOTICE_READ)){
            OANotice notice = (OANotice) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
            this.listener.onNoticeRead(notice);
        }
    }

    public static void sendViewCountChangeBroadcast(Context context, OANotice notice) {
        Intent intent = new Intent();
        intent.setAction(ACTION_OA_NOTICE_VIEW_COUNT_CHANGE);
        intent.putExtra(ConstantsUtil.BUNDLE, notice);
        context.sendBroadcast(intent);
    }

    public static void sendCommentCountChangeBroadcast(Context context, OANotice notice) {
        Intent intent = new Intent();
        intent.setAction(ACTION_OA_NOTICE_COMMENT_COUNT_CHANGE);
        intent.putExtra(ConstantsUtil.BUNDLE, notice);
        context.sendBroadcast(intent);
    }

    /**
     * Unlike the other senders, this one attaches no notice, which matches the argument-free
     * onNoticeChange.
     */
    public static void sendNoticeChangeBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_OA_NOTICE_CHANGE);
        context.sendBroadcast(intent);
    }

    public static void sendNoticeModifyBroadcast(Context context, OANotice notice) {
        Intent intent = new Intent();
        intent.setAction(ACTION_OA_NOTICE_MODIFY);
        intent.putExtra(ConstantsUtil.BUNDLE, notice);
        context.sendBroadcast(intent);
    }

    public static void sendNoticeReadBroadcast(Context context, OANotice notice) {
        Intent intent = new Intent();
        intent.setAction(ACTION_OA_NOTICE_READ);
        intent.putExtra(ConstantsUtil.BUNDLE, notice);
        context.sendBroadcast(intent);
    }

    /**
     * The filter must list every action the senders use, because an action left out here never
     * reaches onReceive.
     */
    public static OANoticeReceiver register(Context context, IOANoticeListener listener) {
        OANoticeReceiver receiver = new OANoticeReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_OA_NOTICE_VIEW_COUNT_CHANGE);
        filter.addAction(ACTION_OA_NOTICE_COMMENT_COUNT_CHANGE);
        filter.addAction(ACTION_OA_NOTICE_CHANGE);
        filter.addAction(ACTION_OA_NOTICE_MODIFY);
        filter.addAction(ACTION_OA_NOTICE_READ);
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    /**
     * A null receiver is skipped, so unregister is a no-op when register was never called.
     */
    public static void unregister(Context context, OANoticeReceiver receiver) {
        if (null != receiver) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface IOANoticeListener {
        void onViewCountChange(OANotice notice);
        void onCommentCountChange(OANotice notice);
        void onNoticeChange();
        void onNoticeModify(OANotice notice);
        void onNoticeRead(OANotice notice);
    }
}
