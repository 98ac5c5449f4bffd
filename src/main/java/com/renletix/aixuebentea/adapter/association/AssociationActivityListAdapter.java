/*
 * Lists association activities as rows with title, target users and time, plus edit, comment and
 * delete actions. A constructor flag hides the operation area for every row. Each action passes
 * the row's activity to the hosting AssociationActivityListActivity: toEdit and comment are called
 * at once, and delete only after a yes/no dialog is confirmed. The adapter therefore expects its
 * context to be that activity.
 */
package com.renletix.aixuebentea.adapter.association;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.association.AssociationActivity;
import com.renletix.aixuebentea.ui.association.AssociationActivityListActivity;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.List;

public class AssociationActivityListAdapter extends BaseListAdapter<AssociationActivity> {

    /**
     * The false initializer is always replaced by the constructor argument. When this is true,
     * llOperate is hidden on every row.
     */
    private boolean showDetail = false;

    public AssociationActivityListAdapter(Context context, List<AssociationActivity> data, boolean showDetail) {
        super(context, data);
        this.showDetail = showDetail;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Views are inflated and bound only for new rows; recycled rows get their holder back from
        // the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.association_activity_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AssociationActivity info = getItem(position);

        holder.tvName.setText(info.getTitle());
        holder.tvTarget.setText(info.getTargetUser());
        // The time is taken as a preformatted string from the model, so no date formatting is done
        // here.
        holder.tvTime.setText(info.getActivityTimeStr());

        // Only llOperate's visibility changes here; the click listeners below are attached
        // whatever this flag is.
        if (showDetail) {
            holder.llOperate.setVisibility(View.GONE);
        } else {
            holder.llOperate.setVisibility(View.VISIBLE);
        }

        // Listeners are set again on each bind so that each captures this position's activity
        // instead of the one a recycled row showed before.
        holder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AssociationActivityListActivity) mContext).toEdit(info);
            }
        });

        // Opening comments needs no confirmation, unlike delete.
        holder.llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AssociationActivityListActivity) mContext).comment(info);
            }
        });

        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete goes through a confirmation; only "yes" reaches the activity's delete.
                DialogLoader.getInstance().showConfirmDialog(
                        mContext,
                        mContext.getString(R.string.association_remove_activity_tip),
                        mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog is closed before the call. The cast throws
                                // ClassCastException if the adapter was built with any context
                                // other than AssociationActivityListActivity.
                                dialog.dismiss();
                                ((AssociationActivityListActivity) mContext).delete(info);
                            }
                        },
                        mContext.getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // "No" only closes the dialog.
                                dialog.dismiss();
                            }
                        });
            }
        });
        return convertView;
    }


    /**
     * Caches the three text fields and the four action layouts, which ButterKnife binds by id.
     */
    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvTarget)
        TextView tvTarget;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.llDelete)
        LinearLayout llDelete;
        @Bind(R.id.llEdit)
        LinearLayout llEdit;
        @Bind(R.id.llComment)
        LinearLayout llComment;
        @Bind(R.id.llOperate)
        LinearLayout llOperate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
