/*
 * Lists groups as rows showing the name and code, the student count and the subject initial. Each
 * row also shows either a school-class badge or an open/closed state, a default marker and, when
 * the group has chat data, a chat link. getView recycles rows through the ViewHolder kept in the
 * view tag and inflates evaluate_group_list_item only when no row is handed back. Every optional
 * view then gets its visibility set in both branches, so a recycled row never keeps the previous
 * group's state. The chat link opens ChatActivity on the group conversation, and the evaluate view
 * opens EvaluateActivity with the row's Group.
 */
package com.renletix.aixuebentea.adapter.evaluate;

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
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.timchat.chat.ChatActivity;
import com.renletix.aixuebentea.ui.evaluate.EvaluateActivity;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class EvaluateGroupListAdapter extends BaseListAdapter<Group> {

    public EvaluateGroupListAdapter(Context context, List<Group> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.evaluate_group_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Group info = getItem(position);
        // For example, a group named "G" with code "7" shows as "G(7)", and a student count of 30
        // shows as "30人".
        holder.tvName.setText(info.getName() + "(" + info.getCode() + ")");
        holder.tvCount.setText(info.getStudentCount() + "人");
        //设置学科
        if (StringUtil.isNotEmpty(info.getSubjectName())) {
            // Only the first character of the subject name is shown, so "Math" appears as "M". The
            // non-empty check keeps substring(0, 1) from failing on an empty name.
            holder.tvSubjectName.setText(info.getSubjectName().substring(0, 1));
            holder.tvSubjectName.setVisibility(View.VISIBLE);
        } else {
            holder.tvSubjectName.setVisibility(View.GONE);
        }
        //设置班级或课堂组样式
        if (info.isSchoolClass()) {
            holder.tvSchoolClass.setVisibility(View.VISIBLE);
            holder.llOpen.setVisibility(View.GONE);
        } else {
            holder.tvSchoolClass.setVisibility(View.GONE);
            holder.llOpen.setVisibility(View.VISIBLE);
            if (info.isClosed()) {
                holder.tvOpen.setText(R.string.close_group);
                holder.tvOpen.setTextColor(mContext.getResources().getColor(R.color.close_group));
            } else {
                holder.tvOpen.setText(R.string.open_group);
                holder.tvOpen.setTextColor(mContext.getResources().getColor(R.color.open_group));
            }
        }
        // The chat link appears only when both the chat group name and the id are non-empty; the
        // click handler repeats the same check before building the ChatInfo.
        if (StringUtil.isNotEmpty(info.getTimGroupName()) && StringUtil.isNotEmpty(info.getTimGroupId())) {
            holder.tvChat.setVisibility(View.VISIBLE);
        } else {
            holder.tvChat.setVisibility(View.GONE);
        }
        //设置默认
        if (info.isDefault()) {
            holder.llDefault.setVisibility(View.VISIBLE);
        } else {
            holder.llDefault.setVisibility(View.GONE);
        }
        // Listeners are set on every call so they capture this position's Group rather than the
        // one a recycled row last showed.
        holder.tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isNotEmpty(info.getTimGroupId()) && StringUtil.isNotEmpty(info.getTimGroupName())) {
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(TIMConversationType.Group);
                    chatInfo.setId(info.getTimGroupId());
                    chatInfo.setChatName(info.getTimGroupName());
                    ChatActivity.actionStart(mContext, chatInfo);
                }
            }
        });
        holder.llEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvaluateActivity.actionStart(mContext, info);
            }
        });


        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.tvOpen)
        TextView tvOpen;
        @Bind(R.id.tvDefault)
        TextView tvDefault;
        @Bind(R.id.llOpen)
        LinearLayout llOpen;
        @Bind(R.id.llDefault)
        LinearLayout llDefault;
        @Bind(R.id.tvCount)
        TextView tvCount;
        @Bind(R.id.tvSchoolClass)
        TextView tvSchoolClass;
        @Bind(R.id.tvChat)
        TextView tvChat;
        @Bind(R.id.llEvaluate)
        TextView llEvaluate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
