/*
 * Picks a file-type icon from a file name and shows it as the left compound drawable of a
 * TextView. Both methods test audio first, then video (and image in the second), and fall back to
 * a generic icon. The second method takes the name from a URL and clears the text, so only the
 * icon shows.
 */
package com.renletix.aixuebentea.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.renletix.aixuebentea.R;

public class TextViewUtil {

	public static void setCompoundDrawable(Context context, TextView textView, String fileName) {
		int res = R.drawable.other_ext;
		if (CommonUtils.isAudio(fileName)) {
			res = R.drawable.sound_ext;
		} else if (CommonUtils.isVedio(fileName)) {
			res = R.drawable.video_ext;
		}
		Drawable drawable = context.getResources().getDrawable(res);// 获取资源文件
		// The bounds are a raw 24x24 here, while setAllDrawable scales its size through dip2px.
		// setCompoundDrawables draws only within these bounds.
		drawable.setBounds(0, 0, 24, 24);
		textView.setCompoundDrawablePadding(8);
		textView.setCompoundDrawables(drawable, null, null, null);
	}

	public static void setAllDrawable(Context context, TextView textView, String url) {
		String fileName = StringUtil.getFileName(url);
		int res = R.drawable.attach_blue;
		if (CommonUtils.isAudio(fileName)) {
			res = R.drawable.audio_blue;
		} else if (CommonUtils.isVedio(fileName)) {
			res = R.drawable.video_blue;
		} else if (CommonUtils.isImg(fileName)) {
			res = R.drawable.image_blue;
		}
		Drawable drawable = context.getResources().getDrawable(res);// 获取资源文件
		drawable.setBounds(0, 0, CommonUtils.dip2px(context, 24), CommonUtils.dip2px(context, 24));// 设置该Drawable的显示大小
		textView.setText("");
		textView.setCompoundDrawablePadding(0);
		textView.setCompoundDrawables(drawable, null, null, null);
	}
}
