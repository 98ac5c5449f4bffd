/*
 * Shows one row per student in a clock-in ranking: avatar, name, days clocked in and rank. getView
 * reuses a row's cached ViewHolder and fills it from the item at that position. A tap on the row
 * passes that item to toDetail on the hosting TaskClockRankActivity, so the context given to the
 * constructor must be that activity or the cast fails on click.
 */
package com.renletix.aixuebentea.adapter.taskclock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.taskclock.TaskClockFeedbackCount;
import com.renletix.aixuebentea.ui.taskclock.TaskClockRankActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class TaskClockFeedbackCountListAdapter extends BaseListAdapter<TaskClockFeedbackCount> {

    public TaskClockFeedbackCountListAdapter(Context context, List<TaskClockFeedbackCount> listData) {
        super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is supplied, and its holder is stored as
        // the tag so that later calls skip the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.task_clock_feedback_count_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TaskClockFeedbackCount info = mListData.get(position);
        // An empty photo path falls back to a bundled avatar. Otherwise the stored path is
        // appended to the resource root URL, so it must be relative to that root.
        if (StringUtil.isEmpty(info.getUserPhoto())) {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        } else {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgPhoto);
        }
        holder.tvName.setText(info.getUserName());
        // A count of 5 with rank 2 reads 打卡5天 and 排名：2, while zero or less shows 未打卡 and hides the
        // rank. The rank is made visible again here because a recycled row may have had it hidden.
        if(info.getClockCount() > 0){
            holder.tvClockCount.setText("打卡" + info.getClockCount() + "天");
            holder.tvRank.setText("排名：" + info.getRank());
            holder.tvRank.setVisibility(View.VISIBLE);
        } else {
            holder.tvClockCount.setText("未打卡");
            holder.tvRank.setVisibility(View.GONE);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TaskClockRankActivity) mContext).toDetail(info);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        ImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvClockCount)
        TextView tvClockCount;
        @Bind(R.id.tvRank)
        TextView tvRank;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
