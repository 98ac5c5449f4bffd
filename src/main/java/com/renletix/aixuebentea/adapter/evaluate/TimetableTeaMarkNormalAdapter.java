/*
 * Shows a list of TimetableTeaMarkNormal records, one row per record, with the lesson type, week
 * date, marker name, mark time and average score. Rows are recycled: the ViewHolder is stored in
 * the view's tag the first time the row is inflated and fetched from the tag afterwards, so the id
 * lookups run once per row view.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.evaluate.TimetableTeaMarkNormal;

import java.util.List;

public class TimetableTeaMarkNormalAdapter extends BaseListAdapter<TimetableTeaMarkNormal> {

    public TimetableTeaMarkNormalAdapter(Context context, List<TimetableTeaMarkNormal> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.timetable_tea_mark_normal_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each call overwrites every text it sets, so none of these views keeps text from the
        // record a recycled row showed before. The marker, time and score values are joined to
        // fixed Chinese prefixes, and the average score also gets the 分 suffix.
        TimetableTeaMarkNormal info = getItem(position);
        viewHolder.tvLesson.setText(info.getLessonTypeName());
        viewHolder.tvDate.setText(info.getWeekDateStr());
        viewHolder.tvUserName.setText("评分人：" + info.getMarkUserName());
        viewHolder.tvTime.setText("评分时间：" + info.getMarkTime());
        viewHolder.tvScore.setText("平均分：" + info.getAvgScore() + "分");
        return convertView;
    }



    static class ViewHolder {
        @Bind(R.id.tvLesson)
        TextView tvLesson;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.tvDetail)
        TextView tvDetail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
