/*
 * Shows the days of a schedule, one row per ScheduleDetail, with its date, its total lesson count
 * and a stack of chapter rows. For each item, getView empties the row's chapter container and
 * inflates one schedule_chapter_item per chapter, then one more for a non-empty remark.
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
import com.renletix.aixuebentea.model.schedule.ScheduleDetail;
import com.renletix.aixuebentea.model.schedule.ScheduleDetailChapter;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class ScheduleDetailAdapter extends BaseListAdapter<ScheduleDetail> {

    public ScheduleDetailAdapter(Context context, List<ScheduleDetail> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.schedule_detail_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ScheduleDetail info = getItem(position);

        holder.tvDate.setText(info.getDateStr());
        holder.tvLesson.setText("共" + info.getTotalLesson() + "课时");
        // The holder may come from a recycled row that still holds the previous item's chapter
        // rows; without clearing them, the rows would pile up with each reuse.
        holder.llChapter.removeAllViews();
        // Chapter rows are built anew on every getView call rather than reused, so a long chapter
        // list costs one inflate per chapter each time the row is shown.
        for (ScheduleDetailChapter chapter : info.getChapterList()) {
            final View view = mInflater.inflate(R.layout.schedule_chapter_item, null);
            TextView tvName = (TextView) view.findViewById(R.id.tvName);
            TextView tvLesson = (TextView) view.findViewById(R.id.tvLesson);
            tvName.setText(chapter.getChapterName());
            // A chapter's lesson label is shown only for a count above zero, e.g. 2 gives 2课时. A
            // count of 0 or less hides the label and leaves no space for it.
            if (chapter.getChapterLesson() > 0) {
                tvLesson.setVisibility(View.VISIBLE);
                tvLesson.setText(chapter.getChapterLesson() + "课时");
            } else {
                tvLesson.setVisibility(View.GONE);
            }
            holder.llChapter.addView(view);
        }

        // The remark is shown as an extra row after the chapters
        if (StringUtil.isNotEmpty(info.getRemark())) {
            final View view = mInflater.inflate(R.layout.schedule_chapter_item, null);
            TextView tvName = (TextView) view.findViewById(R.id.tvName);
            TextView tvLesson = (TextView) view.findViewById(R.id.tvLesson);
            tvName.setText(info.getRemark());
            // The remark row takes its count from the item's own lesson value, not from any
            // chapter, and hides it under the same above-zero rule.
            if (info.getLesson() > 0) {
                tvLesson.setVisibility(View.VISIBLE);
                tvLesson.setText(info.getLesson() + "课时");
            } else {
                tvLesson.setVisibility(View.GONE);
            }
            holder.llChapter.addView(view);
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.tvLesson)
        TextView tvLesson;
        @Bind(R.id.llChapter)
        LinearLayout llChapter;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
