/*
 * Carries a data-free "refresh" signal between screens through a broadcast receiver registered on
 * a Context. A screen calls register with its listener and keeps the receiver it gets back. Other
 * code calls sendAddBroadcast, and onReceive passes the matching action on to onRefresh. The
 * screen hands the same receiver to unregister when it no longer needs updates.
 */
package com.renletix.aixuebentea.ui.dept.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 条目刷新
 */

public class DeptItemRefreshReceiver extends BroadcastReceiver {
    /**
     * This single action string is used both by the sender and by the filter in register, so
     * changing it changes both sides together.
     */
    static String ACTION_DEPT_ITEM_REFRESH = "action_dept_item_refresh";

    private IOnRefreshListener listener;

    public DeptItemRefreshReceiver(IOnRefreshListener listener){
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only this action reaches the listener, and the listener passed to register must not be
        // null here.
        if (intent.getAction().equals(ACTION_DEPT_ITEM_REFRESH)){
            listener.onRefresh();
        }
    }

    /**
     * 发送广播
     * @param context
     */
    public static void sendAddBroadcast(Context context){
        Intent intent = new Intent();
        intent.setAction(ACTION_DEPT_ITEM_REFRESH);
        context.sendBroadcast(intent);
    }

    /**
     * 注册广播
     * @param context
     * @param listener
     */
    public static DeptItemRefreshReceiver register(Context context, IOnRefreshListener listener){
        DeptItemRefreshReceiver receiver = new DeptItemRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(DeptItemRefreshReceiver.ACTION_DEPT_ITEM_REFRESH);
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    /**
     * 取消广播
     * @param context
     */
    public static void unregister(Context context, DeptItemRefreshReceiver receiver){
        // A null receiver, for example when register was never called, is skipped rather than
        // passed on.
        if(receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * 刷新监听
     */
    public interface IOnRefreshListener {
        void onRefresh();
    }
}
