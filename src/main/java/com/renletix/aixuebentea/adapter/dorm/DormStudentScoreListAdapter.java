/*
 * Binds a list of DormStudentScore entries to rows that show name, class, signed score, bed number
 * and dorm, and lets a row open a detail view. getView reuses a recycled row and its ViewHolder
 * when one is passed in, then fills every field from the item at that position. It hides the bed,
 * dorm and detail views when their data is empty, and a detail click calls back into the hosting
 * DormStudentScoreListActivity.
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
import com.renletix.aixuebentea.model.dorm.DormStudentScore;
import com.renletix.aixuebentea.ui.dorm.DormStudentScoreListActivity;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class DormStudentScoreListAdapter extends BaseListAdapter<DormStudentScore> {
    public DormStudentScoreListAdapter(Context context, List<DormStudentScore> arrayList) {
        super(context, arrayList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder is stored as the tag; otherwise the holder stored by an earlier call is read
        // back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dorm_student_score_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DormStudentScore info = getItem(position);
        holder.tvUserName.setText(info.getUserName());
        holder.tvClassName.setText(info.getClassName());
        holder.tvScore.setText(info.getScore() + "分");
        // Both branches set visibility because rows are recycled: without the GONE branch, a row
        // could keep showing the bed number of an earlier item.
        if(StringUtil.isNotEmpty(info.getNumber())){
            holder.tvNumber.setText(info.getNumber() + "号床");
            holder.tvNumber.setVisibility(View.VISIBLE);
        }else{
            holder.tvNumber.setVisibility(View.GONE);
        }
        if(StringUtil.isNotEmpty(info.getDormName())){
            holder.tvDormName.setText(info.getDormName());
            holder.tvDormName.setVisibility(View.VISIBLE);
        }else{
            holder.tvDormName.setVisibility(View.GONE);
        }
        // Colour follows the sign of the score: 3 gives open_group, -2 gives red and 0 gives gray.
        if(info.getScore() > 0){
            holder.tvScore.setTextColor(mContext.getResources().getColor(R.color.open_group));
        } else if(info.getScore() < 0){
            holder.tvScore.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            holder.tvScore.setTextColor(mContext.getResources().getColor(R.color.gray));
        }

        // Details are offered only when both the bed number and the dorm name are present, since
        // toDetail is passed the dorm id and the number.
        if(StringUtil.isNotEmpty(info.getNumber()) && StringUtil.isNotEmpty(info.getDormName())){
            holder.tvDetail.setVisibility(View.VISIBLE);
        }else{
            holder.tvDetail.setVisibility(View.GONE);
        }

        // The listener is replaced on every call so it captures this position's item. The cast
        // requires the adapter to be built with a DormStudentScoreListActivity as its context, or
        // a click throws ClassCastException.
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DormStudentScoreListActivity)mContext).toDetail(info.getDormId(), info.getNumber(), info.getUserName());
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvDormName)
        TextView tvDormName;
        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvClassName)
        TextView tvClassName;
        @Bind(R.id.tvDetail)
        TextView tvDetail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
