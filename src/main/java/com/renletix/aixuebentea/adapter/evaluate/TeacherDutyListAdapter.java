/*
 * Shows each teacher duty as a row with the teacher's name and score. Rows are reused through a
 * ViewHolder kept in the view's tag.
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
import com.renletix.aixuebentea.model.evaluate.TeacherDuty;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class TeacherDutyListAdapter extends BaseListAdapter<TeacherDuty> {
    public TeacherDutyListAdapter(Context context, List<TeacherDuty> listData) {
        super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and tagged only when there is none to recycle; otherwise the
        // stored holder is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.teacher_duty_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TeacherDuty item = getItem(position);
        holder.tvUserName.setText(item.getTeacherName());
        // A non-empty score gets the 分 suffix, so "5" shows as "5分". An empty score sets empty
        // text, so a recycled row does not keep an old value.
        holder.tvScore.setText(StringUtil.isNotEmpty(item.getScore()) ? item.getScore() + "分" : "");
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.tvScoreMark)
        TextView tvScoreMark;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
