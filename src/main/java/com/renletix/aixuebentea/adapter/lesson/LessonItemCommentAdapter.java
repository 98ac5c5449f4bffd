/*
 * Shows comments on a lesson item, each row with the author's photo, text, name and time, and a
 * delete control. Delete is shown when the adapter is marked as owner through setOwner or when the
 * comment's user id equals the logged-in user id from PreferenceUtil. Deleting first asks for
 * confirmation in a dialog, then passes the comment to the hosting TeachLessonItemCommentActivity
 * through deleteComment.
 */
package com.renletix.aixuebentea.adapter.lesson;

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
import com.renletix.aixuebentea.model.lesson.LessonItemComment;
import com.renletix.aixuebentea.ui.teachlesson.TeachLessonItemCommentActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.List;

public class LessonItemCommentAdapter extends BaseListAdapter<LessonItemComment>{
	//是否为发帖主题
	private boolean isOwner = false;

	public LessonItemCommentAdapter(Context context, List<LessonItemComment> listData) {
		super(context, listData);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null) {
			convertView=mInflater.inflate(R.layout.lesson_item_comment_item, null);
			holder=new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		
		final LessonItemComment info=getItem(position);
		// A non-empty photo path is loaded from the resource root URL plus the path; otherwise the
		// default avatar is shown.
		if(StringUtil.isNotEmpty(info.getUserPhoto())){
			ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgPhoto);
		}else{
			holder.imgPhoto.setImageResource(R.drawable.admin_photo);
		}

		holder.tvContent.setText(info.getContent());
		holder.tvName.setText(info.getUserName());
		holder.tvTime.setText(info.getCreateTimeStr());
		// Visibility is set in both branches, so a recycled row never keeps the delete state of
		// the comment it showed before.
		if(isOwner || PreferenceUtil.getUserId() == info.getUserId()){
			holder.tvDelete.setVisibility(View.VISIBLE);
		}else {
			holder.tvDelete.setVisibility(View.GONE);
		}
		
		// The click listener is set on every row, but it can only be tapped where the check above
		// made the control visible.
		holder.tvDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Choosing yes dismisses the dialog and asks the activity to delete this comment;
				// no only dismisses it. The context is cast to TeachLessonItemCommentActivity, so
				// the adapter must be created with that activity.
				DialogLoader.getInstance().showConfirmDialog(
						mContext, mContext.getString(R.string.tip_delete_forum_comment),
						mContext.getString(R.string.yes), new DialogInterface.OnClickListener(){
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								((TeachLessonItemCommentActivity)mContext).deleteComment(info);
							}
						},
						mContext.getString(R.string.no), new DialogInterface.OnClickListener(){
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}
				);
			}
		});

		return convertView;
	}

	/**
	 * Affects rows only when they are next bound, so a change here needs a list refresh to update
	 * rows already on screen.
	 */
	public void setOwner(boolean owner) {
		isOwner = owner;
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
}
