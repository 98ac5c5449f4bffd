/*
 * Asks a learning material list to refresh without passing any data. sendBroadcast sends a
 * package-limited intent with one action, register subscribes a receiver holding one listener, and
 * onReceive calls onRefresh for each matching broadcast.
 */
package com.renletix.aixuebentea.boardcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class LearnMeterialListRefreshReceiver extends BroadcastReceiver {
	static String ACTION_LEARNMETERIAL_LIST_REFRESH = "action_learnmeterial_list_refresh";
	/**
	 * Set once by the constructor and called on every matching broadcast, on the main thread,
	 * because register passes no handler.
	 */
	private OnLearnMeterialListRefreshListener listener;

	public static interface OnLearnMeterialListRefreshListener {
		void onRefresh();
	}

	public LearnMeterialListRefreshReceiver(OnLearnMeterialListRefreshListener listener) {
		super();
		this.listener = listener;
	}

	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(ACTION_LEARNMETERIAL_LIST_REFRESH)) {
			listener.onRefresh();
		}
	}
	
	public static void sendBroadcast(Context context) {
		Intent intent = new Intent();
		intent.setAction(ACTION_LEARNMETERIAL_LIST_REFRESH);
		intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
	}
	
	public static LearnMeterialListRefreshReceiver register(Context context, OnLearnMeterialListRefreshListener listener) {
		LearnMeterialListRefreshReceiver receiver = new LearnMeterialListRefreshReceiver(listener);
    	IntentFilter intentFilter=new IntentFilter();  
    	intentFilter.addAction(ACTION_LEARNMETERIAL_LIST_REFRESH);
    	// RECEIVER_NOT_EXPORTED is passed only from API 33, where it exists; older devices use the
    	// two-argument registration.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    		context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    	} else {
    		context.registerReceiver(receiver, intentFilter);
    	}
    	return receiver;
    }
	
	public static void unregister(Context context, LearnMeterialListRefreshReceiver receiver) {
		// Null is skipped; each non-null receiver from register must be unregistered once with the
		// same context.
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
	}
}
