/*
 * Renders one teaching-research entry per list row and routes its taps to four screens: feedback,
 * all feedback, detail and group chat, each opened with the row's TeachResearch. getView reuses a
 * recycled row through the ViewHolder tag and sets every text, visibility and listener on each
 * call, since a recycled row still holds the previous item's state. The chat entry is shown only
 * when the item has both a group id and a group name, and its click handler checks both again
 * before opening the chat.
 */
package com.renletix.aixuebentea.adapter.teachresearch;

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
import com.renletix.aixuebentea.model.teachresearch.TeachResearch;
import com.renletix.aixuebentea.timchat.chat.ChatActivity;
import com.renletix.aixuebentea.ui.teachresearch.TeachResearchDetailActivity;
import com.renletix.aixuebentea.ui.teachresearch.TeachResearchFeedbackActivity;
import com.renletix.aixuebentea.ui.teachresearch.TeachResearchFeedbackListActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class TeachResearchListAdapter extends BaseListAdapter<TeachResearch> {

    public TeachResearchListAdapter(Context context, List<TeachResearch> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // No view to recycle: inflate the row and keep its holder in the tag so later calls skip
        // the id lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.teach_research_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final TeachResearch info = getItem(position);

        // A non-empty photo path is appended to the resource root URL and loaded into the image;
        // otherwise the bundled default photo is shown.
        if (StringUtil.isNotEmpty(info.getUserPhoto())) {
            String imageUrl = AppHttpClient.getResourceRootUrl() + info.getUserPhoto();
            ImageViewUtil.loadImage(mContext, imageUrl, holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }

        holder.tvUserName.setText(info.getUserName());

        holder.tvTitle.setText(info.getTitle());
        // Only the first character of the subject name is shown; for example, "Math" shows "M".
        // The non-empty check ensures substring(0, 1) has a character to take, and an empty name
        // hides the label.
        if (StringUtil.isNotEmpty(info.getSubjectName())) {
            holder.tvSubject.setText(info.getSubjectName().substring(0, 1));
            holder.tvSubject.setVisibility(View.VISIBLE);
        } else {
            holder.tvSubject.setVisibility(View.GONE);
        }
        holder.tvContent.setText(info.getContent());

        holder.tvTime.setText("时间: " + info.getTimeStr());

        holder.llFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TeachResearchFeedbackActivity.actionStart(mContext, info);
            }
        });

        // The count badge shows only for positive counts; for example, 3 shows "(3)", while 0
        // hides it so a recycled row does not keep an old count.
        if (info.getFeedbackCount() > 0) {
            holder.tvFeedbackCount.setText("(" + info.getFeedbackCount() + ")");
            holder.tvFeedbackCount.setVisibility(View.VISIBLE);
        } else {
            holder.tvFeedbackCount.setVisibility(View.GONE);
        }

        holder.llAllFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TeachResearchFeedbackListActivity.actionStart(mContext, info, true);
            }
        });

        holder.llDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TeachResearchDetailActivity.actionStart(mContext, info);
            }
        });

        // Both group id and group name are required to show the chat entry; if either is empty, it
        // is hidden.
        if (StringUtil.isNotEmpty(info.getTimGroupId()) && StringUtil.isNotEmpty(info.getTimGroupName())) {
            holder.tvChat.setVisibility(View.VISIBLE);
        } else {
            holder.tvChat.setVisibility(View.GONE);
        }

        holder.tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because the view is hidden when these fields are empty, this check mirrors that
                // rule and prevents opening a chat without an id or name.
                if (StringUtil.isNotEmpty(info.getTimGroupId()) && StringUtil.isNotEmpty(info.getTimGroupName())) {
                    ChatInfo chatInfo = new ChatInfo();
                    // The conversation is opened as a group chat, identified by the item's group
                    // id and titled with its group name.
                    chatInfo.setType(TIMConversationType.Group);
                    chatInfo.setId(info.getTimGroupId());
                    chatInfo.setChatName(info.getTimGroupName());
                    ChatActivity.actionStart(mContext, chatInfo);
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgPhoto;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvSubject)
        TextView tvSubject;
        @Bind(R.id.llDetail)
        LinearLayout llDetail;
        @Bind(R.id.llFeedback)
        LinearLayout llFeedback;
        @Bind(R.id.llAllFeedback)
        LinearLayout llAllFeedback;
        @Bind(R.id.tvChat)
        TextView tvChat;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvFeedbackCount)
        TextView tvFeedbackCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
