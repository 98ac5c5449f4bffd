/*
 * Hands a list of students from a sender to registered listeners by in-app broadcast.
 * sendBroadcast stores the list under ConstantsUtil.BUNDLE. After checking the action, onReceive
 * reads the list back with getSerializableExtra and gives it to onClickEvaluateText. The instance
 * returned by register is the one to hand to unregister.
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

public class EvaluateTextReceiver extends BroadcastReceiver {
    static String ACTION_EVALUATE_TEXT = "action_evaluate_text";

    public interface IOnEvaluateTextListener {
        void onClickEvaluateText(List<EvaluateStudent> studentList);
    }

    private IOnEvaluateTextListener listener;

    public EvaluateTextReceiver(IOnEvaluateTextListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(ACTION_EVALUATE_TEXT)) {
            // Null reaches the listener when no list was attached, and the cast does not check the
            // element type because generics are erased.
            List<EvaluateStudent> studentList = (List<EvaluateStudent>) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
            listener.onClickEvaluateText(studentList);
        }
    }

    public static void sendBroadcast(Context context, List<EvaluateStudent> studentList) {
        Intent intent = new Intent();
        intent.setAction(ACTION_EVALUATE_TEXT);
        intent.setPackage(context.getPackageName());
        // The argument must be a Serializable list such as ArrayList, or this cast throws
        // ClassCastException.
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) studentList);
        context.sendBroadcast(intent);
    }

    public static EvaluateTextReceiver register(Context context, IOnEvaluateTextListener listener) {
        EvaluateTextReceiver receiver = new EvaluateTextReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_EVALUATE_TEXT);
        // The not-exported flag, available from Tiramisu, keeps other apps from triggering this
        // receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void unregister(Context context, EvaluateTextReceiver receiver) {
        // A null receiver is skipped.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
