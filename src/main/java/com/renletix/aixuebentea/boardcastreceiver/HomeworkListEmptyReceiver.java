/*
 * Announces, with no payload, that a homework list has become empty. sendBroadcast emits a
 * package-limited intent, register creates and subscribes a receiver around one listener, and
 * onReceive relays each matching broadcast to onHomeworkListEmpty.
 */
package com.renletix.aixuebentea.boardcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class HomeworkListEmptyReceiver extends BroadcastReceiver {
	static String ACTION_HOMEWORK_LIST_EMPTY = "action_homework_list_empty";
	private OnHomeworkListEmptyListener listener;

	public static interface OnHomeworkListEmptyListener {
		void onHomeworkListEmpty();
	}

	public HomeworkListEmptyReceiver(OnHomeworkListEmptyListener listener) {
		super();
		this.listener = listener;
	}

	public void onReceive(Context context, Intent intent) {
		// Compares against the same action string used by sendBroadcast and the register filter;
		// changing the string in only one of those places would silence the event.
		if (intent.getAction().equals(ACTION_HOMEWORK_LIST_EMPTY)) {
			listener.onHomeworkListEmpty();
		}
	}
	
	public static void sendBroadcast(Context context) {
		Intent intent = new Intent();
		intent.setAction(ACTION_HOMEWORK_LIST_EMPTY);
		intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
	}
	
	public static HomeworkListEmptyReceiver register(Context context, OnHomeworkListEmptyListener listener) {
		HomeworkListEmptyReceiver receiver = new HomeworkListEmptyReceiver(listener);
    	IntentFilter intentFilter=new IntentFilter();  
    	intentFilter.addAction(ACTION_HOMEWORK_LIST_EMPTY);
    	// From API 33 the receiver is registered as not exported; earlier versions use the
    	// overload without flags.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    		context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    	} else {
    		context.registerReceiver(receiver, intentFilter);
    	}
    	return receiver;
    }
	
	public static void unregister(Context context, HomeworkListEmptyReceiver receiver) {
		// A null reference is tolerated, so teardown code can call this unconditionally.
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
	}
}
