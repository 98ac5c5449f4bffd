/*
 * Renders a list of Lesson rows. getView reuses or inflates a row and writes the name, publish
 * tag, content and interaction counts, description and last-edit time. It then animates a circular
 * progress view up to the lesson's finish rate. The progress colors alternate between orange and
 * light blue by row position.
 */
package com.renletix.aixuebentea.adapter.count;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.progress.CircleProgressView;

import java.util.List;

public class StudentLessonListAdapter extends BaseListAdapter<Lesson> {
    public StudentLessonListAdapter(Context context, List<Lesson> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.student_count_lesson_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Lesson lesson = getItem(position);
        holder.tvName.setText(lesson.getName());
        // The publish tag is set in both branches, so a reused row does not keep another lesson's
        // state.
        if (lesson.isPublished()) {
            holder.tvPublish.setVisibility(View.VISIBLE);
        } else {
            holder.tvPublish.setVisibility(View.GONE);
        }
        holder.tvContentCount.setText(lesson.getLessonItemContentCount() + "节内容");
        holder.tvActiveCount.setText(lesson.getLessonItemActiveCount() + "节互动");
        holder.tvDesc.setText(lesson.getDescribe());
        holder.tvTime.setText(lesson.getModifyTimeStr() + " 最后编辑");
        // Appending an empty string turns the finish count into text rather than a resource id for
        // setText.
        holder.txtLessonFinishCount.setText(lesson.getFinishItemCount() + "");
        // Even positions get orange and odd positions get light blue, e.g. rows 0, 2 and 4 are
        // orange and rows 1 and 3 are blue; start and end colors are equal, so each ring is a
        // single color.
        if (position % 2 == 0) {
            holder.pvFinish.setStartColor(this.mContext.getResources().getColor(R.color.orange));
            holder.pvFinish.setEndColor(this.mContext.getResources().getColor(R.color.orange));
        } else {
            holder.pvFinish.setStartColor(this.mContext.getResources().getColor(R.color.blue_light));
            holder.pvFinish.setEndColor(this.mContext.getResources().getColor(R.color.blue_light));
        }
        //进度条
        holder.pvFinish.setEndProgress(StringUtil.toFloat(lesson.getFinishRate()));
        holder.pvFinish.startProgressAnimation();
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvPublish)
        TextView tvPublish;
        @Bind(R.id.tvContentCount)
        TextView tvContentCount;
        @Bind(R.id.tvActiveCount)
        TextView tvActiveCount;
        @Bind(R.id.tvDesc)
        TextView tvDesc;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.pvFinish)
        CircleProgressView pvFinish;
        @Bind(R.id.txtLessonFinishCount)
        TextView txtLessonFinishCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
