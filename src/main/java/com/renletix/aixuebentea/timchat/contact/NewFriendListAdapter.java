/*
 * Lists pending friend requests and lets the user accept incoming ones. getView fills each row
 * with the name (nickname, or the identifier when the nickname is empty), the request wording and
 * the request time. It then sets the action label from live friendship state. Accepting calls
 * addFriend and refreshes the whole list so the label can be recomputed.
 */
package com.renletix.aixuebentea.timchat.contact;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.friendship.TIMFriendPendencyItem;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.Date;
import java.util.List;

/**
 * 好友申请列表adapter：对方的申请可点“同意”加为好友，自己发出的申请显示“等待验证”
 */
public class NewFriendListAdapter extends ArrayAdapter<TIMFriendPendencyItem> {
    /**
     * Layout resource passed by the caller; getView inflates it for every new row.
     */
    private int mResourceId;

    public NewFriendListAdapter(Context context, int resource, List<TIMFriendPendencyItem> objects) {
        super(context, resource, objects);
        mResourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TIMFriendPendencyItem item = getItem(position);
        holder.tvName.setText(TextUtils.isEmpty(item.getNickname()) ? item.getIdentifier() : item.getNickname());
        holder.tvWording.setText(item.getAddWording());
        // getAddTime() is taken as seconds, so it is multiplied by 1000 to get the milliseconds
        // Date expects, then formatted to minute precision.
        holder.tvTime.setText(StringUtil.dateToString(new Date(item.getAddTime() * 1000), "yyyy-MM-dd HH:mm"));
        // Rows are recycled, so a listener left from an earlier row must be cleared first;
        // otherwise a disabled label could still fire the earlier row's accept.
        holder.tvAgree.setOnClickListener(null);
        // Friendship is checked before the request type, so an identifier that is already a friend
        // always shows 已同意, whatever its type.
        if (TIMFriendshipManager.getInstance().isFriend(item.getIdentifier())) {
            holder.tvAgree.setText("已同意");
            holder.tvAgree.setEnabled(false);
        } else if (item.getType() == 2) {
            holder.tvAgree.setText("等待验证");
            holder.tvAgree.setEnabled(false);
        } else {
            holder.tvAgree.setText("同意");
            holder.tvAgree.setEnabled(true);
            holder.tvAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TIMFriendshipManager.getInstance().addFriend(item.getIdentifier());
                    // Redraws every row so this one re-runs the isFriend check and can switch to
                    // 已同意.
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    /**
     * Holds the four row TextViews so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView tvName;
        TextView tvWording;
        TextView tvTime;
        TextView tvAgree;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvWording = (TextView) view.findViewById(R.id.tvWording);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvAgree = (TextView) view.findViewById(R.id.tvAgree);
        }
    }
}
