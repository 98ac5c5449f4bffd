/*
 * Tells listeners, by id, which evaluation item to refresh through an in-app broadcast.
 * sendBroadcast stores the id under ConstantsUtil.BUNDLE_EVALUATE_TYPE, and onReceive reads it
 * from the same key before calling the listener. Sender and receiver must keep using that one key;
 * if the keys differ, the listener gets the default instead of the id.
 */
package com.renletix.aixuebentea.boardcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebentea.utils.ConstantsUtil;

public class EvaluateItemRefreshReceiver extends BroadcastReceiver {
    static String ACTION_EVALUATE_ITEM_REFRESH = "action_evaluate_item_refresh";

    public interface IOnEvaluateItemRefreshListener {
        void onEvaluateItemRefresh(int itemId);
    }

    private IOnEvaluateItemRefreshListener listener;

    public EvaluateItemRefreshReceiver(IOnEvaluateItemRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(ACTION_EVALUATE_ITEM_REFRESH)) {
            // A missing extra gives 0, so listeners cannot tell an absent id from an id of 0.
            int itemId = intent.getIntExtra(ConstantsUtil.BUNDLE_EVALUATE_TYPE, 0);
            listener.onEvaluateItemRefresh(itemId);
        }
    }

    public static void sendBroadcast(Context context, int itemId) {
        Intent intent = new Intent();
        intent.setAction(ACTION_EVALUATE_ITEM_REFRESH);
        // Restricting the intent to this package keeps delivery inside the app.
        intent.setPackage(context.getPackageName());
        intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_TYPE, itemId);
        context.sendBroadcast(intent);
    }

    public static EvaluateItemRefreshReceiver register(Context context, IOnEvaluateItemRefreshListener listener) {
        EvaluateItemRefreshReceiver receiver = new EvaluateItemRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_EVALUATE_ITEM_REFRESH);
        // On Tiramisu and later the registration is not exported, so only this app can trigger it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void unregister(Context context, EvaluateItemRefreshReceiver receiver) {
        // Unregister with the instance that register returned; null is ignored.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
