/*
 * Renders one teaching-research feedback entry per list row and wires its detail button. getView
 * either inflates a new row or reuses a recycled one through the ViewHolder stored as its tag,
 * then fills photo, name, time and content from the item. The holder's fields are filled by the
 * generated ViewBinder via ButterKnife.bind. The detail click casts the adapter's context to
 * TeachResearchFeedbackListActivity, so the adapter must be built with that activity as its
 * context.
 */
package com.renletix.aixuebentea.adapter.teachresearch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.teachresearch.TeachResearchFeedback;
import com.renletix.aixuebentea.ui.teachresearch.TeachResearchFeedbackListActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class TeachResearchFeedbackListAdapter extends BaseListAdapter<TeachResearchFeedback> {
    public TeachResearchFeedbackListAdapter(Context context, List<TeachResearchFeedback> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means there is no row to recycle, and the new holder is saved as the
        // tag so later calls skip the id lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.teach_research_feedback_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final TeachResearchFeedback info = getItem(position);

        // An empty photo path shows the bundled default image; otherwise the path is appended to
        // the resource root URL and loaded asynchronously.
        if (StringUtil.isEmpty(info.getUserPhoto())) {
            holder.photo.setImageResource(R.drawable.admin_photo);
        } else {
            String imageUrl = AppHttpClient.getResourceRootUrl() + info.getUserPhoto();
            ImageViewUtil.loadImage(mContext, imageUrl, holder.photo);
        }

        holder.stuName.setText(info.getUserName());

        // When the id is 0, the time slot shows the user code instead and the content and detail
        // button are hidden; both branches set visibility explicitly because a recycled row may
        // still be in the other state.
        if (info.getId() == 0) {
            holder.reviewTime.setText(info.getUserCode());
            holder.txtContent.setText("");
            holder.txtContent.setVisibility(View.GONE);
            holder.detaile.setVisibility(View.GONE);
        } else {
            holder.txtContent.setText(info.getContent());
            holder.reviewTime.setText(info.getModifyTimeStr());
            holder.detaile.setText("查看详细");
            holder.detaile.setTextColor(mContext.getResources().getColor(R.color.main_color));
            holder.detaile.setVisibility(View.VISIBLE);
            holder.txtContent.setVisibility(View.VISIBLE);
        }

        // The listener is set again on every call so it captures this position's item rather than
        // the item the recycled row showed before.
        holder.detaile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TeachResearchFeedbackListActivity) mContext).toDetail(info);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView photo;        //照片
        @Bind(R.id.txtStuName)
        TextView stuName;         //学生姓名
        @Bind(R.id.txtContent)
        TextView txtContent;
        @Bind(R.id.txtReviewTime)
        TextView reviewTime;       //时间
        @Bind(R.id.btnDetaile)
        TextView detaile;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
