/*
 * Carries a data-free notice-refresh signal through a receiver registered on a Context. register
 * builds a receiver for the given listener, filters it on a single action and returns it, and the
 * caller must keep it for unregister. Both send methods broadcast that same action, so onReceive
 * calls onRefresh in either case.
 */
package com.renletix.aixuebentea.ui.dept.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 通知刷新
 */

public class DeptNoticeRefreshReceiver extends BroadcastReceiver {
    /**
     * This is the only action the filter in register listens for, and both send methods put it on
     * their intents.
     */
    static String ACTION_DEPT_NOTICE_REFRESH = "action_dept_notice_refresh";

    private IOnRefreshListener listener;

    public DeptNoticeRefreshReceiver(IOnRefreshListener listener){
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_DEPT_NOTICE_REFRESH)){
            listener.onRefresh();
        }
    }

    /**
     * 发送广播
     * @param context
     */
    public static void sendAddBroadcast(Context context){
        Intent intent = new Intent();
        intent.setAction(ACTION_DEPT_NOTICE_REFRESH);
        context.sendBroadcast(intent);
    }

    /**
     * This builds exactly the same intent as sendAddBroadcast, so the listener cannot tell an edit
     * from an add.
     */
    public static void sendEditBroadcast(Context context){
        Intent intent = new Intent();
        intent.setAction(ACTION_DEPT_NOTICE_REFRESH);
        context.sendBroadcast(intent);
    }

    /**
     * 注册广播
     * @param context
     * @param listener
     */
    public static DeptNoticeRefreshReceiver register(Context context, IOnRefreshListener listener){
        DeptNoticeRefreshReceiver receiver = new DeptNoticeRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(DeptNoticeRefreshReceiver.ACTION_DEPT_NOTICE_REFRESH);
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    /**
     * 取消广播
     * @param context
     */
    public static void unregister(Context context, DeptNoticeRefreshReceiver receiver){
        // A null receiver is ignored, so it is fine to call this even when register never ran.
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
