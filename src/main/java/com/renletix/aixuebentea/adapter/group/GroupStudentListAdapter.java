/*
 * Shows the students of a group as list rows, each with a photo, name, code, a delete button and a
 * button that opens either a one-to-one chat or a friend profile. getView reuses rows through a
 * ViewHolder kept in the view's tag, fills it from the User at that position, and attaches new
 * click handlers. Deleting and chatting are handed to the hosting GroupStudentListActivity and the
 * chat or profile screens. Whether a student is a friend comes from matching the student's IM
 * identifier against the friend list given at construction.
 */
package com.renletix.aixuebentea.adapter.group;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.timchat.chat.ChatActivity;
import com.renletix.aixuebentea.timchat.contact.FriendProfileActivity;
import com.renletix.aixuebentea.ui.group.GroupStudentListActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupStudentListAdapter extends BaseListAdapter<User> {

	/**
	 * Only isSchoolClass is read here: school classes hide the delete button on every row.
	 */
	private Group group;

	/**
	 * The constructor replaces this empty list with the caller's list, which isFriend walks on
	 * every row, so a null list there would throw.
	 */
	private List<TIMFriend> timFriends = new ArrayList<>();

	public GroupStudentListAdapter(Context context, List<User> list, Group group, List<TIMFriend> timFriends) {
		super(context, list);
		this.group = group;
		this.timFriends = timFriends;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		ViewHolder holder = null;
		if(view == null) {
			view = mInflater.inflate(R.layout.group_student_list_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);  
		}else {  
			// A reused row still shows its previous student, so every view property set below is
			// set in both branches of each condition; dropping an else would leak old values into
			// recycled rows.
			holder = (ViewHolder) view.getTag();
		}
		final User info = getItem(position);
		// An empty photo path falls back to the default drawable; otherwise the stored path is
		// relative and is appended to the resource root URL before loading.
		if (StringUtil.isEmpty(info.getPhoto())) {
			holder.photo.setImageResource(R.drawable.admin_photo);
		} else {
			String imageUrl = AppHttpClient.getResourceRootUrl() + info.getPhoto();
			ImageViewUtil.loadImage(mContext, imageUrl, holder.photo);
		}
		holder.stuName.setText(info.getName());
		holder.txtCode.setText(info.getCode());
		if (group.isSchoolClass()) {
		    holder.tvDelete.setVisibility(View.GONE);
        } else {
            holder.tvDelete.setVisibility(View.VISIBLE);
        }

		// Friend status is taken once per bind and captured as final, so the send button acts on
		// the status at bind time and is not checked again on click.
		final boolean isFriend = isFriend(info);
		if (isFriend) {
		    holder.tvSend.setText("发送消息");
		    holder.tvSend.setBackgroundResource(R.drawable.shape_rectcircle_maincolor);
        } else {
		    holder.tvSend.setText("添加好友");
            holder.tvSend.setBackgroundResource(R.drawable.shape_rectcircle_orange);
        }

		// Listeners are set anew on each bind so that a recycled row acts on its current student
		// and position, not the one it was first built for.
		holder.tvDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the "yes" choice calls the activity's delete with the student and position;
				// the cast requires the adapter's context to be a GroupStudentListActivity.
				DialogLoader.getInstance().showConfirmDialog(mContext,
						mContext.getString(R.string.tip_delete_student),
						mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								((GroupStudentListActivity)mContext).delete(info, position);
							}
						}, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
			}
		});
		holder.tvSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Friends open a C2C chat titled with the student's name; other students open the
				// friend profile screen with only the IM id set.
				if (isFriend) {
					ChatInfo chatInfo = new ChatInfo();
					chatInfo.setType(TIMConversationType.C2C);
					chatInfo.setId(PreferenceUtil.getSchoolPre() + "_" + info.getId());
					chatInfo.setChatName(info.getName());
					ChatActivity.actionStart(mContext, chatInfo);
				} else {
					ChatInfo chatInfo = new ChatInfo();
					chatInfo.setId(PreferenceUtil.getSchoolPre() + "_" + info.getId());
					FriendProfileActivity.actionStart(mContext, chatInfo);
				}
			}
		});
		return view;
	}

	// IM identifiers are the school prefix joined to the user id
	private boolean isFriend(User info) {
		// Linear scan over all friends for each row; with school prefix "s1" and user id 42, a
		// friend whose identifier is "s1_42" matches and the scan stops early.
		for (TIMFriend timFriend : timFriends) {
			if (timFriend.getIdentifier().equals(PreferenceUtil.getSchoolPre() + "_" + info.getId())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The fields are filled when the constructor calls ButterKnife.bind, through the generated
	 * binder for this class.
	 */
	static class ViewHolder {
		@Bind(R.id.imgPhoto)
		RadiusImageView photo;
		@Bind(R.id.txtStuName)
		TextView stuName;
		@Bind(R.id.txtCode)
		TextView txtCode;
		@Bind(R.id.tvDelete)
		TextView tvDelete;
		@Bind(R.id.tvSend)
		TextView tvSend;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}	
}
