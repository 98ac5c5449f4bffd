/*
 * Carries a question's id and its new comment count from a sender to a listening screen in the
 * same app. sendBroadcast stores both as extras on a package-limited intent, register subscribes a
 * receiver holding one listener, and onReceive reads them back and passes them to
 * onQuestionCommentCountChange.
 */
package com.renletix.aixuebentea.boardcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebentea.utils.ConstantsUtil;

public class QuestionCommentCountReceiver extends BroadcastReceiver {
	static String ACTION_ATTACH_QUESTION_COMMENT_COUNT = "action_attach_question_comment_count";
	private OnQuestionCommentCountChangeListener listener;

	public static interface OnQuestionCommentCountChangeListener {
		void onQuestionCommentCountChange(long questionId, int commentCount);
	}

	public QuestionCommentCountReceiver(OnQuestionCommentCountChangeListener listener) {
		super();
		this.listener = listener;
	}

	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(ACTION_ATTACH_QUESTION_COMMENT_COUNT)) {
			// Absent extras read as -1 for both values, which a real count of zero never produces;
			// sendBroadcast(context, 7, 3) arrives as (7, 3), and a broadcast lacking both arrives
			// as (-1, -1).
			long questionId = intent.getLongExtra(ConstantsUtil.BUNDLE_TASK_QUESTION_ID, -1);
			int commentCount = intent.getIntExtra(ConstantsUtil.BUNDLE_TASK_QUESTION_COMMENT_COUNT, -1);
			listener.onQuestionCommentCountChange(questionId, commentCount);
		}
	}
	
	public static void sendBroadcast(Context context, long questionId, int commentCount) {
		Intent intent = new Intent();
		intent.setAction(ACTION_ATTACH_QUESTION_COMMENT_COUNT);
		intent.setPackage(context.getPackageName());
		intent.putExtra(ConstantsUtil.BUNDLE_TASK_QUESTION_ID, questionId);
		intent.putExtra(ConstantsUtil.BUNDLE_TASK_QUESTION_COMMENT_COUNT, commentCount);
        context.sendBroadcast(intent);
	}
	
	public static QuestionCommentCountReceiver register(Context context, OnQuestionCommentCountChangeListener listener) {
		QuestionCommentCountReceiver receiver = new QuestionCommentCountReceiver(listener);
    	IntentFilter intentFilter=new IntentFilter();  
    	intentFilter.addAction(ACTION_ATTACH_QUESTION_COMMENT_COUNT);
    	// API 33 and later register as not exported; older devices use the overload without flags.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    		context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    	} else {
    		context.registerReceiver(receiver, intentFilter);
    	}
    	return receiver;
    }
	
	public static void unregister(Context context, QuestionCommentCountReceiver receiver) {
		// Skips null; a non-null receiver must be registered with this same context.
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
	}
}
