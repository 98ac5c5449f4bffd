/*
 * Renders each TaskVideoStudent as a row with a photo, a name and three progress lines. getView
 * reuses a recycled row through the ViewHolder kept in its tag and rewrites every field on each
 * call, so text from a previous student does not remain in a reused row.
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
import com.renletix.aixuebentea.model.taskvideo.TaskVideoStudent;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class TaskVideoStudentAdapter extends BaseListAdapter<TaskVideoStudent> {
	
	public TaskVideoStudentAdapter(Context context, List<TaskVideoStudent> mListData) {
		super(context, mListData);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			view = mInflater.inflate(R.layout.taskvideo_student_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		TaskVideoStudent entity = mListData.get(position);
		// An empty photo path shows the bundled admin_photo drawable; otherwise the path is joined
		// to the resource root URL.
		if(!StringUtil.isEmpty(entity.getUserPhoto()))
			ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + entity.getUserPhoto(), holder.imgPhoto);
		else
			holder.imgPhoto.setImageResource(R.drawable.admin_photo);
		holder.tvName.setText(entity.getUserName());
		// Counts are shown as earned over available, e.g. a starCount of 5 and an itemStarCount of
		// 9 give "得星：5 / 9"; passCount over itemCount follows the same form.
		holder.tvStarCount.setText("得星：" + entity.getStarCount() + " / " + entity.getItemStarCount());
		holder.tvPassCount.setText("完成：" + entity.getPassCount() + " / " + entity.getItemCount());
		// goodCount is printed on its own, without a total.
		holder.tvGoodCount.setText("三星关卡数：" + entity.getGoodCount());
		return view;
	}

	static class ViewHolder {
		@Bind(R.id.imgPhoto)
		RadiusImageView imgPhoto;
		@Bind(R.id.tvName)
		TextView tvName;
		@Bind(R.id.tvStarCount)
		TextView tvStarCount;
		@Bind(R.id.tvPassCount)
		TextView tvPassCount;
		@Bind(R.id.tvGoodCount)
		TextView tvGoodCount;
		
		ViewHolder(View view) { ButterKnife.bind(this, view); }
	}
}
