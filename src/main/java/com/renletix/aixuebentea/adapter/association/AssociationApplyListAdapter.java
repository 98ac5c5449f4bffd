/*
 * Shows membership applications in a read-only list with no click handling. Each row shows the
 * applicant's name and class, the time of the application, and either a pending marker or the
 * review result. The row's integer state picks which of the two views is visible.
 */
package com.renletix.aixuebentea.adapter.association;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.association.AssociationApply;

import java.util.List;

public class AssociationApplyListAdapter extends BaseListAdapter<AssociationApply> {

    public AssociationApplyListAdapter(Context context, List<AssociationApply> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.association_apply_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AssociationApply item = getItem(position);
        // The class name goes in parentheses with no emptiness check, giving for example
        // "Name(Class 3)".
        holder.tvApplyUserName.setText(item.getUserName() + "(" + item.getClassName() + ")");
        // The apply time comes preformatted from the model.
        holder.tvApplyTime.setText(item.getCreateTimeStr());
        // A state above zero counts as reviewed: the tvAudit marker is hidden and tvState is
        // shown. Zero or negative counts as pending.
        if (item.getState() > 0) {
            holder.tvAudit.setVisibility(View.GONE);
            holder.tvState.setVisibility(View.VISIBLE);
            // State 1 shows the agree text with reviewer and review time, for example
            // "<agree>(Reviewer <time>)", in main_color.
            if (item.getState() == 1) {
                holder.tvState.setText(mContext.getString(R.string.association_agree) + "(" + item.getReviewUserName() + " " + item.getReviewTimeStr() + ")");
                holder.tvState.setTextColor(mContext.getResources().getColor(R.color.main_color));
            } else if (item.getState() == 2) {
                holder.tvState.setText(mContext.getString(R.string.association_disagree) + "(" + item.getReviewUserName() + " " + item.getReviewTimeStr() + ")");
                holder.tvState.setTextColor(mContext.getResources().getColor(R.color.holo_red_light));
            }
        } else {
            // Both visibilities are set in each branch, so a recycled row never keeps the views of
            // a reviewed row.
            holder.tvState.setVisibility(View.GONE);
            holder.tvAudit.setVisibility(View.VISIBLE);
        }

        return convertView;
    }


    /**
     * Caches the four row text views bound by ButterKnife.
     */
    static class ViewHolder {
        @Bind(R.id.tvApplyUserName)
        TextView tvApplyUserName;
        @Bind(R.id.tvApplyTime)
        TextView tvApplyTime;
        @Bind(R.id.tvState)
        TextView tvState;
        @Bind(R.id.tvAudit)
        TextView tvAudit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
