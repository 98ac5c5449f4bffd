/*
 * Asks a listening screen in the same app to show a small video window, passing a file, a
 * position, watched positions and a watch time. sendBroadcast packs all four as extras on a
 * package-limited intent, register subscribes a receiver wrapping one listener, and onReceive
 * reads the same keys back and calls show.
 */
package com.renletix.aixuebentea.boardcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.utils.ConstantsUtil;

public class MinVideoWindowReceiver extends BroadcastReceiver {
	static String ACTION_SHOW_MIN_VIDEO_WINDOW = "action_show_min_video_window";
	private IOnShowMinVideoWindowListener listener;

	public static interface IOnShowMinVideoWindowListener {
		/**
		 * Arguments arrive as the sender passed them; absent extras surface as null for fileInfo
		 * and watchPositions and as 0 for the two ints.
		 */
		void show(FileInfo fileInfo, int position, int[] watchPositions, int watchTime);
	}
	
	public MinVideoWindowReceiver(IOnShowMinVideoWindowListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(ACTION_SHOW_MIN_VIDEO_WINDOW)) {
			// Read with getSerializableExtra and a cast; the cast fails at runtime if a different
			// type was stored under the same key.
			FileInfo fileInfo = (FileInfo) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
			int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, 0);
			int[] watchPositions = intent.getIntArrayExtra(ConstantsUtil.BUNDLE_VIDEO_WATCH_POSITION);
			int watchTime = intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_WATCH_TIME, 0);
			listener.show(fileInfo, position, watchPositions, watchTime);
		}
	}

	public static void sendBroadcast(Context context, FileInfo fileInfo, int position, int[] watchPositions, int watchTime) {
		Intent intent = new Intent();
		intent.setAction(ACTION_SHOW_MIN_VIDEO_WINDOW);
		intent.setPackage(context.getPackageName());
		// Each value needs its own key, because onReceive looks them up one by one with matching
		// defaults.
		intent.putExtra(ConstantsUtil.BUNDLE, fileInfo);
		intent.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
		intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_WATCH_POSITION, watchPositions);
		intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_WATCH_TIME, watchTime);
		context.sendBroadcast(intent);
	}

	public static MinVideoWindowReceiver register(Context context, IOnShowMinVideoWindowListener listener) {
		MinVideoWindowReceiver receiver = new MinVideoWindowReceiver(listener);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_SHOW_MIN_VIDEO_WINDOW);
		// Only API 33 and later get the not-exported flag that blocks outside senders.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, intentFilter);
		}
		return receiver;
	}

	public static void unregister(Context context, MinVideoWindowReceiver receiver) {
		// Null-tolerant, so a screen that never registered can still call this during teardown.
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
	}
}
