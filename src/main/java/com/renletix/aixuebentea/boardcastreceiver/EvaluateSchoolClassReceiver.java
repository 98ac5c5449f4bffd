/*
 * Sends an evaluation item together with a list of school classes to registered listeners by
 * in-app broadcast. sendBroadcast puts the item under ConstantsUtil.BUNDLE and the list under
 * ConstantsUtil.BUNDLE_EVALUATE_STUDENT_LIST, the same key the student receivers use, and
 * onReceive reads both back from those keys. Unlike the other receivers here, onReceive does not
 * test the action; it relies on the filter from register admitting only
 * ACTION_EVALUATE_SCHOOL_CLASS.
 */
package com.renletix.aixuebentea.boardcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebentea.model.evaluate.EvaluateItem;
import com.renletix.aixuebentea.model.evaluate.EvaluateSchoolClass;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import java.io.Serializable;
import java.util.List;

public class EvaluateSchoolClassReceiver extends BroadcastReceiver {
    static String ACTION_EVALUATE_SCHOOL_CLASS = "action_evaluate_school_class";

    public interface IEvaluateSchoolClassListener {
        void onEvaluateSchoolClass(EvaluateItem item, List<EvaluateSchoolClass> schoolClassList);
    }

    private IEvaluateSchoolClassListener listener;

    public EvaluateSchoolClassReceiver(IEvaluateSchoolClassListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Either extra comes back null if the sender left it out, and a null goes straight to the
        // listener.
        EvaluateItem item = (EvaluateItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        // The generic cast is unchecked, so the element type of the list is not verified here.
        List<EvaluateSchoolClass> schoolClassList = (List<EvaluateSchoolClass>) intent.getSerializableExtra(ConstantsUtil.BUNDLE_EVALUATE_STUDENT_LIST);
        listener.onEvaluateSchoolClass(item, schoolClassList);
    }

    public static void sendBroadcast(Context context, EvaluateItem item, List<EvaluateSchoolClass> schoolClassList) {
        Intent intent = new Intent();
        intent.setAction(ACTION_EVALUATE_SCHOOL_CLASS);
        intent.setPackage(context.getPackageName());
        intent.putExtra(ConstantsUtil.BUNDLE, item);
        // The list must be Serializable, for example an ArrayList, or the cast throws
        // ClassCastException.
        intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_STUDENT_LIST, (Serializable) schoolClassList);
        context.sendBroadcast(intent);
    }

    public static EvaluateSchoolClassReceiver register(Context context, IEvaluateSchoolClassListener listener) {
        EvaluateSchoolClassReceiver receiver = new EvaluateSchoolClassReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_EVALUATE_SCHOOL_CLASS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The receiver is not exported from Tiramisu onward.
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void unregister(Context context, EvaluateSchoolClassReceiver receiver) {
        // Ignores null.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
