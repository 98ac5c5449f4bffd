/*
 * Lists users with a photo, name, code and an optional study time, reusing rows through a
 * ViewHolder tag. Each getView call overwrites every shown field, so a recycled row keeps nothing
 * from its previous user.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class LessonItemUserCountAdapter extends BaseListAdapter<User> {
	public LessonItemUserCountAdapter(Context context, List<User> list) {
		super(context, list);
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.lesson_item_user_count_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final User info = getItem(position);
		// A non-empty photo path is appended to the resource root and loaded into the view.
		// Otherwise the default drawable is set explicitly, which also replaces the photo a
		// recycled row had shown.
		if (!StringUtil.isEmpty(info.getPhoto())){
			ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getPhoto(), holder.imgPhoto);
		}else{
			holder.imgPhoto.setImageResource(R.drawable.admin_photo);
		}
		holder.tvName.setText(info.getName());
		holder.tvCode.setText(info.getCode());
		// A study time of 0 hides the line. Otherwise it is formatted by
		// DateTimeUtil.formatSeconds after the lesson_study_time label.
		if (info.getStudyTime() != 0){
			holder.tvStudyTime.setText(mContext.getString(R.string.lesson_study_time) + ":" + DateTimeUtil.formatSeconds(info.getStudyTime()));
			holder.tvStudyTime.setVisibility(View.VISIBLE);
		}else{
			holder.tvStudyTime.setVisibility(View.GONE);
		}
		return convertView;
	}
	static class ViewHolder {
		@Bind(R.id.imgPhoto)
		RadiusImageView imgPhoto;
		@Bind(R.id.tvName)
		TextView tvName;
		@Bind(R.id.tvCode)
		TextView tvCode;
		@Bind(R.id.tvStudyTime)
		TextView tvStudyTime;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
