/*
 * Fills the rows of the association management list from a list of Association records. getView
 * inflates a row once per recycled view and keeps its ViewHolder in the view's tag. It then writes
 * the item's name, applicant, class, time and state text into the row. The state number picks the
 * status color and whether the audit button shows, and tapping audit hands the row's Association
 * to the hosting AssociationManageListActivity.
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
import com.renletix.aixuebentea.model.association.Association;
import com.renletix.aixuebentea.ui.association.AssociationManageListActivity;

import java.util.List;

public class AssociationManageListAdapter extends BaseListAdapter<Association>{
    public AssociationManageListAdapter(Context context, List<Association> listData) {
        super(context, listData);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row pays for inflating and view lookup; a recycled row already carries its
        // holder in the tag set below.
        if(convertView==null){
            convertView=mInflater.inflate(R.layout.association_manage_list_item,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        final Association info = getItem(position);
        holder.tvName.setText(info.getName());
        holder.tvApplyUserName.setText(info.getUserName());
        holder.tvApplyUserClassName.setText(info.getClassName());
        holder.tvApplyTime.setText(info.getCreateTimeStr());

        holder.tvName.setText(info.getName());
        holder.tvApplyStatus.setText(info.getStateStr());
        // State 0 uses group_count, 1 uses open_group and 2 uses close_group; any other value
        // leaves the color the view already had.
        if(info.getState() ==0){
            holder.tvApplyStatus.setTextColor(mContext.getResources().getColor(R.color.group_count));
        }else if(info.getState()==1){
            holder.tvApplyStatus.setTextColor(mContext.getResources().getColor(R.color.open_group));
        }else if(info.getState()==2){
            holder.tvApplyStatus.setTextColor(mContext.getResources().getColor(R.color.close_group));
        }
        // The audit button is offered only for state 0. A state of 1, for example, hides it with
        // GONE, so it takes no space in the row.
        if(info.getState() == 0 ) {
            holder.tvAudit.setVisibility(View.VISIBLE);
        }else{
            holder.tvAudit.setVisibility(View.GONE);
        }
        // The listener is set on every call, not only on inflate, so a recycled row acts on its
        // current item. The cast needs mContext to be an AssociationManageListActivity, or the
        // click throws ClassCastException.
        holder.tvAudit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AssociationManageListActivity)mContext).toAudit(info);
            }
        });

        return convertView;
    }
    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvApplyUserName)
        TextView tvApplyUserName;
        @Bind(R.id.tvApplyUserClassName)
        TextView tvApplyUserClassName;
        @Bind(R.id.tvApplyTime)
        TextView tvApplyTime;
        @Bind(R.id.tvApplyStatus)
        TextView tvApplyStatus;
        @Bind(R.id.tvAudit)
        TextView tvAudit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
