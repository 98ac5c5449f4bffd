/*
 * Lists ForbidMember entries, one row each, showing an avatar, the nick with an optional role
 * prefix, the remaining time, and a button. getView recycles rows through a ViewHolder kept in the
 * row's tag and fills them from getItem. Tapping the button does not change the list itself; it
 * passes the member to the IDisableForbidListener given at construction.
 */
package com.renletix.aixuebentea.timchat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.timchat.model.ForbidMember;

import java.util.List;

/**
 * 禁言用户adapter
 *
 */
public class ForbidMemberAdapter extends BaseListAdapter<ForbidMember> {
    /**
     * May be null, in which case taps on tvAllow do nothing.
     */
    private IDisableForbidListener listener;

    public ForbidMemberAdapter(Context context, List<ForbidMember> listData, IDisableForbidListener listener) {
        super(context, listData);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.forbit_member_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the click listener below can capture the member of this position.
        final ForbidMember info = getItem(position);
        GlideEngine.loadImage(holder.imgPhoto, info.getPhoto());
        // Stays empty for a null or empty type or any code other than "2" or "3", so the nick
        // shows without a prefix. For example, type "3" with nick "N" gives the second bracketed
        // label followed by "N".
        String userType = "";
        if (!TextUtils.isEmpty(info.getUserType())) {
            switch (info.getUserType()) {
                case "2":
                    userType = "【老师】";
                    break;
                case "3":
                    userType = "【学生】";
                    break;
            }
        }
        holder.tvName.setText(userType + info.getNick());
        // getTime is placed unchanged between the two fixed text pieces; no formatting happens
        // here.
        holder.tvTime.setText("还有" + info.getTime() + "解禁");
        // A new listener replaces the old one on each bind, so a recycled row reports the member
        // it now shows.
        holder.tvAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.disableForbid(info);
                }
            }
        });
        return convertView;
    }

    //禁言用户的回调接口
    public interface IDisableForbidListener {
        /**
         * 解除禁言
         * @param member
         */
        void disableForbid(ForbidMember member);
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        ImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvAllow)
        TextView tvAllow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
