/*
 * Shows a read-only list of dorm marks for a student, with no click handlers. getView recycles
 * rows through the tagged ViewHolder and sets both branches for the optional bed number and
 * remark. Unlike the mark list, its date line starts with the marking user's name.
 */
package com.renletix.aixuebentea.adapter.dorm;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.dorm.DormTeaMark;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class DormStudentScoreDetailListAdapter extends BaseListAdapter<DormTeaMark> {
    public DormStudentScoreDetailListAdapter(Context context, List<DormTeaMark> listData) {
        super(context, listData);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dorm_student_score_detail_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        DormTeaMark item = getItem(position);

        viewHolder.tvDormName.setText(item.getDormName());
        viewHolder.tvScore.setText(item.getScore() + "分");
        // A null number hides the bed view. Each branch sets visibility so recycled rows stay
        // consistent.
        if (item.getNumber() != null) {
            viewHolder.tvNumber.setText(item.getNumber() + "号床");
            viewHolder.tvNumber.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvNumber.setVisibility(View.GONE);
        }
        viewHolder.tvItemName.setText(item.getItemName());
        // An empty or missing remark hides the view instead of leaving the previous row's text.
        if (StringUtil.isNotEmpty(item.getRemark())) {
            viewHolder.tvRemark.setText(item.getRemark());
            viewHolder.tvRemark.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvRemark.setVisibility(View.GONE);
        }

        // The user name and the mark date are joined with " . ", so user U and date D show as U .
        // D.
        viewHolder.tvDate.setText(item.getUserName() + " . " + item.getMarkDateStr());

        // Only strictly positive scores take the open_group colour, so a score of 0 is shown in
        // red like negative ones.
        if (item.getScore() > 0) {
            viewHolder.tvScore.setTextColor(mContext.getResources().getColor(R.color.open_group));
        } else {
            viewHolder.tvScore.setTextColor(mContext.getResources().getColor(R.color.red));
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvDormName)
        TextView tvDormName;
        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.tvItemName)
        TextView tvItemName;
        @Bind(R.id.tvRemark)
        TextView tvRemark;
        @Bind(R.id.tvDate)
        TextView tvDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
