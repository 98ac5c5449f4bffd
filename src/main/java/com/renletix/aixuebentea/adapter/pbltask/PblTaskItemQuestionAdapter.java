/*
 * Lists the questions students asked, one row each, showing the asker's avatar, the question text,
 * the asker's name and the formatted creation time. The reply button's label depends on the
 * answered flag. Tapping it opens the question detail screen for a result, passing the question,
 * its row position and 1. Recycled rows reuse the holder stored in the view's tag, so each bind
 * overwrites every view and replaces the listener.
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
import com.renletix.aixuebentea.model.task.TaskQuestion;
import com.renletix.aixuebentea.ui.pbltask.PblTaskItemQuestionDetailActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class PblTaskItemQuestionAdapter extends BaseListAdapter<TaskQuestion> {
    public PblTaskItemQuestionAdapter(Context context, List<TaskQuestion> listData) {
        super(context, listData);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.pbl_task_item_question_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder)convertView.getTag();
        }

        final TaskQuestion info = getItem(position);
        // An empty photo path shows the default image. Otherwise the relative path is joined to
        // the resource root URL.
        if (StringUtil.isEmpty(info.getUserPhoto())) {
            holder.rivPhoto.setImageResource(R.drawable.admin_photo);
        }
        else {
            String photoUrl = AppHttpClient.getResourceRootUrl() + info.getUserPhoto();
            ImageViewUtil.loadImage(mContext, photoUrl, holder.rivPhoto);
        }
        holder.tvContent.setText(info.getAskContent());
        holder.tvUsername.setText(info.getUserName());
        holder.tvTime.setText(StringUtil.dateToString(info.getCreateTime()));
        // The label is set in both branches because a recycled row may still show the previous
        // question's label. An unanswered question shows 回复 and an answered one shows 重新回复.
        if (!info.isAnswered()) {
            holder.tvReply.setText("回复");
        }
        else {
            holder.tvReply.setText("重新回复");
        }
        // The listener is rebound every time so the click uses this row's info and position, not
        // those of the question the view showed before.
        holder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PblTaskItemQuestionDetailActivity.actionStartForResult(mContext, info, position, 1);
            }
        });

        return convertView;
    }

    /**
     * Holds the row's views once ButterKnife binds them in the constructor.
     */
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
