/*
 * Carries two signals between components as system broadcasts: a full refresh, and a count update
 * for one list position. Senders call the static sendBroadcast or sendBroadcastUpdate. A component
 * that wants these signals calls register with a listener and later passes the returned receiver
 * to unregister. onReceive matches the action and forwards it to that listener.
 */
package com.renletix.aixuebentea.ui.offlineexam.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.renletix.aixuebentea.utils.ConstantsUtil;

public class OfflineExamRefreshReceiver extends BroadcastReceiver {

    /**
     * The senders and the filter in register share these strings, so both sides use the same
     * actions.
     */
    static String ACTION_OFFLINEEXAM_REFRESH = "action_offlineexam_refresh";
    static String ACTION_OFFLINEEXAM_UPDATE = "action_offlineexam_update";
    private IOnOfflineExamRefreshListener listener;

    public OfflineExamRefreshReceiver(IOnOfflineExamRefreshListener listener){
        this.listener = listener;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(ACTION_OFFLINEEXAM_UPDATE)){
            // Missing extras default to 0, so an update without them reports position 0 and count
            // 0.
            int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION,0);
            int count = intent.getIntExtra(ConstantsUtil.BUNDLE,0);
            // A receiver registered with registerReceiver(receiver, filter) gets onReceive on the
            // main thread, and the listener is called there.
            listener.onUpdateCount(position,count);
        }else if(intent.getAction().equals(ACTION_OFFLINEEXAM_REFRESH)){
            listener.onRefresh();
        }
    }

    public static void sendBroadcast(Context context){
        Intent intent = new Intent();
        intent.setAction(ACTION_OFFLINEEXAM_REFRESH);
        context.sendBroadcast(intent);
    }

    public static void sendBroadcastUpdate(Context context,int position,int count){
        Intent intent = new Intent();
        intent.setAction(ACTION_OFFLINEEXAM_UPDATE);
        intent.putExtra(ConstantsUtil.BUNDLE_POSITION,position);
        // The count is stored under ConstantsUtil.BUNDLE, the key onReceive reads it from.
        intent.putExtra(ConstantsUtil.BUNDLE,count);
        context.sendBroadcast(intent);
    }

    public static OfflineExamRefreshReceiver register(Context context,IOnOfflineExamRefreshListener listener){
        OfflineExamRefreshReceiver receiver = new OfflineExamRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_OFFLINEEXAM_REFRESH);
        filter.addAction(ACTION_OFFLINEEXAM_UPDATE);
        // One receiver listens for both actions, so a single listener gets both callbacks.
        context.registerReceiver(receiver,filter);

        return receiver;
    }

    public static void unregister(Context context,OfflineExamRefreshReceiver receiver){
        // A null receiver is skipped, so callers can pass a field that register never filled.
        if(receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * onRefresh asks for a full reload, and onUpdateCount gives a new count for one position.
     */
    public interface IOnOfflineExamRefreshListener{
        void onRefresh();
        void onUpdateCount(int position,int count);
    }

}
