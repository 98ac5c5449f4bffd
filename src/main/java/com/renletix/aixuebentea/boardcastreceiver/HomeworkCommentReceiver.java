/*
 * Tells a homework comment list to reload. sendBroadcast sends a data-free intent limited to this
 * app's package, register wraps one listener in a receiver subscribed to that single action, and
 * onReceive forwards each match to onRefresh.
 */
package com.renletix.aixuebentea.boardcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class HomeworkCommentReceiver extends BroadcastReceiver {
	static String ACTION_HOMEWORK_COMMENT_LIST_REFRESH = "action_homework_comment_list_refresh";
	private OnHomeworkCommentListRefreshListener listener;

	/**
	 * Implemented by the screen holding the list; the callback carries no arguments, so nothing
	 * about what changed reaches it.
	 */
	public static interface OnHomeworkCommentListRefreshListener {
		void onRefresh();
	}

	public HomeworkCommentReceiver(OnHomeworkCommentListRefreshListener listener) {
		super();
		this.listener = listener;
	}

	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(ACTION_HOMEWORK_COMMENT_LIST_REFRESH)) {
			listener.onRefresh();
		}
	}
	
	public static void sendBroadcast(Context context) {
		Intent intent = new Intent();
		intent.setAction(ACTION_HOMEWORK_COMMENT_LIST_REFRESH);
		// The package restriction confines the broadcast to this app.
		intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
	}
	
	public static HomeworkCommentReceiver register(Context context, OnHomeworkCommentListRefreshListener listener) {
		HomeworkCommentReceiver receiver = new HomeworkCommentReceiver(listener);
    	IntentFilter intentFilter=new IntentFilter();  
    	intentFilter.addAction(ACTION_HOMEWORK_COMMENT_LIST_REFRESH);
    	// API 33 and later register as not exported; older devices lack the constant and use the
    	// two-argument form.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    		context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    	} else {
    		context.registerReceiver(receiver, intentFilter);
    	}
    	return receiver;
    }
	
	public static void unregister(Context context, HomeworkCommentReceiver receiver) {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
	}
}
