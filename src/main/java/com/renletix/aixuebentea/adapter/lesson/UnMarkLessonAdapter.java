/*
 * Shows a list of Lesson items. Each row has the lesson name, a published marker, counts of
 * content and interactive sections, a description and the last-edit time. Rows are recycled
 * through a ViewHolder kept in the view tag, so the id lookups happen only when a row is inflated.
 * This adapter attaches no click handling.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.lesson.Lesson;

import java.util.List;

public class UnMarkLessonAdapter extends BaseListAdapter<Lesson> {

    public UnMarkLessonAdapter(Context context, List<Lesson> lessons) {
        super(context, lessons);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and bound only when there is nothing to recycle. Otherwise the
        // holder set in the tag earlier is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.un_mark_lesson_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Lesson info = getItem(position);
        holder.tvName.setText(info.getName());
        // The published marker is shown or hidden in both branches because a recycled row keeps
        // whatever visibility it had before.
        if (info.isPublished()) {
            holder.tvPublish.setVisibility(View.VISIBLE);
        } else {
            holder.tvPublish.setVisibility(View.GONE);
        }
        // The counts are placed before fixed suffixes. For example, 3 content sections and 2
        // interactive ones show "3节内容" and "2节互动".
        holder.tvContentCount.setText(info.getLessonItemContentCount() + "节内容");
        holder.tvActiveCount.setText(info.getLessonItemActiveCount() + "节互动");
        holder.tvDesc.setText(info.getDescribe());
        // The model's preformatted modify-time string is followed by a space and "最后编辑".
        String time = info.getModifyTimeStr() + " 最后编辑";
        holder.tvTime.setText(time);

        return convertView;
    }

    // 缓存类，listView每显示一个数据items方法就会被调用，如果在items方法中重新加载布局，会很大程度上影响listView的运行效率，所以需要加缓存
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
