/*
 * Shows a list of TimetableTeaMarkOpinion records. Besides the lesson, date, marker and time
 * texts, each row lists one line per score type inside llScore. Rows are recycled through the
 * ViewHolder kept in the view's tag. Because of this, the per-type lines are rebuilt from the
 * current record on every getView call rather than kept from an earlier one.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.evaluate.TimetableTeaMarkOpinion;
import com.renletix.aixuebentea.model.evaluate.TimetableTeaMarkTypeScore;

import java.util.List;

public class TimetableTeaMarkOpinionAdapter extends BaseListAdapter<TimetableTeaMarkOpinion> {

    public TimetableTeaMarkOpinionAdapter(Context context, List<TimetableTeaMarkOpinion> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.timetable_tea_mark_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TimetableTeaMarkOpinion info = getItem(position);
        viewHolder.tvLesson.setText(info.getLessonTypeName());
        viewHolder.tvDate.setText(info.getWeekDateStr());
        viewHolder.tvUserName.setText("评分人：" + info.getMarkUserName());
        viewHolder.tvTime.setText("评分时间：" + info.getMarkTime());
        // Removing the old children first is required because a recycled row still holds the score
        // lines of the record it showed before. Without this step, lines from earlier records
        // would accumulate under the new ones.
        viewHolder.llScore.removeAllViews();
        // One line per type score is inflated and appended in list order. For example, two entries
        // give two lines of the form name：sum分, and an empty list leaves llScore empty.
        // getTypeScoreList must not return null, since the for-each loop would then throw a
        // NullPointerException.
        for (TimetableTeaMarkTypeScore typeScore : info.getTypeScoreList()) {
            View scoreLayout = mInflater.inflate(R.layout.timetable_tea_mark_list_score, null);
            TextView tvScore = (TextView) scoreLayout.findViewById(R.id.tvScore);
            tvScore.setText(typeScore.getName() + "：" + typeScore.getSumScore() + "分");
            viewHolder.llScore.addView(scoreLayout);
        }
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
        @Bind(R.id.llScore)
        LinearLayout llScore;
        @Bind(R.id.tvDetail)
        TextView tvDetail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
