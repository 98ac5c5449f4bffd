/*
 * Signals, with no data, that home content should update. sendBroadcast fires a package-limited
 * intent with one action, register subscribes a receiver wrapping one listener to it, and
 * onReceive calls the listener once per matching broadcast.
 */
package com.renletix.aixuebentea.boardcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class HomeUpdateReceiver extends BroadcastReceiver {
	static String ACTION_HOME_UPDATE = "action_home_update";
	private OnHomeUpdateListener listener;

	public static interface OnHomeUpdateListener {
		void onHomeUpdate();
	}

	public HomeUpdateReceiver(OnHomeUpdateListener listener) {
		super();
		this.listener = listener;
	}

	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(ACTION_HOME_UPDATE)) {
			listener.onHomeUpdate();
		}
	}
	
	public static void sendBroadcast(Context context) {
		Intent intent = new Intent();
		intent.setAction(ACTION_HOME_UPDATE);
		// Setting the package keeps delivery inside this app.
		intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
	}
	
	public static HomeUpdateReceiver register(Context context, OnHomeUpdateListener listener) {
		HomeUpdateReceiver receiver = new HomeUpdateReceiver(listener);
    	IntentFilter intentFilter=new IntentFilter();  
    	intentFilter.addAction(ACTION_HOME_UPDATE);
    	// Devices from API 33 get RECEIVER_NOT_EXPORTED so other apps cannot send to this
    	// receiver; earlier devices use the plain call.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    		context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    	} else {
    		context.registerReceiver(receiver, intentFilter);
    	}
    	return receiver;
    }
	
	public static void unregister(Context context, HomeUpdateReceiver receiver) {
		// Null is ignored; a non-null receiver must still be registered with this context, or
		// Android throws.
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
	}
}
