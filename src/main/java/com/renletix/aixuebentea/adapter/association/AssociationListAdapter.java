/*
 * Lists associations by name, leader and review time, each with a join action. Tapping join opens
 * a yes/no dialog, and "yes" passes the row's association to the hosting AssociationListActivity's
 * join. The adapter expects its context to be that activity.
 */
package com.renletix.aixuebentea.adapter.association;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.association.Association;
import com.renletix.aixuebentea.ui.association.AssociationListActivity;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.List;

public class AssociationListAdapter extends BaseListAdapter<Association> {

    public AssociationListAdapter(Context context, List<Association> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // New rows are inflated and bound; recycled rows get their holder back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.association_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Association info = getItem(position);
        holder.tvName.setText(info.getName());
        // The class appears in parentheses only when StringUtil finds it not empty. "Name" with
        // "Class 3" gives "Name(Class 3)", and with an empty class just "Name".
        holder.tvLeader.setText(info.getUserName() + (StringUtil.isEmpty(info.getClassName()) ? "" : ("(" + info.getClassName() + ")")));
        // The review time string is what appears as the row's time.
        holder.tvTime.setText(info.getReviewTimeStr());

        // The listener is attached again on each bind so that join always gets the association
        // this row currently shows, even after recycling.
        holder.tvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joining needs an explicit "yes"; "no" only closes the dialog.
                DialogLoader.getInstance().showConfirmDialog(
                        mContext,
                        mContext.getString(R.string.association_join_tip),
                        mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Dismisses first, then casts mContext. Any host other than
                                // AssociationListActivity throws ClassCastException here.
                                dialog.dismiss();
                                ((AssociationListActivity) mContext).join(info);
                            }
                        },
                        mContext.getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }
        });

        return convertView;
    }


    /**
     * Caches the name, leader, time and join views that ButterKnife binds by id.
     */
    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvLeader)
        TextView tvLeader;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvJoin)
        TextView tvJoin;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
