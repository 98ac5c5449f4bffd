/*
 * Lists sub-group feedback entries, showing the sub-group and group name, time, content and
 * attachments, with no click handlers. getView takes a recycled row's ViewHolder from its tag or
 * inflates and binds a new one, then overwrites every shown field from the item, so no text
 * carries over between items.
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
import com.renletix.aixuebentea.model.lesson.LessonQuestionFeedback;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class LessonQuestionSubGroupFeedbackAdapter extends BaseListAdapter<LessonQuestionFeedback> {
    public LessonQuestionSubGroupFeedbackAdapter(Context context, List<LessonQuestionFeedback> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.lesson_question_sub_group_feedback_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        LessonQuestionFeedback info = getItem(position);
        // The group name follows the sub-group name in full-width parentheses, e.g. sub-group A in
        // group 2 shows as A（2）.
        holder.tvName.setText(info.getSubGroupName() + "（" + info.getGroupName() + "）");
        holder.tvTime.setText(info.getTimeStr());
        holder.tvContent.setText(info.getContent());

        List<FileInfo> fileInfoList = info.getFileList();
        // The adapter is replaced even when the list is empty, so no attachments carry over from a
        // recycled row; only the container's visibility depends on the count, and getFileList must
        // not return null.
        AttachFlowAdapter adapter = new AttachFlowAdapter(mContext, fileInfoList, false);
        holder.tfFile.setAdapter(adapter);
        if (fileInfoList.size() == 0) {
            holder.llFile.setVisibility(View.GONE);
        } else {
            holder.llFile.setVisibility(View.VISIBLE);
        }
        return view;
    }


    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.llFile)
        LinearLayout llFile;
        @Bind(R.id.tfFile)
        TagFlowLayout tfFile;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
