/*
 * Shows a list of schedules, one row per Schedule, with its name, school year, term, grade,
 * subject and four counts. getView reuses rows through a ViewHolder kept in the row's tag and
 * fills the row from the item at that position. It also wires two taps: the detail label opens
 * ScheduleDetailActivity, and the count area opens TeacherScheduleDetailActivity with the isUser
 * flag given to the constructor.
 */
package com.renletix.aixuebentea.adapter.schedule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.schedule.Schedule;
import com.renletix.aixuebentea.ui.schedule.ScheduleDetailActivity;
import com.renletix.aixuebentea.ui.schedule.TeacherScheduleDetailActivity;

import java.util.List;

public class ScheduleAdapter extends BaseListAdapter<Schedule> {
    /**
     * Passed on unchanged to TeacherScheduleDetailActivity when the count area is tapped; the
     * adapter does not read it anywhere else.
     */
    private boolean isUser;

    public ScheduleAdapter(Context context, List<Schedule> items, boolean isUser) {

        super(context, items);
        this.isUser = isUser;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and bound only when no recycled view is offered. Otherwise the
        // holder stored in the tag is reused, so every field below must be set again for the new
        // item.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.schedule_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Schedule info = getItem(position);

        holder.tvTitle.setText(info.getName());
        holder.tvYear.setText(info.getYear() + "学年");
        holder.tvTerm.setText(info.getTermName());
        holder.tvGradeName.setText(info.getGradeName());
        holder.tvSubjectName.setText(info.getSubjectName());
        // Each count carries its label in the text itself, e.g. a task count of 3 shows as 任务：3.
        holder.tvTaskCount.setText("任务：" + info.getTaskCount());
        holder.tvPaperCount.setText("卷子：" + info.getPaperCount());
        holder.tvHomeworkCount.setText("作业：" + info.getHomeworkCount());
        holder.tvLessonCount.setText("学程：" + info.getLessonCount());
        // Listeners are set again on every call, replacing those from the row's previous item, so
        // a recycled row opens the schedule it now shows.
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScheduleDetailActivity.actionStart(mContext, info);
            }
        });

        holder.llCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TeacherScheduleDetailActivity.actionStart(mContext, info, isUser);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvYear)
        TextView tvYear;
        @Bind(R.id.tvTerm)
        TextView tvTerm;
        @Bind(R.id.tvGradeName)
        TextView tvGradeName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.tvTaskCount)
        TextView tvTaskCount;
        @Bind(R.id.tvPaperCount)
        TextView tvPaperCount;
        @Bind(R.id.tvHomeworkCount)
        TextView tvHomeworkCount;
        @Bind(R.id.tvLessonCount)
        TextView tvLessonCount;
        @Bind(R.id.tvDetail)
        TextView tvDetail;
        @Bind(R.id.llCount)
        LinearLayout llCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
