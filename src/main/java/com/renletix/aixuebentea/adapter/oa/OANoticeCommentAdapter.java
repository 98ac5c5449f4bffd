/*
 * Lists notice comments with the author's photo, text, name and time, plus a delete link where
 * allowed. Deletion is confirmed in a dialog and then handed to the hosting NoticeDetailActivity,
 * so the adapter needs that activity as its context.
 */
package com.renletix.aixuebentea.adapter.oa;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.oa.OANoticeComment;
import com.renletix.aixuebentea.ui.oa.NoticeDetailActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.List;

public class OANoticeCommentAdapter extends BaseListAdapter<OANoticeComment> {
	/**
	 * When set through setOwner, every row shows the delete link whoever wrote the comment; it
	 * starts false.
	 */
	private boolean isOwner = false;

	public OANoticeCommentAdapter(Context context, List<OANoticeComment> dataList) {
		super(context, dataList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.oa_notice_comment_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final OANoticeComment info = getItem(position);
		// A photo path is appended to the resource root URL; an empty path falls back to the
		// bundled default image, so a recycled row never keeps the previous author's photo.
		if (StringUtil.isNotEmpty(info.getUserPhoto())) {
			ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl()
					+ info.getUserPhoto(), holder.imgPhoto);
		} else {
			holder.imgPhoto.setImageResource(R.drawable.admin_photo);
		}
		holder.tvContent.setText(info.getContent());
		holder.tvName.setText(info.getUserName());
		holder.tvTime.setText(info.getTimeStr());

		// Delete shows when the owner flag is set, the current user wrote the comment, or the user
		// is an OA manager.
		if (isOwner || PreferenceUtil.getUserId() == info.getUserId() || PreferenceUtil.isOAManageUser()) {
			holder.tvDelete.setVisibility(View.VISIBLE);
		} else {
			holder.tvDelete.setVisibility(View.GONE);
		}

		// The listener is replaced on every bind, so a recycled row deletes its current comment,
		// not the one it showed before.
		holder.tvDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogLoader.getInstance().showConfirmDialog(mContext, mContext.getString(R.string.tip_delete_forum_comment), mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						((NoticeDetailActivity)mContext).deleteNoticeComment(info);
					}
				}, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
			}
		});
		return convertView;
	}

	public class ViewHolder {
		@Bind(R.id.imgPhoto)
		ImageView imgPhoto;
		@Bind(R.id.tvContent)
		TextView tvContent;
		@Bind(R.id.tvName)
		TextView tvName;
		@Bind(R.id.tvTime)
		TextView tvTime;
		@Bind(R.id.tvDelete)
		TextView tvDelete;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Affects only rows bound afterwards; rows already on screen keep their delete visibility
	 * until they are bound again.
	 */
	public void setOwner(boolean owner) {
		isOwner = owner;
	}
}
