/*
 * Renders each TaskVideoFeedback as a list row showing a photo, name, class name and a time line.
 * getView reuses a recycled row through the ViewHolder stored in its tag, and the type passed to
 * the constructor picks which timestamp the time line shows.
 */
package com.renletix.aixuebentea.adapter.taskvideo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.taskvideo.TaskVideoFeedback;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class TaskVideoFeedbackUserAdapter extends BaseListAdapter<TaskVideoFeedback> {
	/**
	 * Set by the caller: 1 shows the creation time, and any other value shows the modification
	 * time.
	 */
	int type;
	
	public TaskVideoFeedbackUserAdapter(Context context, List<TaskVideoFeedback> mListData, int type) {
		super(context, mListData);
		this.type = type;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			view = mInflater.inflate(R.layout.taskvideo_feedback_user_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		TaskVideoFeedback entity = mListData.get(position);
		// An empty photo path falls back to the bundled admin_photo drawable; otherwise the path
		// is appended to the resource root URL, so it has to be relative to that root.
		if(!StringUtil.isEmpty(entity.getUserPhoto()))
			ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + entity.getUserPhoto(), holder.imgPhoto);
		else
			holder.imgPhoto.setImageResource(R.drawable.admin_photo);
		holder.tvName.setText(entity.getUserName());
		// The class name is wrapped in full-width parentheses, e.g. a class name of 3 shows as
		// （3）.
		holder.tvClassName.setText("（" + entity.getClassName() + "）");
		if(type == 1)
			holder.tvTime.setText("过关时间：" + entity.getCreateTimeStr());
		else
			holder.tvTime.setText("过关时间：" + entity.getModifyTimeStr());
		return view;
	}

	
	static class ViewHolder {
		@Bind(R.id.imgPhoto)
		RadiusImageView imgPhoto;
		@Bind(R.id.tvName)
		TextView tvName;
		@Bind(R.id.tvClassName)
		TextView tvClassName;
		@Bind(R.id.tvTime)
		TextView tvTime;
		
		ViewHolder(View view) { ButterKnife.bind(this, view); }
		 
	}
}
