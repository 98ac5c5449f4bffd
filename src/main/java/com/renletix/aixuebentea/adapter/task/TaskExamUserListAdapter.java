/*
 * Lists the students of an exam task. Each row shows a photo, a name, a formatted creation time,
 * and a button whose label and color depend on whether the submission has been marked. Rows are
 * reused through a ViewHolder in the view tag. The button calls toDetail on the Context cast to
 * TaskExamActivity, so the adapter must be created with that activity as its context.
 */
package com.renletix.aixuebentea.adapter.task;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.task.TaskExamUser;
import com.renletix.aixuebentea.ui.task.TaskExamActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class TaskExamUserListAdapter extends BaseListAdapter<TaskExamUser> {
    public TaskExamUserListAdapter(Context context, List<TaskExamUser> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.task_exam_user_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TaskExamUser info = getItem(position);
        // With no photo path the row shows the admin_photo drawable. Otherwise the relative path
        // is appended to the resource root URL and loaded. Either way a reused row gets a new
        // image rather than keeping the last student's photo.
        if (StringUtil.isEmpty(info.getUserPhoto())) {
            holder.photo.setImageResource(R.drawable.admin_photo);
        } else {
            String photoUrl = AppHttpClient.getResourceRootUrl() + info.getUserPhoto();
            ImageViewUtil.loadImage(mContext, photoUrl, holder.photo);
        }
        holder.stuName.setText(info.getUserName());
        holder.txtTime.setText(StringUtil.dateToString(info.getCreateTime()));
        // Marked entries show the view label in blue_light, and unmarked ones show the mark label
        // in red. Both branches set the text and the color so that reused rows are fully reset.
        if (info.isMark()) {
            holder.txtDetail.setText(mContext.getText(R.string.view));
            holder.txtDetail.setTextColor(mContext.getResources().getColor(R.color.blue_light));
        } else {
            holder.txtDetail.setText(mContext.getText(R.string.mark));
            holder.txtDetail.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        // The listener captures this row's user and is replaced on every bind. The cast fails if
        // the context is not a TaskExamActivity.
        holder.txtDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TaskExamActivity)mContext).toDetail(info);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView photo;
        @Bind(R.id.txtStuName)
        TextView stuName;
        @Bind(R.id.txtTime)
        TextView txtTime;
        @Bind(R.id.txtDetail)
        TextView txtDetail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
