/*
 * Tells registered screens that a dept user was added or edited, using two broadcast actions on a
 * receiver registered on a Context. A screen calls register with a two-method listener and keeps
 * the returned receiver for unregister. sendAddBroadcast sends only the add action, which leads to
 * onAddRefresh. sendEditBroadcast puts the DeptUser under ConstantsUtil.BUNDLE, and onReceive
 * reads it back for onEditRefresh.
 */
package com.renletix.aixuebentea.ui.dept.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.renletix.aixuebentea.model.dept.DeptUser;
import com.renletix.aixuebentea.utils.ConstantsUtil;

/**
 * 教研组刷新
 */

public class DeptUserRefreshReceiver extends BroadcastReceiver {
    /**
     * onReceive compares against these two strings, so an action added here also has to go into
     * the filter in register.
     */
    static String ACTION_DEPT_USER_ADD_REFRESH = "action_dept_user_add_refresh";
    static String ACTION_DEPT_USER_EDIT_REFRESH = "action_dept_user_edit_refresh";

    private IOnRefreshListener listener;

    public DeptUserRefreshReceiver(IOnRefreshListener listener){
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_DEPT_USER_ADD_REFRESH)){
            listener.onAddRefresh();
        } else if (intent.getAction().equals(ACTION_DEPT_USER_EDIT_REFRESH)){
            // The cast depends on sendEditBroadcast having stored a DeptUser under this key, and a
            // missing extra reaches the listener as null.
            DeptUser deptUser = (DeptUser)intent.getSerializableExtra(ConstantsUtil.BUNDLE);
            listener.onEditRefresh(deptUser);
        }
    }

    /**
     * 发送广播
     * @param context
     */
    public static void sendAddBroadcast(Context context){
        Intent intent = new Intent();
        intent.setAction(ACTION_DEPT_USER_ADD_REFRESH);
        context.sendBroadcast(intent);
    }

    public static void sendEditBroadcast(Context context, DeptUser deptUser){
        Intent intent = new Intent();
        intent.setAction(ACTION_DEPT_USER_EDIT_REFRESH);
        // The key must match the one onReceive reads.
        intent.putExtra(ConstantsUtil.BUNDLE, deptUser);
        context.sendBroadcast(intent);
    }

    /**
     * 注册广播
     * @param context
     * @param listener
     */
    public static DeptUserRefreshReceiver register(Context context, IOnRefreshListener listener){
        DeptUserRefreshReceiver receiver = new DeptUserRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(DeptUserRefreshReceiver.ACTION_DEPT_USER_ADD_REFRESH);
        // One filter holds both actions, so a single receiver covers both the add and the edit
        // callbacks.
        filter.addAction(DeptUserRefreshReceiver.ACTION_DEPT_USER_EDIT_REFRESH);
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    /**
     * 取消广播
     * @param context
     */
    public static void unregister(Context context, DeptUserRefreshReceiver receiver){
        // Passing null is allowed and has no effect.
        if(receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * 刷新监听
     */
    public interface IOnRefreshListener {
        void onAddRefresh();

        void onEditRefresh(DeptUser deptUser);
    }
}
