/*
 * Hands the path of an edited image and a position back to a listening screen in the same app.
 * sendBroadcast stores both as extras on a package-limited intent, register subscribes a receiver
 * wrapping one listener, and onReceive reads them back and calls onImageEdit.
 */
package com.renletix.aixuebentea.boardcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;

public class ImageEditReceiver extends BroadcastReceiver {
	static String ACTION_IMAGE_EDIT = "action_image_edit";
	private OnImageEditListener listener;

	public static interface OnImageEditListener {
		void onImageEdit(String filePath, int position);
	}
	
	public ImageEditReceiver(OnImageEditListener listener) {
		super();
		this.listener = listener;
	}

	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(ACTION_IMAGE_EDIT)) {
			String filePath = intent.getStringExtra(ConstantsUtil.BUNDLE);
			// A missing position reads as 0, the same value as the first slot, so an omitted extra
			// cannot be told apart from position 0.
			int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, 0);
			// When StringUtil.isNotEmpty rejects the path, the event is dropped and the listener
			// is not called.
			if (StringUtil.isNotEmpty(filePath)) {
				listener.onImageEdit(filePath, position);
			}
		}
	}
	
	public static void sendBroadcast(Context context, String filePath, int position) {
		Intent intent = new Intent();
		intent.setAction(ACTION_IMAGE_EDIT);
		intent.setPackage(context.getPackageName());
		// The path goes under the general BUNDLE key and the position under BUNDLE_POSITION;
		// onReceive reads the same two keys.
		intent.putExtra(ConstantsUtil.BUNDLE, filePath);
		intent.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
        context.sendBroadcast(intent);
	}
	
	public static ImageEditReceiver register(Context context, OnImageEditListener listener) {
		ImageEditReceiver receiver = new ImageEditReceiver(listener);
    	IntentFilter intentFilter=new IntentFilter();  
    	intentFilter.addAction(ACTION_IMAGE_EDIT);
    	// Not-exported registration is used where API 33 makes it available; older devices use the
    	// two-argument call.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    		context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    	} else {
    		context.registerReceiver(receiver, intentFilter);
    	}
    	return receiver;
    }
	
	public static void unregister(Context context, ImageEditReceiver receiver) {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
	}
}
