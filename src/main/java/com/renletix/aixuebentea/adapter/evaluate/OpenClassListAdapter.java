/*
 * Shows a list of OpenClass records, one row per record, with user name, subject initial, score,
 * content, type, class name and date. getView recycles rows through a ViewHolder kept in the
 * view's tag and fills it from the item at that position. It then sets three click handlers: one
 * opens the item's video in a web view page, one downloads or opens the video file, and one starts
 * the scoring screen for this item and its position. Both video addresses are built from
 * AppHttpClient.getResourceRootUrl() plus the item's video path.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.evaluate.OpenClass;
import com.renletix.aixuebentea.ui.common.WebViewActivity;
import com.renletix.aixuebentea.ui.evaluate.OpenClassScoreActivity;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class OpenClassListAdapter extends BaseListAdapter<OpenClass> {

	public OpenClassListAdapter(Context context, List<OpenClass> listData) {
		super(context, listData);
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when the list has no view to recycle. Its holder is kept as
		// the view's tag, so a recycled view gets its holder back with no lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.open_class_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		final OpenClass info = getItem(position);
		if (StringUtil.isNotEmpty(info.getSubjectName())) {
			// Only the first character of the subject name is shown, e.g. "Math" gives "M". The
			// isNotEmpty check keeps substring from running on an empty name and hides the badge
			// instead.
			holder.tvSubject.setText(info.getSubjectName().substring(0,1));
			holder.tvSubject.setVisibility(View.VISIBLE);
		}else {
			holder.tvSubject.setVisibility(View.GONE);
		}
		holder.tvUserName.setText(info.getUserName());
		// A non-empty total mark gets the 分 suffix, e.g. "85" shows "85分". Otherwise the text is
		// set to empty so a recycled row does not keep another item's score.
		holder.tvScore.setText(StringUtil.isNotEmpty(info.getSumMarkScore())?info.getSumMarkScore()+"分":"");
		holder.tvContent.setText(info.getContent());
		holder.tvType.setText(info.getTypeStr());
		holder.tvClassName.setText(info.getClassName());
		holder.tvTime.setText(info.getClassDateStr());
		// INVISIBLE rather than GONE is used for rows without a video, so both links keep their
		// space and the row layout does not shift.
		if (StringUtil.isNotEmpty(info.getVideoPath())) {
			holder.tvPath.setVisibility(View.VISIBLE);
			holder.tvDownload.setVisibility(View.VISIBLE);
		}else {
			holder.tvPath.setVisibility(View.INVISIBLE);
			holder.tvDownload.setVisibility(View.INVISIBLE);
		}
		// Listeners are set anew on every call and capture this call's info and position, so a
		// recycled row never acts on the item it showed before.
		holder.tvPath.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String videoSrc = AppHttpClient.getResourceRootUrl()+info.getVideoPath();
				// The full video address travels as one query value, so Uri.encode escapes its
				// reserved characters, e.g. '/' becomes %2F and ':' becomes %3A. This keeps them
				// from mixing with the page URL's own path and query.
				String url = AppHttpClient.getResourceRootUrl()+"/Home/ShowVideo?videoSrc="+Uri.encode(videoSrc);
				WebViewActivity.actionStart(mContext,url, info.getUserName()+"授课视频");
			}
		});
		holder.tvDownload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the plain resource URL of the video rather than the viewer page used by
				// tvPath.
				DownloadUtil.downloadOrOpen(mContext,AppHttpClient.getResourceRootUrl()+info.getVideoPath());
			}
		});
		holder.tvScoreMark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hands the whole item and its list position to the scoring screen.
				OpenClassScoreActivity.actionStart(mContext,info,position);
			}
		});
		
		return convertView;
	}
	/**
	 * Holds the row's views. ButterKnife fills the fields through
	 * OpenClassListAdapter$ViewHolder$$ViewBinder, so each field needs a matching id in
	 * open_class_list_item.
	 */
	static class ViewHolder {
		@Bind(R.id.tvUserName)
		TextView tvUserName;
		@Bind(R.id.tvPath)
		TextView tvPath;
		@Bind(R.id.tvDownload)
		TextView tvDownload;
		@Bind(R.id.tvScore)
		TextView tvScore;
		@Bind(R.id.tvContent)
		TextView tvContent;
		@Bind(R.id.tvSubject)
		TextView tvSubject;
		@Bind(R.id.tvType)
		TextView tvType;
		@Bind(R.id.tvTime)
		TextView tvTime;
		@Bind(R.id.tvClassName)
		TextView tvClassName;
		@Bind(R.id.tvScoreMark)
		TextView tvScoreMark;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
