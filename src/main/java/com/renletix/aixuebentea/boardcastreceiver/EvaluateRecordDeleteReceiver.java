/*
 * Announces that an evaluation record was deleted, carrying the deleted Evaluate to every listener
 * registered through register. sendBroadcast packs the record under ConstantsUtil.BUNDLE and
 * limits delivery to this app. onReceive checks the action, reads the record back with
 * getSerializableExtra and hands it on. Owners keep the receiver from register and pass it to
 * unregister.
 */
package com.renletix.aixuebentea.boardcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebentea.model.evaluate.Evaluate;
import com.renletix.aixuebentea.utils.ConstantsUtil;

public class EvaluateRecordDeleteReceiver extends BroadcastReceiver {
    /**
     * The sent intent and the filter both use this action, which keeps them in step.
     */
    static String ACTION_EVALUATE_RECORD_DELETE = "action_evaluate_record_delete";

    public interface IOnEvaluateRecordDeleteListener {
        void onEvaluateRecordDelete(Evaluate evaluate);
    }

    private IOnEvaluateRecordDeleteListener listener;

    public EvaluateRecordDeleteReceiver(IOnEvaluateRecordDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(ACTION_EVALUATE_RECORD_DELETE)) {
            // Null reaches the listener when no record was attached; an extra that is not an
            // Evaluate makes the cast throw.
            Evaluate evaluate = (Evaluate) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
            listener.onEvaluateRecordDelete(evaluate);
        }
    }

    public static void sendBroadcast(Context context, Evaluate evaluate) {
        Intent intent = new Intent();
        intent.setAction(ACTION_EVALUATE_RECORD_DELETE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(ConstantsUtil.BUNDLE, evaluate);
        context.sendBroadcast(intent);
    }

    public static EvaluateRecordDeleteReceiver register(Context context, IOnEvaluateRecordDeleteListener listener) {
        EvaluateRecordDeleteReceiver receiver = new EvaluateRecordDeleteReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_EVALUATE_RECORD_DELETE);
        // From Tiramisu the receiver is not exported, which blocks broadcasts from other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void unregister(Context context, EvaluateRecordDeleteReceiver receiver) {
        // Calling with null does nothing; the platform throws if the receiver is no longer
        // registered.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
