/*
 * Shows a student's papers. getView reuses or inflates a row, fills it from a Paper item and makes
 * the name open the paper detail screen. While binding, it also copies the paper name into the
 * item's name field, so the item passed to the detail screen carries that name.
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
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.ui.paper.PaperDetailActivity;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class StudentPaperListAdapter extends BaseListAdapter<Paper> {
    public StudentPaperListAdapter(Context context, List<Paper> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.student_count_paper_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        final Paper info = getItem(position);

        holder.tvName.setText(info.getPaperName());
        // This changes the list element itself, and it runs again each time the row is bound.
        info.setName(info.getPaperName());
        if (StringUtil.isNotEmpty(info.getSubjectName())){
            // Only the first character of the subject name is shown; with no subject name the view
            // is hidden.
            holder.tvSubjectName.setText(info.getSubjectName().substring(0, 1));
            holder.tvSubjectName.setVisibility(View.VISIBLE);
        }else {
            holder.tvSubjectName.setVisibility(View.GONE);
        }

        holder.endTime.setText("截止时间：" + StringUtil.dateToString(info.getEndTime()));

        // A new listener on each bind replaces the reused row's old one, and the final info keeps
        // it tied to this row's paper.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaperDetailActivity.actionStart(mContext, info);
            }
        });
        holder.tvScoreMessage.setText(info.getScoreMsg());

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.endTime)
        TextView endTime;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.tvScoreMessage)
        TextView tvScoreMessage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
