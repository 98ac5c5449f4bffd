/*
 * Carries forum post events between screens of the same app over Android broadcasts. Static send
 * methods build an Intent with one of five action strings and limit it to the app's own package.
 * For every action except the general post change, they also attach the changed ForumPost under
 * ConstantsUtil.BUNDLE. register builds a receiver around one IForumPostListener and subscribes it
 * to all five actions, and onReceive maps each incoming action back to the matching listener
 * method. The receiver that register returns is later passed to unregister with the same context.
 */
package com.renletix.aixuebentea.boardcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebentea.model.forum.ForumPost;
import com.renletix.aixuebentea.utils.ConstantsUtil;

public class ForumReceiver extends BroadcastReceiver {

	/**
	 * Callbacks a screen implements to react to forum broadcasts; each method matches one action,
	 * and all but onPostChange receive the post read from the intent.
	 */
	public interface IForumPostListener {
		public void onViewCountChange(ForumPost forumPost);

		public void onCommentCountChange(ForumPost forumPost);

		public void onPostChange();

		public void onPostModify(ForumPost forumPost);

		public void onStarChange(ForumPost forumPost);

	}

	/**
	 * Action strings shared by the send methods, the filter in register and the dispatch in
	 * onReceive; a sender and a receiver only meet when both use the same string.
	 */
	static String ACTION_FORUM_POST_VIEW_COUNT_CHANGE = "action_forum_post_view_count_change";
	static String ACTION_FORUM_POST_COMMENT_COUNT_CHANGE = "action_forum_post_comment_count_change";
	static String ACTION_FORUM_POST_CHANGE = "action_forum_post_change";
	static String ACTION_FORUM_POST_MODIFY = "action_forum_post_modify";
	static String ACTION_FORUM_POST_STAR_CHANGE = "action_forum_post_star_change";
	private IForumPostListener listener;

	public ForumReceiver(IForumPostListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The general change action carries no post, so the listener is only told that something
		// changed and is given no object.
		if (intent.getAction().equals(ACTION_FORUM_POST_CHANGE)) {
			listener.onPostChange();
		} else if (intent.getAction().equals(ACTION_FORUM_POST_VIEW_COUNT_CHANGE)) {
			// The post comes back through getSerializableExtra and a cast; if the sender attached
			// none, the listener receives null.
			ForumPost forumPost = (ForumPost) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
			listener.onViewCountChange(forumPost);
		} else if (intent.getAction().equals(ACTION_FORUM_POST_COMMENT_COUNT_CHANGE)) {
			ForumPost forumPost = (ForumPost) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
			listener.onCommentCountChange(forumPost);
		} else if (intent.getAction().equals(ACTION_FORUM_POST_MODIFY)) {
			ForumPost forumPost = (ForumPost) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
			listener.onPostModify(forumPost);
		} else if (intent.getAction().equals(ACTION_FORUM_POST_STAR_CHANGE)) {
			ForumPost forumPost = (ForumPost) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
			listener.onStarChange(forumPost);
		}
	}
	
	public static void sendViewCountChangeBroadcast(Context context, ForumPost forumPost) {
		Intent intent = new Intent();
		intent.setAction(ACTION_FORUM_POST_VIEW_COUNT_CHANGE);
		// Setting the package keeps the broadcast from being delivered to other apps.
		intent.setPackage(context.getPackageName());
		intent.putExtra(ConstantsUtil.BUNDLE, forumPost);
		context.sendBroadcast(intent);
	}

	public static void sendCommentCountChangeBroadcast(Context context, ForumPost forumPost) {
		Intent intent = new Intent();
		intent.setAction(ACTION_FORUM_POST_COMMENT_COUNT_CHANGE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(ConstantsUtil.BUNDLE, forumPost);
		context.sendBroadcast(intent);
	}

	public static void sendPostChangeBroadcast(Context context) {
		Intent intent = new Intent();
		intent.setAction(ACTION_FORUM_POST_CHANGE);
		intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
	}

	public static void sendPostModifyBroadcast(Context context, ForumPost forumPost) {
		Intent intent = new Intent();
		intent.setAction(ACTION_FORUM_POST_MODIFY);
		intent.setPackage(context.getPackageName());
		intent.putExtra(ConstantsUtil.BUNDLE, forumPost);
		context.sendBroadcast(intent);
	}
	
	public static void sendPostStarChangeBroadcast(Context context, ForumPost forumPost) {
		Intent intent = new Intent();
		intent.setAction(ACTION_FORUM_POST_STAR_CHANGE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(ConstantsUtil.BUNDLE, forumPost);
		context.sendBroadcast(intent);
	}
	
	public static ForumReceiver register(Context context, IForumPostListener listener) {
		ForumReceiver receiver = new ForumReceiver(listener);
    	IntentFilter intentFilter=new IntentFilter();  
    	intentFilter.addAction(ACTION_FORUM_POST_VIEW_COUNT_CHANGE);
    	intentFilter.addAction(ACTION_FORUM_POST_COMMENT_COUNT_CHANGE);
    	intentFilter.addAction(ACTION_FORUM_POST_CHANGE);
    	intentFilter.addAction(ACTION_FORUM_POST_MODIFY);
    	intentFilter.addAction(ACTION_FORUM_POST_STAR_CHANGE);
    	// RECEIVER_NOT_EXPORTED is defined from API 33, so only those devices get the flag that
    	// keeps outside apps from reaching this receiver; older devices fall back to the
    	// two-argument call.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    		context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    	} else {
    		context.registerReceiver(receiver, intentFilter);
    	}
    	return receiver;
    }
	
	public static void unregister(Context context, ForumReceiver receiver) {
		// A null receiver, as when register was never reached, is skipped; Android throws when
		// unregistering a receiver that is not registered, so each registration is undone once.
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
	}

}
