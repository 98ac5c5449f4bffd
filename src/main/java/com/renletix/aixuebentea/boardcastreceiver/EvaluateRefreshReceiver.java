/*
 * Broadcasts an evaluation refresh that bundles four values: an item id, a student list, a group
 * id and an operate flag. sendBroadcast writes each value under its own ConstantsUtil key, and
 * onReceive reads each back from the same key. onReceive then calls the listener with all four in
 * the listener's parameter order. The keys must stay paired between the two methods; the item id
 * uses ConstantsUtil.BUNDLE, which other receivers use for other types, but each intent carries
 * its own extras.
 */
package com.renletix.aixuebentea.boardcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebentea.model.evaluate.EvaluateStudent;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import java.io.Serializable;
import java.util.List;

public class EvaluateRefreshReceiver extends BroadcastReceiver {
    static String ACTION_EVALUATE_REFRESH = "action_evaluate_refresh";

    public interface IOnEvaluateRefreshListener {
        void onEvaluateRefresh(int itemId, List<EvaluateStudent> studentList, long groupId, int operate);
    }

    private IOnEvaluateRefreshListener listener;

    public EvaluateRefreshReceiver(IOnEvaluateRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(ACTION_EVALUATE_REFRESH)) {
            // Defaults when extras are absent are itemId 0, operate 1 and groupId 0, so a
            // broadcast with only the action reaches the listener as (0, null, 0, 1).
            int itemId = intent.getIntExtra(ConstantsUtil.BUNDLE, 0);
            int operate = intent.getIntExtra(ConstantsUtil.BUNDLE_EVALUATE_OPERATE_FLAG, 1);
            // The cast is unchecked because generics are erased; a wrong element type only fails
            // later, when an element is used.
            List<EvaluateStudent> studentList = (List<EvaluateStudent>) intent.getSerializableExtra(ConstantsUtil.BUNDLE_EVALUATE_STUDENT_LIST);
            long groupId = intent.getLongExtra(ConstantsUtil.BUNDLE_SUB_GROUP_ID, 0);
            listener.onEvaluateRefresh(itemId, studentList, groupId, operate);
        }
    }

    public static void sendBroadcast(Context context, int itemId, List<EvaluateStudent> studentList, long groupId, int operate) {
        Intent intent = new Intent();
        intent.setAction(ACTION_EVALUATE_REFRESH);
        intent.setPackage(context.getPackageName());
        intent.putExtra(ConstantsUtil.BUNDLE, itemId);
        // The list must implement Serializable, as ArrayList does, or this cast throws
        // ClassCastException before anything is sent.
        intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_STUDENT_LIST, (Serializable) studentList);
        intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_OPERATE_FLAG, operate);
        // groupId goes in as a long and comes back with getLongExtra; reading it with getIntExtra
        // would return the default.
        intent.putExtra(ConstantsUtil.BUNDLE_SUB_GROUP_ID, groupId);
        context.sendBroadcast(intent);
    }

    public static EvaluateRefreshReceiver register(Context context, IOnEvaluateRefreshListener listener) {
        EvaluateRefreshReceiver receiver = new EvaluateRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_EVALUATE_REFRESH);
        // The receiver is not exported from Tiramisu on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void unregister(Context context, EvaluateRefreshReceiver receiver) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
