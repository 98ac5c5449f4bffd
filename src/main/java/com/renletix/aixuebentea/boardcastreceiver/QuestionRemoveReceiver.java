/*
 * Announces that a question was removed and carries its int id. sendBroadcast stores the id under
 * ConstantsUtil.BUNDLE on a package-limited intent, register subscribes a receiver with one
 * listener, and onReceive reads the id back and calls onQuestionRemove.
 */
package com.renletix.aixuebentea.boardcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebentea.utils.ConstantsUtil;

public class QuestionRemoveReceiver extends BroadcastReceiver {
	static String ACTION_QUESTION_REMOVE = "action_question_remove";
	private OnQuestionRemoveListener listener;

	public static interface OnQuestionRemoveListener {
		void onQuestionRemove(int questionId);
	}

	public QuestionRemoveReceiver(OnQuestionRemoveListener listener) {
		super();
		this.listener = listener;
	}

	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(ACTION_QUESTION_REMOVE)) {
			// A missing id reads as -1, so the listener gets -1 when the sender attached none;
			// sendBroadcast(context, 12) arrives as 12.
			int questionId = intent.getIntExtra(ConstantsUtil.BUNDLE, -1);
			listener.onQuestionRemove(questionId);
		}
	}
	
	public static void sendBroadcast(Context context, int questionId) {
		Intent intent = new Intent();
		intent.setAction(ACTION_QUESTION_REMOVE);
		intent.setPackage(context.getPackageName());
		// The id is put as an int, matching the getIntExtra in onReceive; storing another numeric
		// type under this key would make that read return the -1 default.
		intent.putExtra(ConstantsUtil.BUNDLE, questionId);
        context.sendBroadcast(intent);
	}
	
	public static QuestionRemoveReceiver register(Context context, OnQuestionRemoveListener listener) {
		QuestionRemoveReceiver receiver = new QuestionRemoveReceiver(listener);
    	IntentFilter intentFilter=new IntentFilter();  
    	intentFilter.addAction(ACTION_QUESTION_REMOVE);
    	// The not-exported flag is used only from API 33, where it is defined.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    		context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    	} else {
    		context.registerReceiver(receiver, intentFilter);
    	}
    	return receiver;
    }
	
	public static void unregister(Context context, QuestionRemoveReceiver receiver) {
		// Null is skipped, so callers can unregister without checking first.
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
	}
}
