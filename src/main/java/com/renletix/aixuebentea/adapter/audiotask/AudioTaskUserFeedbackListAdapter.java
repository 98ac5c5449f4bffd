/*
 * Fills each row of a list of audio-task feedback entries. getView reuses a recycled row or
 * inflates a new one, then takes the entry at that position. It writes the entry's attempt number,
 * text and four scores into the holder's labels, each score behind a fixed label prefix. It also
 * makes the play label open the entry's audio file. ButterKnife fills the holder's fields when the
 * holder is constructed.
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
import com.renletix.aixuebentea.model.audiotask.AudioTaskFeedback;
import com.renletix.aixuebentea.utils.DownloadUtil;

import java.util.List;

public class AudioTaskUserFeedbackListAdapter extends BaseListAdapter<AudioTaskFeedback>
{

	public AudioTaskUserFeedbackListAdapter(Context context, List<AudioTaskFeedback> data)
	{
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final ViewHolder holder;
		// A new row stores its holder as the view tag, which is what lets the else branch recover
		// the holder when the row is recycled.
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.audio_task_user_feedback_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		final AudioTaskFeedback info = getItem(position);
		
		holder.tvNumber.setText("第" + info.getNumber() + "次");
		holder.tvContent.setText(info.getContent());
		holder.tvOverall.setText("综合评分：" + info.getOverall());
		holder.tvPronunciation.setText("准确度：" + info.getPronunciation());
		holder.tvIntegrity.setText("完整度：" + info.getIntegrity());
		holder.tvFluency.setText("流利度：" + info.getFluency());
		
		// The listener is set again on every call because a recycled row would otherwise still
		// open the file of the entry it showed before.
		holder.tvPlay.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + info.getFilePath());
			}
		});
		return convertView;
	}

	static class ViewHolder
	{
		@Bind(R.id.tvContent)
		TextView tvContent;
		@Bind(R.id.tvOverall)
		TextView tvOverall;
		@Bind(R.id.tvPronunciation)
		TextView tvPronunciation;
		@Bind(R.id.tvIntegrity)
		TextView tvIntegrity;
		@Bind(R.id.tvFluency)
		TextView tvFluency;
		@Bind(R.id.tvPlay)
		TextView tvPlay;
		@Bind(R.id.tvNumber)
		TextView tvNumber;
		
		ViewHolder(View view)
		{
			ButterKnife.bind(this, view);
		}
	}
}
