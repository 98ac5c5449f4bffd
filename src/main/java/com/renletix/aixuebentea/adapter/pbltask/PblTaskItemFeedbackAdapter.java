/*
 * Shows one row per feedback entry on a project-task stage, with the poster's photo, name, time
 * and text, plus best and fail tags. getView takes a reused row's holder from its tag and rebinds
 * every view. The reply link hands the entry back to the hosting feedback list activity for
 * marking.
 */
package com.renletix.aixuebentea.adapter.pbltask;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.pbltask.PblTaskItemFeedback;
import com.renletix.aixuebentea.ui.pbltask.PblTaskItemFeedbackListActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class PblTaskItemFeedbackAdapter extends BaseListAdapter<PblTaskItemFeedback> {

    public PblTaskItemFeedbackAdapter(Context context, List<PblTaskItemFeedback> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.pbl_task_feedback_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final PblTaskItemFeedback info = getItem(position);
        // With no photo path, the bundled default picture is used. Otherwise the stored path is
        // appended to the resource root url and loaded into the round image.
        if (StringUtil.isEmpty(info.getUserPhoto())) {
            viewHolder.rivPhoto.setImageResource(R.drawable.admin_photo);
        } else {
            String photoPath = AppHttpClient.getResourceRootUrl() + info.getUserPhoto();
            ImageViewUtil.loadImage(mContext, photoPath, viewHolder.rivPhoto);
        }
        viewHolder.tvContent.setText(info.getContent());
        viewHolder.tvUsername.setText(info.getUserTitle());
        viewHolder.tvTime.setText(info.getCreateTimeStr());

        // The click casts mContext to PblTaskItemFeedbackListActivity, so this adapter must be
        // built with that activity as its context, or the tap fails with a ClassCastException. The
        // listener is reset on each bind so it marks the row's current entry.
        viewHolder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PblTaskItemFeedbackListActivity) mContext).toMark(info);
            }
        });

        // Both tags are set visible or gone on every bind, since a reused row would otherwise keep
        // the tag of the entry it showed before.
        if (info.isBest()) {
            viewHolder.tvBest.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvBest.setVisibility(View.GONE);
        }
        if (info.isFail()) {
            viewHolder.tvFail.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvFail.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.rivPhoto)
        RadiusImageView rivPhoto;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvUsername)
        TextView tvUsername;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvReply)
        TextView tvReply;
        @Bind(R.id.tvBest)
        TextView tvBest;
        @Bind(R.id.tvFail)
        TextView tvFail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
