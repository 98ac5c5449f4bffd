/*
 * Delivers an evaluation item, the students it applies to and a group id to listeners through an
 * in-app broadcast. sendBroadcast writes the three values under BUNDLE,
 * BUNDLE_EVALUATE_STUDENT_LIST and BUNDLE_SUB_GROUP_ID. Once the action matches, onReceive reads
 * them from the same keys and calls the listener. register returns the receiver that unregister
 * later takes, and broadcasts sent while no receiver is registered are lost.
 */
package com.renletix.aixuebentea.boardcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebentea.model.evaluate.EvaluateItem;
import com.renletix.aixuebentea.model.evaluate.EvaluateStudent;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import java.io.Serializable;
import java.util.List;

public class EvaluateStudentReceiver extends BroadcastReceiver {
    static String ACTION_EVALUATE_STUDENT = "action_evaluate_student";

    public interface IEvaluateStudentListener {
        void onEvaluateStudent(EvaluateItem item, List<EvaluateStudent> studentList, long groupId);
    }

    private IEvaluateStudentListener listener;

    public EvaluateStudentReceiver(IEvaluateStudentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(ACTION_EVALUATE_STUDENT)) {
            EvaluateItem item = (EvaluateItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
            // The cast is unchecked; because generics are erased, only later use of an element can
            // reveal a wrong type.
            List<EvaluateStudent> studentList = (List<EvaluateStudent>) intent.getSerializableExtra(ConstantsUtil.BUNDLE_EVALUATE_STUDENT_LIST);
            // An absent group id reads as 0, so listeners see 0 both for a missing id and for a
            // real 0.
            long groupId = intent.getLongExtra(ConstantsUtil.BUNDLE_SUB_GROUP_ID, 0);
            listener.onEvaluateStudent(item, studentList, groupId);
        }
    }

    public static void sendBroadcast(Context context, EvaluateItem item, List<EvaluateStudent> studentList, long groupId) {
        Intent intent = new Intent();
        intent.setAction(ACTION_EVALUATE_STUDENT);
        intent.setPackage(context.getPackageName());
        intent.putExtra(ConstantsUtil.BUNDLE, item);
        // This needs a Serializable list implementation such as ArrayList, or the cast throws
        // ClassCastException.
        intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_STUDENT_LIST, (Serializable) studentList);
        // groupId is sent as a long, which matches getLongExtra on the receiving side.
        intent.putExtra(ConstantsUtil.BUNDLE_SUB_GROUP_ID, groupId);
        context.sendBroadcast(intent);
    }

    public static EvaluateStudentReceiver register(Context context, IEvaluateStudentListener listener) {
        EvaluateStudentReceiver receiver = new EvaluateStudentReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_EVALUATE_STUDENT);
        // Tiramisu and later register the receiver not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void unregister(Context context, EvaluateStudentReceiver receiver) {
        // Null-safe.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
