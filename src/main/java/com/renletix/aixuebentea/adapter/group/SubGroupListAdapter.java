/*
 * Shows the sub-groups of a group as list rows with a picture, name, leader, members, edit and
 * delete controls, and a button that either opens the sub-group's chat or asks to create it.
 * getView reuses rows through a ViewHolder kept in the view's tag and fills each one from the
 * SubGroup at that position. Edit, delete and chat creation are passed to the hosting
 * SubGroupListActivity, and opening a chat starts ChatActivity as a group conversation.
 */
package com.renletix.aixuebentea.adapter.group;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.group.SubGroup;
import com.renletix.aixuebentea.timchat.chat.ChatActivity;
import com.renletix.aixuebentea.ui.group.SubGroupListActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class SubGroupListAdapter extends BaseListAdapter<SubGroup> {
	
	/**
	 * Only isSchoolClass is read: for school classes the whole edit and delete area is hidden.
	 */
	private Group group;
	
	public SubGroupListAdapter(Context context, List<SubGroup> list, Group group) {
		super(context, list);
		this.group = group;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		ViewHolder holder = null;
		if(view == null) {
			view = mInflater.inflate(R.layout.group_sub_group_list_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);  
		}else {
			holder = (ViewHolder) view.getTag();
		}
		// Reads mListData directly, so position must lie within the current list.
		final SubGroup info = mListData.get(position);
		// A non-empty photo path is treated as relative to the resource root; an empty one shows
		// the default sub-group drawable.
		if (!StringUtil.isEmpty(info.getPhoto())) {
			String imageUrl = AppHttpClient.getResourceRootUrl() + info.getPhoto();
			ImageViewUtil.loadImage(mContext, imageUrl, holder.imgPhoto);
		} else {
			holder.imgPhoto.setImageResource(R.drawable.evaluate_subgroup);
		}
		holder.tvGroup.setText(info.getName());
		
		// An empty leader or member value still yields the label followed by a fixed placeholder,
		// so the text views are never left blank or stale on reused rows.
		if (StringUtil.isNotEmpty(info.getLeaderName())) {
			holder.tvLeader.setText("组长：" + info.getLeaderName());
		} else {
			holder.tvLeader.setText("组长：" + "暂未设置");
		}
		
		if (StringUtil.isNotEmpty(info.getMemberNames())) {
			holder.tvMemberName.setText("组成员：" + info.getMemberNames());
		} else {
			holder.tvMemberName.setText("组成员：" + "暂未设置");
		}
		if (group.isSchoolClass()) {
			holder.llOperate.setVisibility(View.GONE);
		} else {
			holder.llOperate.setVisibility(View.VISIBLE);
		}

		// A non-empty IM group id means a chat exists, so exactly one of the two chat buttons is
		// visible and the other is gone.
		if (StringUtil.isNotEmpty(info.getTimGroupId())) {
		    holder.tvCreateChat.setVisibility(View.GONE);
		    holder.tvChat.setVisibility(View.VISIBLE);
        } else {
            holder.tvChat.setVisibility(View.GONE);
            holder.tvCreateChat.setVisibility(View.VISIBLE);
        }
		
		// The cast requires the adapter's context to be a SubGroupListActivity; the current
		// sub-group and position are passed so that activity can locate the row.
		holder.llEdit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((SubGroupListActivity)mContext).toEdit(info, position);
			}
		});
		
		holder.llDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Deletion runs only after the user confirms with "yes"; "no" just closes the
				// dialog.
				DialogLoader.getInstance().showConfirmDialog(mContext,
						mContext.getString(R.string.tip_delete_sub_group),
						mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								((SubGroupListActivity)mContext).delete(info, position);
							}
						}, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
			}
		});

		// Opens the existing group conversation by its IM id; the chat name is set only when a
		// group name is present, otherwise ChatInfo keeps its default.
		holder.tvChat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChatInfo chatInfo = new ChatInfo();
				chatInfo.setType(TIMConversationType.Group);
				chatInfo.setId(info.getTimGroupId());
				if (StringUtil.isNotEmpty(info.getTimGroupName())) {
					chatInfo.setChatName(info.getTimGroupName());
				}
				ChatActivity.actionStart(mContext, chatInfo);
			}
		});

		holder.tvCreateChat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Chat creation is confirmed first and then handed to the activity with the
				// sub-group and position; this row switches to the chat button only when it is
				// bound again with a non-empty IM group id.
				DialogLoader.getInstance().showConfirmDialog(mContext,
						mContext.getString(R.string.tip_create_sub_group_chat),
						mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								((SubGroupListActivity)mContext).createSubGroupChat(info, position);
							}
						}, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
			}
		});
		return view;
	}

	/**
	 * The fields are set when the constructor calls ButterKnife.bind, through the generated binder
	 * for this class.
	 */
	static class ViewHolder {
		@Bind(R.id.imgPhoto)
		RadiusImageView imgPhoto;
		@Bind(R.id.tvGroup)
		TextView tvGroup;
		@Bind(R.id.tvMemberName)
		TextView tvMemberName;
		@Bind(R.id.tvLeader)
		TextView tvLeader;
		@Bind(R.id.tvCreateChat)
		TextView tvCreateChat;
		@Bind(R.id.tvChat)
		TextView tvChat;
		@Bind(R.id.llEdit)
		LinearLayout llEdit;
		@Bind(R.id.llDelete)
		LinearLayout llDelete;
		@Bind(R.id.llOperate)
		LinearLayout llOperate;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
