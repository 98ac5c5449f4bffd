/*
 * Fills forum comment rows with the commenter's photo, name, content, floor number and date,
 * reusing recycled rows through the holder stored in each row's tag. The isOwner flag is set
 * through setOwner and decides whether the owner area is shown. Together with the current user's
 * id and school-master setting, it also decides whether the delete link appears. Clicking delete
 * opens a yes/no dialog, and yes hands the comment to ForumPostDetailActivity.deletePostComment,
 * so the adapter must be built with that activity as its context.
 */
package com.renletix.aixuebentea.adapter.forum;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.forum.ForumPostComment;
import com.renletix.aixuebentea.ui.forum.ForumPostDetailActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.List;

public class ForumPostCommentAdapter extends BaseListAdapter<ForumPostComment> {
    /**
     * Defaults to false. Until setOwner(true) is called, rows hide the owner area and show delete
     * only under the other two conditions.
     */
    private boolean isOwner = false;

    public ForumPostCommentAdapter(Context context, List<ForumPostComment> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if ( convertView == null ) {
            convertView = mInflater.inflate(R.layout.forum_post_comment_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ForumPostComment info = getItem(position);
        // With a photo path, the image is loaded from the resource root URL plus that path.
        // Without one, the default drawable is set so a recycled row does not keep another user's
        // photo.
        if (StringUtil.isNotEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        holder.tvContent.setText(info.getContent());
        holder.tvName.setText(info.getUserName());
        // The level number is followed by a fixed suffix character.
        holder.tvLevel.setText(info.getLevel() + "楼");
        holder.tvTime.setText(StringUtil.dateToString(info.getCreateTime(), "yyyy-MM-dd"));
        if (isOwner) {
            holder.llOwner.setVisibility(View.VISIBLE);
        } else {
            holder.llOwner.setVisibility(View.GONE);
        }
        // Delete is offered when any of three holds: the flag is set, the stored user id equals
        // the comment author's id, or the stored school-master preference is true.
        if (isOwner || PreferenceUtil.getUserId() == info.getUserId() || PreferenceUtil.getUserSchoolMaster()) {
            holder.tvDelete.setVisibility(View.VISIBLE);
        } else {
            holder.tvDelete.setVisibility(View.GONE);
        }
        // A new listener is set on every bind and replaces the one from the row's previous item,
        // so a click always refers to this position's comment. info is final so the inner classes
        // can capture it.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogLoader.getInstance().showConfirmDialog(
                        mContext,
                        mContext.getString(R.string.tip_delete_forum_comment),
                        mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Dismisses first, then casts the context; a context of any other
                                // type throws ClassCastException here.
                                dialogInterface.dismiss();
                                ((ForumPostDetailActivity)mContext).deletePostComment(info);
                            }
                        },
                        mContext.getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }
                );
            }
        });

        return convertView;
    }

    /**
     * Affects only rows bound afterwards; rows already on screen keep their visibility until
     * getView runs for them again.
     */
    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public class ViewHolder {
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.imgPhoto)
        ImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.llOwner)
        LinearLayout llOwner;
        @Bind(R.id.tvLevel)
        TextView tvLevel;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvDelete)
        TextView tvDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
