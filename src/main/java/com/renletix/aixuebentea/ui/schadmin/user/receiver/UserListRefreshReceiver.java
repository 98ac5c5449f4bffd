/*
 * Connects any screen that shows a user list to a single broadcast action so that other code can
 * ask it to reload. register wraps a listener in a new receiver and registers it for that action.
 * sendBroadcast fires the action from any context. unregister detaches the receiver. Callers keep
 * the receiver that register returns and pass it to unregister with the same context.
 */
package com.renletix.aixuebentea.ui.schadmin.user.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 刷新用户列表
 */
public class UserListRefreshReceiver extends BroadcastReceiver {
    static String ACTION_LESSON_REFRESH = "action_user_list_refresh";
    private OnUserListRefreshListener listener;
    public UserListRefreshReceiver(OnUserListRefreshListener listener){
        this.listener = listener;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the one action string is matched, so other intents that reach this receiver are
        // ignored.
        if(intent.getAction().equals(ACTION_LESSON_REFRESH)){
            listener.onRefresh();
        }
    }

    public interface OnUserListRefreshListener{
        void onRefresh();
    }

    public static void sendBroadcast(Context context){
        Intent intent = new Intent();
        intent.setAction(ACTION_LESSON_REFRESH);
        context.sendBroadcast(intent);
    }

    public static UserListRefreshReceiver register(Context context, OnUserListRefreshListener listener){
        UserListRefreshReceiver receiver = new UserListRefreshReceiver(listener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_LESSON_REFRESH);
        context.registerReceiver(receiver, intentFilter);
        return receiver;
    }

    public static void unregister(Context context, UserListRefreshReceiver userListRefreshReceiver){
        // The null check lets a screen call unregister even when register never ran.
        if(userListRefreshReceiver != null) {
            context.unregisterReceiver(userListRefreshReceiver);
        }
    }
}
