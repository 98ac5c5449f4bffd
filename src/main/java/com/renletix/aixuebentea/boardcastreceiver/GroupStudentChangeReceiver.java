/*
 * Passes a group's id and student count from a sender to a registered screen of the same app
 * through a package-limited broadcast. sendBroadcast packs the two numbers as extras, register
 * subscribes a receiver wrapping one listener, and onReceive unpacks them for that listener.
 */
package com.renletix.aixuebentea.boardcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebentea.utils.ConstantsUtil;

public class GroupStudentChangeReceiver extends BroadcastReceiver {
	static String ACTION_GROUP_STUDENT_CHANGE = "action_group_student_change";
	private OnGroupStudentChangeListener listener;

	public static interface OnGroupStudentChangeListener {
		void onGroupStudentChange(long groupId, int studentCount);
	}

	public GroupStudentChangeReceiver(OnGroupStudentChangeListener listener) {
		super();
		this.listener = listener;
	}

	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(ACTION_GROUP_STUDENT_CHANGE)) {
			// Missing extras fall back to 0, so a broadcast sent without them reaches the listener
			// as group 0 with 0 students; sendBroadcast(context, 42, 5) arrives as (42, 5).
			long groupId=intent.getLongExtra(ConstantsUtil.BUNDLE_GROUP_ID, 0);
			int studentCount=intent.getIntExtra(ConstantsUtil.BUNDLE_GROUP_STUDENT_COUNT, 0);
			listener.onGroupStudentChange(groupId, studentCount);
		}
	}
	
	public static void sendBroadcast(Context context, long groupId, int studentCount) {
		Intent intent = new Intent();
		intent.setAction(ACTION_GROUP_STUDENT_CHANGE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(ConstantsUtil.BUNDLE_GROUP_ID, groupId);
		intent.putExtra(ConstantsUtil.BUNDLE_GROUP_STUDENT_COUNT, studentCount);
        context.sendBroadcast(intent);
	}
	
	public static GroupStudentChangeReceiver register(Context context, OnGroupStudentChangeListener listener) {
		GroupStudentChangeReceiver receiver = new GroupStudentChangeReceiver(listener);
    	IntentFilter intentFilter=new IntentFilter();  
    	intentFilter.addAction(ACTION_GROUP_STUDENT_CHANGE);
    	// The not-exported flag is only passed where the platform defines it, from API 33.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    		context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    	} else {
    		context.registerReceiver(receiver, intentFilter);
    	}
    	return receiver;
    }
	
	public static void unregister(Context context, GroupStudentChangeReceiver receiver) {
		// Skips null so callers can unregister during teardown even if registration never
		// happened.
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
	}
}
