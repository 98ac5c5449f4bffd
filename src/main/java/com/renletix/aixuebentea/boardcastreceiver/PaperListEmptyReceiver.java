/*
 * Reports, with no extras, that a paper list is empty. sendBroadcast sends a package-limited
 * intent, register subscribes a receiver around one listener to that single action, and onReceive
 * calls onPaperListEmpty for each match.
 */
package com.renletix.aixuebentea.boardcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class PaperListEmptyReceiver extends BroadcastReceiver {
	static String ACTION_PAPER_LIST_EMPTY = "action_paper_list_empty";
	private OnPaperListEmptyListener listener;

	public static interface OnPaperListEmptyListener {
		void onPaperListEmpty();
	}

	public PaperListEmptyReceiver(OnPaperListEmptyListener listener) {
		super();
		this.listener = listener;
	}

	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(ACTION_PAPER_LIST_EMPTY)) {
			listener.onPaperListEmpty();
		}
	}
	
	public static void sendBroadcast(Context context) {
		Intent intent = new Intent();
		intent.setAction(ACTION_PAPER_LIST_EMPTY);
		// The package restriction keeps the broadcast inside this app.
		intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
	}
	
	public static PaperListEmptyReceiver register(Context context, OnPaperListEmptyListener listener) {
		PaperListEmptyReceiver receiver = new PaperListEmptyReceiver(listener);
    	IntentFilter intentFilter=new IntentFilter();  
    	intentFilter.addAction(ACTION_PAPER_LIST_EMPTY);
    	// The not-exported flag is passed from API 33, the first version that defines it; earlier
    	// devices register without flags.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    		context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    	} else {
    		context.registerReceiver(receiver, intentFilter);
    	}
    	return receiver;
    }
	
	public static void unregister(Context context, PaperListEmptyReceiver receiver) {
		// Null is ignored, so teardown can call this even when registration never took place.
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
	}
}
