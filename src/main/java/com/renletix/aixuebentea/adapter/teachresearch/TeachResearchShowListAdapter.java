/*
 * Shows teaching-research entries as read-only list rows with avatar, author, title, subject
 * initial, content and time. Tapping a row's feedback or detail area opens the matching screen.
 * getView recycles rows through a ViewHolder stored in the view's tag, and rebinds every field and
 * listener for the item at that position. Unlike the management list, it offers no edit, delete,
 * copy or chat actions, and it shows the time without a label.
 */
package com.renletix.aixuebentea.adapter.teachresearch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.teachresearch.TeachResearch;
import com.renletix.aixuebentea.ui.teachresearch.TeachResearchDetailActivity;
import com.renletix.aixuebentea.ui.teachresearch.TeachResearchFeedbackListActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class TeachResearchShowListAdapter extends BaseListAdapter<TeachResearch> {
    public TeachResearchShowListAdapter(Context context, List<TeachResearch> list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A newly inflated row keeps its holder as the tag, so recycled rows skip the view
        // lookups.
        if(convertView == null) {
            convertView = mInflater.inflate(R.layout.teach_research_show_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TeachResearch info = getItem(i);
        // The relative avatar path is joined to the resource root. Without a path the default
        // drawable is set, so a recycled row does not keep an old picture.
        if(StringUtil.isNotEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        holder.tvUserName.setText(info.getUserName());
        holder.tvTitle.setText(info.getTitle());
        // Only the first character of the subject name is shown, and an empty name hides the
        // badge. Both branches set visibility because rows are recycled.
        if(StringUtil.isNotEmpty(info.getSubjectName())) {
            holder.tvSubject.setText(info.getSubjectName().substring(0, 1));
            holder.tvSubject.setVisibility(View.VISIBLE);
        } else {
            holder.tvSubject.setVisibility(View.GONE);
        }
        holder.tvContent.setText(info.getContent());
        holder.tvTime.setText(info.getTimeStr());
        // Listeners are replaced on every call and capture the final info, so taps act on the item
        // the row shows now.
        holder.llFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeachResearchFeedbackListActivity.actionStart(mContext,info);
            }
        });
        holder.llDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeachResearchDetailActivity.actionStart(mContext,info);
            }
        });
        return convertView;
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, so every id must exist in
     * teach_research_show_list_item.
     */
    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgPhoto;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvSubject)
        TextView tvSubject;
        @Bind(R.id.llDetail)
        LinearLayout llDetail;
        @Bind(R.id.llFeedback)
        LinearLayout llFeedback;
        @Bind(R.id.tvTime)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
