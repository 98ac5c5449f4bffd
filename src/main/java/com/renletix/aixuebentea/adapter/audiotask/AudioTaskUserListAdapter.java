/*
 * Shows one row per student of an audio task: photo, name, code and an optional class name.
 * Depending on whether the student has feedback, the row also shows either a score with a show
 * button or a not-finished marker. Rows are recycled through a holder stored in the view tag, so
 * every text and visibility is set explicitly on each call. Tapping show hands the row's item to
 * the hosting activity.
 */
package com.renletix.aixuebentea.adapter.audiotask;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.audiotask.AudioTaskUser;
import com.renletix.aixuebentea.ui.audiotask.AudioTaskUserListActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class AudioTaskUserListAdapter extends BaseListAdapter<AudioTaskUser>
{

	public AudioTaskUserListAdapter(Context context, List<AudioTaskUser> list)
	{
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final ViewHolder holder;
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.audio_task_user_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		final AudioTaskUser info = getItem(position);
	
		// With no photo path the row falls back to a bundled drawable. Otherwise the path is
		// appended to the resource root URL, so it must be relative to that root.
		if (StringUtil.isEmpty(info.getUserPhoto()))
		{
			holder.photo.setImageResource(R.drawable.admin_photo);
		}
		else
		{
			String photoUrl = AppHttpClient.getResourceRootUrl() + info.getUserPhoto();
			ImageViewUtil.loadImage(mContext, photoUrl, holder.photo);
		}
		holder.tvName.setText(info.getUserName());
		holder.tvCode.setText(info.getUserCode());

		// Both branches set visibility because a recycled row may still carry GONE or VISIBLE from
		// a previous student.
		if (StringUtil.isNotEmpty(info.getClassName()))
		{
			holder.tvClassName.setText(info.getClassName());
			holder.tvClassName.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.tvClassName.setVisibility(View.GONE);
		}
		if (info.hasFeedback())
		{
			holder.tvNotFinish.setVisibility(View.GONE);
			holder.tvScore.setVisibility(View.VISIBLE);
			holder.tvShow.setVisibility(View.VISIBLE);
			holder.tvScore.setText("综合评分：" + info.getScore());
		}
		else
		{
			holder.tvShow.setVisibility(View.GONE);
			holder.tvScore.setVisibility(View.GONE);
			holder.tvNotFinish.setVisibility(View.VISIBLE);
		}
		// The cast requires this adapter's context to be an AudioTaskUserListActivity; any other
		// context throws ClassCastException on click. The listener is attached even when the
		// button is GONE, but a GONE view receives no taps.
		holder.tvShow.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				((AudioTaskUserListActivity)mContext).show(info);
			}
		});
		return convertView;
	}

	static class ViewHolder
	{
		@Bind(R.id.imgPhoto)
		RadiusImageView photo;
		@Bind(R.id.tvName)
		TextView tvName;
		@Bind(R.id.tvCode)
		TextView tvCode;
		@Bind(R.id.tvClassName)
		TextView tvClassName;
		@Bind(R.id.tvNotFinish)
		TextView tvNotFinish;
		@Bind(R.id.tvShow)
		TextView tvShow;
		@Bind(R.id.tvScore)
		TextView tvScore;

		ViewHolder(View view)
		{
			ButterKnife.bind(this, view);
		}
	}
}
