/*
 * Tells a registered listener which friend identifier was deleted, carrying the identifier string
 * through a broadcast limited to this app's package. sendBroadcast stores it under
 * ConstantsUtil.BUNDLE; onReceive reads the same key and forwards it to onTimFriendDelete.
 * register returns the receiver instance that the caller later passes to unregister.
 */
package com.renletix.aixuebentea.boardcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebentea.utils.ConstantsUtil;

public class TimFriendDeleteReceiver extends BroadcastReceiver {
    static String ACTION_TIM_FRIEND_DELETE = "action_tim_friend_delete";
    private OnTimFriendDeleteListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(ACTION_TIM_FRIEND_DELETE)){
            // A broadcast sent with a null identifier, or without the extra, gives the listener
            // null.
            String identifier = intent.getStringExtra(ConstantsUtil.BUNDLE);
            listener.onTimFriendDelete(identifier);
        }
    }

    /**
     * The listener is fixed at construction and is called on every matching broadcast.
     */
    public TimFriendDeleteReceiver(OnTimFriendDeleteListener listener){
        this.listener = listener;
    }

    public static void sendBroadcast(Context context, String identifier) {
        Intent intent = new Intent();
        intent.setAction(ACTION_TIM_FRIEND_DELETE);
        intent.putExtra(ConstantsUtil.BUNDLE, identifier);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static TimFriendDeleteReceiver register(Context context, OnTimFriendDeleteListener listener) {
        TimFriendDeleteReceiver receiver;
        receiver = new TimFriendDeleteReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_TIM_FRIEND_DELETE);
        // From Android 13 on, the receiver is registered as not exported, so only this app's
        // broadcasts arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }

        return receiver;
    }

    public static void unregister(Context context, TimFriendDeleteReceiver receiver) {
        // Null is ignored; a non-null receiver must be one still registered on this Context.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface OnTimFriendDeleteListener {
        void onTimFriendDelete(String identifier);
    }
}
