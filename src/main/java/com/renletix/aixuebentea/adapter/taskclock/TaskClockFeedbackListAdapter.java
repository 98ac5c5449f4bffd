/*
 * Shows each submitted clock-in feedback for one task: who posted it, when, an optional numeric
 * value with the task's unit, optional text and the attached files. The TaskClock passed at
 * construction decides for every row whether the value block appears. Each getView rebuilds the
 * row from the item at that position on a recycled ViewHolder.
 */
package com.renletix.aixuebentea.adapter.taskclock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.taskclock.TaskClock;
import com.renletix.aixuebentea.model.taskclock.TaskClockFeedback;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class TaskClockFeedbackListAdapter extends BaseListAdapter<TaskClockFeedback> {
    /**
     * Must not be null, since getView reads it for every row to decide whether the submitted value
     * is shown and which unit name follows it.
     */
    private TaskClock taskClock;
    public TaskClockFeedbackListAdapter(Context context, TaskClock taskClock, List<TaskClockFeedback> listData) {
        super(context, listData);
        this.taskClock = taskClock;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.task_clock_feedback_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TaskClockFeedback info = mListData.get(position);
        if (StringUtil.isEmpty(info.getUserPhoto())) {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        } else {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgPhoto);
        }
        holder.tvName.setText(info.getUserName());
        // The modify time string appears after the 发布于: prefix, exactly as the item formats it.
        holder.tvTime.setText("发布于:" + info.getModifyTimeStr());
        // The value and unit are filled only when the task asks for submitted data. Otherwise the
        // container holding both is hidden.
        if (taskClock.isNeedSubmitData()) {
            holder.tvCountData.setText(info.getCountData());
            holder.tvUnitName.setText(taskClock.getUnitName());
            holder.llUnit.setVisibility(View.VISIBLE);
        } else {
            holder.llUnit.setVisibility(View.GONE);
        }

        // Empty content hides the text view rather than leaving a blank gap. It is made visible
        // again for non-empty content because a recycled row may have hidden it.
        if (StringUtil.isNotEmpty(info.getContent())) {
            holder.tvContent.setText(info.getContent());
            holder.tvContent.setVisibility(View.VISIBLE);
        } else {
            holder.tvContent.setVisibility(View.GONE);
        }
        // A new attachment adapter is built for this item on every call, so a recycled row's flow
        // layout never keeps the previous feedback's files.
        AttachFlowAdapter attachFlowAdapter = new AttachFlowAdapter(mContext, info.getFeedbackFileInfoList(), false);
        holder.tagFlow.setAdapter(attachFlowAdapter);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        ImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvClockCount)
        TextView tvClockCount;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.llUnit)
        LinearLayout llUnit;
        @Bind(R.id.tvCountData)
        TextView tvCountData;
        @Bind(R.id.tvUnitName)
        TextView tvUnitName;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tagFlow)
        TagFlowLayout tagFlow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
