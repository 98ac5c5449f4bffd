/*
 * Tells registered screens that a dept entry was added or edited, using two broadcast actions on
 * one receiver. register listens for both actions and returns the receiver, which the caller later
 * passes to unregister. An add broadcast carries no data and calls onAddRefresh. An edit broadcast
 * carries the Dept under ConstantsUtil.BUNDLE, and onReceive casts it back and hands it to
 * onEditRefresh.
 */
package com.renletix.aixuebentea.ui.dept.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.renletix.aixuebentea.model.dept.Dept;
import com.renletix.aixuebentea.utils.ConstantsUtil;

/**
 * 教研组刷新
 */

public class DeptRefreshReceiver extends BroadcastReceiver {
    /**
     * These two actions decide which listener method runs, and the filter in register must include
     * both of them.
     */
    static String ACTION_DEPT_ADD_REFRESH = "action_dept_add_refresh";
    static String ACTION_DEPT_EDIT_REFRESH = "action_dept_edit_refresh";

    private IOnRefreshListener listener;

    public DeptRefreshReceiver(IOnRefreshListener listener){
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_DEPT_ADD_REFRESH)){
            listener.onAddRefresh();
        } else if (intent.getAction().equals(ACTION_DEPT_EDIT_REFRESH)){
            // getSerializableExtra returns null when the key is missing, so onEditRefresh can
            // receive null if an edit intent comes without the extra.
            Dept dept = (Dept)intent.getSerializableExtra(ConstantsUtil.BUNDLE);
            listener.onEditRefresh(dept);
        }
    }

    /**
     * 发送广播
     * @param context
     */
    public static void sendAddBroadcast(Context context){
        Intent intent = new Intent();
        intent.setAction(ACTION_DEPT_ADD_REFRESH);
        context.sendBroadcast(intent);
    }

    public static void sendEditBroadcast(Context context, Dept dept){
        Intent intent = new Intent();
        intent.setAction(ACTION_DEPT_EDIT_REFRESH);
        // onReceive reads the Dept back using the same key, so the two sides must keep using
        // ConstantsUtil.BUNDLE.
        intent.putExtra(ConstantsUtil.BUNDLE, dept);
        context.sendBroadcast(intent);
    }

    /**
     * 注册广播
     * @param context
     * @param listener
     */
    public static DeptRefreshReceiver register(Context context, IOnRefreshListener listener){
        DeptRefreshReceiver receiver = new DeptRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(DeptRefreshReceiver.ACTION_DEPT_ADD_REFRESH);
        // Both actions go on one filter, so a single registration serves both callbacks.
        filter.addAction(DeptRefreshReceiver.ACTION_DEPT_EDIT_REFRESH);
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    /**
     * 取消广播
     * @param context
     */
    public static void unregister(Context context, DeptRefreshReceiver receiver){
        // A null receiver does nothing, so callers don't need their own null check.
        if(receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * 刷新监听
     */
    public interface IOnRefreshListener {
        void onAddRefresh();

        void onEditRefresh(Dept dept);
    }
}
