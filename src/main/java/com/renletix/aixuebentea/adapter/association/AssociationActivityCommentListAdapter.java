/*
 * Renders each comment as a row showing the author's photo, name, creation time and text, and
 * reuses row views through a holder stored in the view's tag. A flag passed to the constructor
 * decides whether every row shows a delete control. Tapping that control opens a yes/no dialog,
 * and only "yes" passes the row's comment to the hosting AssociationActivityCommentListActivity's
 * deleteComment. The adapter therefore expects its context to be that activity.
 */
package com.renletix.aixuebentea.adapter.association;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.association.AssociationActivityComment;
import com.renletix.aixuebentea.ui.association.AssociationActivityCommentListActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.List;

public class AssociationActivityCommentListAdapter extends BaseListAdapter<AssociationActivityComment> {

    /**
     * Set once in the constructor and applied the same way to every row, since nothing shown
     * changes it afterwards.
     */
    private boolean showDelete;

    public AssociationActivityCommentListAdapter(Context context, List<AssociationActivityComment> data, boolean showDelete) {
        super(context, data);
        this.showDelete = showDelete;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row already has its holder in the tag set below, so inflation and ButterKnife
        // binding happen only for new rows; without setTag the else branch would read null.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.association_activity_comment_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AssociationActivityComment info = getItem(position);

        // The stored photo path is appended directly to the resource root URL with no separator
        // added. Rows whose path is empty, per StringUtil, get the built-in admin_photo drawable,
        // so every row has its image set.
        if (StringUtil.isNotEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }

        holder.tvContent.setText(info.getContent());
        holder.tvName.setText(info.getUserName());
        // Uses a 24-hour clock to the minute and drops seconds.
        holder.tvTime.setText(StringUtil.dateToString(info.getCreateTime(), "yyyy-MM-dd HH:mm"));
        // GONE also removes the control's space from the row layout, not just its drawing.
        if (showDelete) {
            holder.tvDelete.setVisibility(View.VISIBLE);
        } else {
            holder.tvDelete.setVisibility(View.GONE);
        }
        // The listener is attached on every bind so that it captures this position's comment. A
        // recycled row would otherwise delete the comment it showed earlier.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogLoader.getInstance().showConfirmDialog(
                        mContext,
                        mContext.getString(R.string.tip_delete_forum_comment),
                        mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The cast only succeeds when mContext is an
                                // AssociationActivityCommentListActivity; any other host throws
                                // ClassCastException here, after the dialog has closed.
                                dialog.dismiss();
                                ((AssociationActivityCommentListActivity) mContext).deleteComment(info);
                            }
                        },
                        mContext.getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // "No" only closes the dialog and leaves the list as it is.
                                dialog.dismiss();
                            }
                        });
            }
        });

        return convertView;
    }


    /**
     * Holds the five row views that ButterKnife looks up by layout id, so that getView fills a
     * recycled row without searching its view tree again.
     */
    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        ImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvDelete)
        TextView tvDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
