/*
 * Fills rows of an association list from AssociationDetail items, showing name, leader, job and
 * join time, and wires three tap targets on each row. The detail target hands the item back to the
 * hosting screen. The member and activity targets build a minimal Association holding only the id
 * and name and open their screens with it. Views are recycled through a ViewHolder kept in the
 * row's tag.
 */
package com.renletix.aixuebentea.adapter.association;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.association.Association;
import com.renletix.aixuebentea.model.association.AssociationDetail;
import com.renletix.aixuebentea.ui.association.AssociationActivityListActivity;
import com.renletix.aixuebentea.ui.association.AssociationMemberActivity;
import com.renletix.aixuebentea.ui.association.MyAssociationListActivity;

import java.util.List;

public class MyAssociationListAdapter extends BaseListAdapter<AssociationDetail> {

    public MyAssociationListAdapter(Context context, List<AssociationDetail> l) {
        super(context, l);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;

        // A new row is inflated and its holder stored as the tag only when there is no recycled
        // view; a recycled view already carries its holder, so the else branch reuses it.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.my_association_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final AssociationDetail info = getItem(position);

        viewHolder.tvName.setText(info.getName());
        viewHolder.tvLeader.setText(info.getUserName());
        viewHolder.tvJob.setText(info.getJobName());
        viewHolder.tvJoinTime.setText(info.getJoinTimeStr());

        // Listeners are set again on every call because a recycled row would otherwise still act
        // on the item it showed before. The cast inside requires the adapter's context to be a
        // MyAssociationListActivity; any other context throws ClassCastException on tap.
        viewHolder.llDetail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((MyAssociationListActivity) mContext).toDetail(info);
            }

        });

        viewHolder.llMember.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the id and name are copied into the new Association, so the member screen
                // receives no other field of the detail.
                Association association = new Association();
                association.setId(info.getId());
                association.setName(info.getName());
                AssociationMemberActivity.actionStart(mContext, association);
            }

        });

        viewHolder.llActivity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Association association = new Association();
                association.setId(info.getId());
                association.setName(info.getName());
                AssociationActivityListActivity.actionStart(mContext, association, false);
            }

        });

        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvLeader)
        TextView tvLeader;
        @Bind(R.id.tvJob)
        TextView tvJob;
        @Bind(R.id.tvJoinTime)
        TextView tvJoinTime;
        @Bind(R.id.llDetail)
        LinearLayout llDetail;
        @Bind(R.id.llMember)
        LinearLayout llMember;
        @Bind(R.id.llActivity)
        LinearLayout llActivity;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
