/*
 * Lists per-day clock-in statistics, one row per day: the date, the number who clocked in, the
 * total number and the rate, each printed as the item returns it. Rows are recycled through a
 * ViewHolder kept in the view's tag. Tapping a row hands that day's item to toDetail on the
 * hosting TaskClockCountActivity.
 */
package com.renletix.aixuebentea.adapter.taskclock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.taskclock.TaskClockFeedbackDayCount;
import com.renletix.aixuebentea.ui.taskclock.TaskClockCountActivity;

import java.util.List;

public class TaskClockFeedbackDayCountListAdapter extends BaseListAdapter<TaskClockFeedbackDayCount> {

    public TaskClockFeedbackDayCountListAdapter(Context context, List<TaskClockFeedbackDayCount> listData) {
        super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.task_clock_feedback_day_count_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The item is final so the click listener created below captures this position's entry
        // instead of reading the list again at tap time.
        final TaskClockFeedbackDayCount info = mListData.get(position);
        holder.tvDay.setText(info.getDateStr());
        holder.tvClockCount.setText("打卡人数：" + info.getClockCount());
        holder.tvTotalCount.setText("总人数：" + info.getTotalCount());
        holder.tvClockRate.setText("打卡率：" + info.getClockRate());
        // The listener is replaced on every call, so a recycled row never reports the day it
        // showed before. The context must be a TaskClockCountActivity or the cast fails when the
        // row is tapped.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TaskClockCountActivity) mContext).toDetail(info);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvDay)
        TextView tvDay;
        @Bind(R.id.tvClockCount)
        TextView tvClockCount;
        @Bind(R.id.tvTotalCount)
        TextView tvTotalCount;
        @Bind(R.id.tvClockRate)
        TextView tvClockRate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
