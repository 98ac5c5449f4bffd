/*
 * Shows picture feedback grouped by sub-group. Each row is labelled with the sub-group and its
 * group and shows the time and the attached pictures. It uses the same LessonPictureFeedback model
 * as the per-user feedback adapter but has no photo and no scoring action. Rows are recycled
 * through a ViewHolder stored in the view's tag, so every field is set again on each bind.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.lesson.LessonPictureFeedback;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class LessonPictureSubGroupFeedbackAdapter extends BaseListAdapter<LessonPictureFeedback> {

    public LessonPictureSubGroupFeedbackAdapter(Context context, List<LessonPictureFeedback> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LessonPictureSubGroupFeedbackAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lesson_picture_sub_group_feedback_list_item, null);
            holder = new LessonPictureSubGroupFeedbackAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LessonPictureSubGroupFeedbackAdapter.ViewHolder) convertView.getTag();
        }

        LessonPictureFeedback info = getItem(position);
        // The sub-group name comes first, with the group in full-width brackets, e.g. sub-group
        // "1" in group "A" shows "1（A）".
        holder.tvName.setText(info.getSubGroupName() + "（" + info.getGroupName() + "）");
        holder.tvTime.setText(info.getTimeStr());

        // The picture list must be non-null because its size is read below; a fresh adapter per
        // bind keeps recycled rows from showing stale pictures.
        List<FileInfo> files = info.getPictureList();
        AttachFlowAdapter adapter = new AttachFlowAdapter(mContext, files, false);
        holder.tfFile.setAdapter(adapter);
        // Both visibility branches are needed so that a recycled row hidden for an empty item
        // reappears when the new item has pictures.
        if (files.size() == 0) {
            holder.llFile.setVisibility(View.GONE);
        } else {
            holder.llFile.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.llFile)
        LinearLayout llFile;
        @Bind(R.id.tfFile)
        TagFlowLayout tfFile;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
