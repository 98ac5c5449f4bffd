/*
 * Reports a click on an evaluation item by broadcasting the item object itself. sendBroadcast
 * attaches the EvaluateItem under ConstantsUtil.BUNDLE, and onReceive reads it back with
 * getSerializableExtra, casts it and passes it to the listener. A receiver exists only between
 * register and unregister, so clicks sent outside that span are not seen.
 */
package com.renletix.aixuebentea.boardcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebentea.model.evaluate.EvaluateItem;
import com.renletix.aixuebentea.utils.ConstantsUtil;

public class EvaluateReceiver extends BroadcastReceiver {
    static String ACTION_EVALUATE_ITEM_CLICK = "action_evaluate_item_click";

    public interface IOnClickEvaluateItemListener {
        void onClickEvaluateItem(EvaluateItem item);
    }

    private IOnClickEvaluateItemListener listener;

    public EvaluateReceiver(IOnClickEvaluateItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(ACTION_EVALUATE_ITEM_CLICK)) {
            // If the extra is missing, the listener receives null; an extra of another type makes
            // the cast throw ClassCastException.
            EvaluateItem item = (EvaluateItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
            listener.onClickEvaluateItem(item);
        }
    }

    public static void sendBroadcast(Context context, EvaluateItem item) {
        Intent intent = new Intent();
        intent.setAction(ACTION_EVALUATE_ITEM_CLICK);
        intent.setPackage(context.getPackageName());
        // The receiving side reads this extra as a Serializable, so the item must be stored in a
        // form getSerializableExtra returns.
        intent.putExtra(ConstantsUtil.BUNDLE, item);
        context.sendBroadcast(intent);
    }

    public static EvaluateReceiver register(Context context, IOnClickEvaluateItemListener listener) {
        EvaluateReceiver receiver = new EvaluateReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_EVALUATE_ITEM_CLICK);
        // The receiver is not exported from Tiramisu on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void unregister(Context context, EvaluateReceiver receiver) {
        // Null receivers are skipped.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
