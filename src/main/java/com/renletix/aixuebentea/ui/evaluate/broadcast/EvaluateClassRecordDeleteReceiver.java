/*
 * Broadcasts that an evaluate record was deleted and passes the deleted Evaluate to a listener. A
 * caller creates and registers a receiver through register, which pairs it with a filter for the
 * delete action, and must later hand it back to unregister. sendBroadcast attaches the record and
 * a per-process random token. onReceive only calls the listener when the intent carries that same
 * token, so only broadcasts sent through sendBroadcast in this process reach it.
 */
package com.renletix.aixuebentea.ui.evaluate.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.renletix.aixuebentea.model.evaluate.Evaluate;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import java.util.UUID;

public class EvaluateClassRecordDeleteReceiver extends BroadcastReceiver {
    static String ACTION_EVALUATE_CLASS_RECORD_DELETE = "action_evaluate_class_record_delete";
    private static final String EXTRA_TOKEN = "extra_evaluate_class_record_delete_token";
    /**
     * Generated once when the class loads, so it differs on every process start; intents built
     * elsewhere cannot carry a matching value.
     */
    private static final String TOKEN = UUID.randomUUID().toString();
    /**
     * Must be non-null, because onReceive calls it without a check.
     */
    private IOnEvaluateClassRecordDeleteListener listener;

    public EvaluateClassRecordDeleteReceiver(IOnEvaluateClassRecordDeleteListener listener) {
        this.listener = listener;
    }

    public interface IOnEvaluateClassRecordDeleteListener {
        void onEvaluateRecordDelete(Evaluate evaluate);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(ACTION_EVALUATE_CLASS_RECORD_DELETE)) {
            String token;
            try {
                // Reading an extra can throw when the intent's extras cannot be unpacked; any
                // runtime exception here drops the intent.
                token = intent.getStringExtra(EXTRA_TOKEN);
            } catch (RuntimeException e) {
                return;
            }
            // A missing token gives null here and fails the comparison, so tokenless intents are
            // ignored.
            if(!TOKEN.equals(token)) {
                return;
            }
            // Comes back null if no record was attached, and the listener receives that null.
            Evaluate evaluate = (Evaluate) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
            listener.onEvaluateRecordDelete(evaluate);
        }
    }

    public static void sendBroadcast(Context context, Evaluate evaluate) {
        Intent intent = new Intent();
        intent.setAction(ACTION_EVALUATE_CLASS_RECORD_DELETE);
        intent.putExtra(ConstantsUtil.BUNDLE, evaluate);
        intent.putExtra(EXTRA_TOKEN, TOKEN);
        intent.setPackage(context.getPackageName());
        // Limited to this app's package, so only its registered receivers for this action get it.
        context.sendBroadcast(intent);
    }

    /**
     * Each call registers a new receiver, so each return value must be passed to unregister before
     * the context goes away.
     */
    public static EvaluateClassRecordDeleteReceiver register(Context context, IOnEvaluateClassRecordDeleteListener listener) {
        EvaluateClassRecordDeleteReceiver receiver = new EvaluateClassRecordDeleteReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_EVALUATE_CLASS_RECORD_DELETE);
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    /**
     * A null receiver is skipped, so callers may pass a field that was never set.
     */
    public static void unregister(Context context, EvaluateClassRecordDeleteReceiver receiver) {
        if(receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
