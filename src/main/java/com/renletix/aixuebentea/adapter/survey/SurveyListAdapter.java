/*
 * Shows surveys as list rows with name, start and end time, an anonymous marker and one of two
 * status labels. getView recycles rows through a ViewHolder kept in the view tag. On each bind it
 * resets every visibility and color, because a recycled row still carries the previous survey's
 * state. Surveys whose end time has passed get a red end time and lose the detail label.
 */
package com.renletix.aixuebentea.adapter.survey;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.survey.Survey;

import java.util.Date;
import java.util.List;

public class SurveyListAdapter extends BaseListAdapter<Survey> {

    public SurveyListAdapter(Context context, List<Survey> items) {
        super(context, items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.survey_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Survey item = getItem(position);

        holder.tvName.setText(item.getName());
        holder.tvStartTime.setText("开始时间：" + item.getStartTimeStr());
        holder.tvEndTime.setText("结束时间：" + item.getEndTimeStr());

        if (item.isAnonymous()) {
            holder.tvAnonymous.setVisibility(View.VISIBLE);
        } else {
            holder.tvAnonymous.setVisibility(View.GONE);
        }
        // Finished surveys show tvShow and unfinished ones show tvDetail, so exactly one of the
        // two is visible after this step.
        if (item.isFinish()) {
            holder.tvDetail.setVisibility(View.GONE);
            holder.tvShow.setVisibility(View.VISIBLE);
        } else {
            holder.tvShow.setVisibility(View.GONE);
            holder.tvDetail.setVisibility(View.VISIBLE);
        }

        // Runs after the finish check so an expired survey hides tvDetail even when it is
        // unfinished; a null end time counts as not expired.
        if (item.getEndTime() != null && item.getEndTime().before(new Date())) {
            holder.tvEndTime.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.tvDetail.setVisibility(View.GONE);
        } else {
            // Restores the colors captured when the holder was made, undoing any red left from an
            // earlier expired survey in this recycled row.
            holder.tvEndTime.setTextColor(holder.endTimeColors);
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvAnonymous)
        TextView tvAnonymous;
        @Bind(R.id.tvStartTime)
        TextView tvStartTime;
        @Bind(R.id.tvEndTime)
        TextView tvEndTime;
        @Bind(R.id.tvDetail)
        TextView tvDetail;
        @Bind(R.id.tvShow)
        TextView tvShow;
        ColorStateList endTimeColors;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Read right after binding, before any bind can turn the text red, so it holds the
            // layout's own end-time colors.
            endTimeColors = tvEndTime.getTextColors();
        }
    }
}
