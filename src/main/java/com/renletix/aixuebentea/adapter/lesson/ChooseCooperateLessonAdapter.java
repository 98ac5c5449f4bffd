/*
 * Lists lessons for the user to pick from. getView reuses rows through a ViewHolder kept in the
 * tag, then fills the name, a published marker, content and interaction counts, the description
 * and the last-edit time. The choose button passes that row's lesson to the hosting
 * ChooseCooperateLessonListActivity through toItem.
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
import com.renletix.aixuebentea.ui.lesson.ChooseCooperateLessonListActivity;

import java.util.List;

public class ChooseCooperateLessonAdapter extends BaseListAdapter<Lesson> {

    public ChooseCooperateLessonAdapter(Context context, List<Lesson> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Rows are inflated and bound only when nothing can be recycled; the holder is stored
            // in the tag so later calls can fetch it.
            convertView = mInflater.inflate(R.layout.choose_cooperate_lesson_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Lesson lesson = getItem(position);
        holder.tvName.setText(lesson.getName());
        // Visibility is set in both branches so a recycled row from a published lesson does not
        // keep the marker when it shows an unpublished one.
        if (lesson.isPublished()) {
            holder.tvPublish.setVisibility(View.VISIBLE);
        } else {
            holder.tvPublish.setVisibility(View.GONE);
        }
        // Counts get a unit suffix, e.g. 5 content items shows "5节内容" and 2 active items shows
        // "2节互动".
        holder.tvContentCount.setText(lesson.getLessonItemContentCount() + "节内容");
        holder.tvActiveCount.setText(lesson.getLessonItemActiveCount() + "节互动");
        holder.tvDesc.setText(lesson.getDescribe());
        holder.tvTime.setText(lesson.getModifyTimeStr() + " 最后编辑");
        // The handler is replaced on every call so it refers to this row's current lesson; it
        // casts mContext, so the adapter must be built with a ChooseCooperateLessonListActivity,
        // or a click throws ClassCastException.
        holder.tvChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChooseCooperateLessonListActivity)mContext).toItem(lesson);
            }
        });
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
        @Bind(R.id.tvChoose)
        TextView tvChoose;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
