/*
 * Renders WorkOnDutyUser staff entries: photo, name with code, grade and subject, a colored
 * duty-status badge, the clock-in place when on duty, and a message button. Rows are recycled
 * through a ViewHolder kept in the view tag, so every image, text, background and visibility is
 * rewritten for the current item on each call. Tapping the message button opens a one-to-one chat
 * through ChatActivity. The chat id joins the school prefix from PreferenceUtil with the user id.
 * The signed-in user's own row hides that button.
 */
package com.renletix.aixuebentea.adapter.oa;

import android.content.Context;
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
import com.renletix.aixuebentea.model.oa.WorkOnDutyUser;
import com.renletix.aixuebentea.timchat.chat.ChatActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class WorkOnDutyAdapter extends BaseListAdapter<WorkOnDutyUser> {
    public WorkOnDutyAdapter(Context context, List<WorkOnDutyUser> listData) {
        super(context, listData);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.work_onduty_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final WorkOnDutyUser info = getItem(position);
        // The stored photo path is appended to the resource root URL; with no photo the
        // admin_photo drawable is set, which also replaces any image left on a recycled row.
        if (StringUtil.isNotEmpty(info.getPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getPhoto(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        // Name and code are joined with full-width parentheses, so name N and code 1001 show
        // "N（1001）".
        holder.tvName.setText(info.getName() + "（" + info.getCode() + "）");
        // An empty grade or subject shows the "not yet set" text "暂未设置" instead of a blank field.
        holder.tvGradeName.setText(StringUtil.isEmpty(info.getGradeName()) ? "暂未设置" : info.getGradeName());
        holder.tvSubjectName.setText(StringUtil.isEmpty(info.getSubjectName()) ? "暂未设置" : info.getSubjectName());
        // Status 1 shows the on-duty badge in the main color and reveals the place row only when a
        // place is known. Status 0 shows the field-work badge in orange. Any other value falls to
        // off-duty in gray. Both of those hide the place row.
        if (info.getWorkOnDutyStatus() == 1) {
            holder.tvStatus.setText("在岗");
            holder.tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
            if (StringUtil.isNotEmpty(info.getWorkClockPlace())) {
                holder.llPlace.setVisibility(View.VISIBLE);
                holder.tvPlace.setText(info.getWorkClockPlace());
            } else {
                holder.llPlace.setVisibility(View.GONE);
            }
        } else if (info.getWorkOnDutyStatus() == 0) {
            holder.tvStatus.setText("外勤");
            holder.tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rectcircle_orange));
            holder.llPlace.setVisibility(View.GONE);
        } else {
            holder.tvStatus.setText("离岗");
            holder.tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_gray));
            holder.llPlace.setVisibility(View.GONE);
        }
        // Comparing with the stored user id keeps users from messaging themselves; both branches
        // set visibility because the row may be reused.
        if (info.getId() == PreferenceUtil.getUserId()) {
            holder.llMsg.setVisibility(View.GONE);
        } else {
            holder.llMsg.setVisibility(View.VISIBLE);
        }
        // A fresh listener is attached on every call, replacing the previous item's, so the click
        // uses this row's info. With school prefix p and user id 42 the conversation id is "p_42".
        holder.llMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(PreferenceUtil.getSchoolPre() + "_" + info.getId());
                chatInfo.setChatName(info.getName());
                ChatActivity.actionStart(mContext, chatInfo);
            }
        });
        return convertView;
    }

    /**
     * Row views found once by ButterKnife in the constructor and reused for every item the row
     * later displays.
     */
    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvGradeName)
        TextView tvGradeName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.tvStatus)
        TextView tvStatus;
        @Bind(R.id.llMsg)
        LinearLayout llMsg;
        @Bind(R.id.llPlace)
        LinearLayout llPlace;
        @Bind(R.id.tvPlace)
        TextView tvPlace;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
