/*
 * Shows conversations as rows holding only a ConversationIconView, recycling rows through a
 * ViewHolder kept in the row's tag. Each bind sets the icon's corner radius. When the conversation
 * has an icon URL list, it also passes the ConversationInfo to the icon view.
 */
package com.renletix.aixuebentea.timchat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;

import java.util.List;

/**
 * 转发的会话适配器
 *
 */
public class ForwardConversationAdapter extends BaseListAdapter<ConversationInfo> {
    /**
     * A corner radius of 5dp, converted to pixels once per adapter instance and reused for every
     * row.
     */
    private int mItemAvatarRadius = ScreenUtil.getPxByDp(5f);

    public ForwardConversationAdapter(Context context, List<ConversationInfo> listData) {
        super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.forward_conversation_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ConversationInfo info = getItem(position);
        // The radius is set on every bind, for new and recycled rows alike, before the
        // conversation is applied.
        holder.conversation_icon.setRadius(mItemAvatarRadius);

        // For conversations whose getIconUrlList returns null, setConversation is skipped and only
        // the radius is applied.
        if(info.getIconUrlList() != null){
            holder.conversation_icon.setConversation(info);
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.conversation_icon)
        ConversationIconView conversation_icon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
