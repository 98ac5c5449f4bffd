/*
 * Fills list rows that show point deductions, one DeptScore per row. getView reuses a recycled row
 * when it is given one and keeps that row's holder in the view tag, so inflation and view lookup
 * happen only when a row is first created. Each call then rewrites every text, and the remark's
 * visibility, from the current item.
 */
package com.renletix.aixuebentea.adapter.dept;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.dept.DeptScore;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class DeptScoreListAdapter extends BaseListAdapter<DeptScore> {

    public DeptScoreListAdapter(Context mContext, List<DeptScore> mListData) {
        super(mContext, mListData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dept_score_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DeptScore deptScore = getItem(position);

        holder.tvClassName.setText(deptScore.getClassName());
        // The label and the department, user name and date string are joined with full-width
        // spaces, not ASCII ones.
        holder.tvTime.setText("扣分：" + deptScore.getDeptName() + "　" + deptScore.getUserName() + "　" + deptScore.getScoreDateStr());
        // The score is shown with a minus inside full-width parentheses, so a stored score of 3
        // reads as -3 in those brackets.
        holder.tvScore.setText("（-" + deptScore.getScore() + "）");
        holder.tvItemName.setText(deptScore.getItemName() + ">" + deptScore.getSubItemName());

        // Both branches set visibility, because a recycled row may still carry the previous item's
        // state. GONE rather than INVISIBLE makes an empty remark take no space.
        if (StringUtil.isNotEmpty(deptScore.getScoreRemark())) {
            holder.tvScoreRemark.setVisibility(View.VISIBLE);
            holder.tvScoreRemark.setText("扣分说明：" + deptScore.getScoreRemark());
        } else {
            holder.tvScoreRemark.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.tvClassName)
        TextView tvClassName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.tvItemName)
        TextView tvItemName;
        @Bind(R.id.tvScoreRemark)
        TextView tvScoreRemark;

        /**
         * Bind fills the annotated fields from the row view once, when the holder is created for a
         * newly inflated row.
         */
        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
