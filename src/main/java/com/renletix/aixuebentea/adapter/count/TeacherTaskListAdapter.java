/*
 * Fills list rows for Task items using the inherited inflater and context. Each row shows the task
 * name, the first character of the subject, the group's student names, a deadline label, and pairs
 * of counts for feedback, questions and completion, plus comment and note totals. Tapping the task
 * name opens TaskDetailActivity with the whole Task object.
 */
package com.renletix.aixuebentea.adapter.count;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.ui.task.TaskDetailActivity;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class TeacherTaskListAdapter extends BaseListAdapter<Task>{

    public TeacherTaskListAdapter(Context context, List<Task> mList) {
        super(context, mList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Same recycling pattern as other list adapters: a new row stores its ViewHolder as the
        // tag, and a reused row reads it back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.task_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Task info = getItem(position);
        holder.taskName.setText(info.getName());
        // Only the first character of the subject is shown as a short badge, so a subject named
        // "数学" displays as "数". An empty subject hides the badge.
        if(StringUtil.isNotEmpty(info.getSubjectName())){
            holder.tvSubjectName.setText(info.getSubjectName().substring(0,1));
            holder.tvSubjectName.setVisibility(View.VISIBLE);
        }else{
            holder.tvSubjectName.setVisibility(View.GONE);
        }

        // The more-icon is hidden on every row in this list, whatever the task.
        holder.ivMore.setVisibility(View.GONE);
        holder.groupUser.setText(info.getGroupStuNames());
        // The label reads "截止时间：" followed by the end time as formatted by
        // StringUtil.dateToString.
        holder.endTime.setText("截止时间：" + StringUtil.dateToString(info.getEndTime()));

        // Each pair is shown as handled/total. The completion total is unfinished plus finished,
        // so 3 finished and 7 unfinished shows "3/10".
        holder.tvFeedbackCount.setText(info.getFeebackReplyCount() + "/" + info.getFeedbackCount());
        holder.tvQuestionCount.setText(info.getQuestionReplyCount()+ "/" + info.getQuestionCount());
        holder.tvFinishCount.setText(info.getFinishCount() + "/" + (info.getUnFinishCount() + info.getFinishCount()));
        // Appending "" turns the count into a String. A bare int passed to setText would be read
        // as a string resource id.
        holder.tvQuestionCommentCount.setText(info.getCommentCount() + "");
        holder.tvNoteCount.setText(info.getNoteCount() + "");
        // The listener captures this row's Task, so a recycled row opens the task it currently
        // shows.
        holder.taskName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskDetailActivity.actionStart(mContext, info);
            }
        });
        return convertView;
    }

    /**
     * Holds only the tvName view for a category row, bound by ButterKnife in the constructor.
     */
    static class CategoryViewHolder{
        @Bind(R.id.tvName)
        TextView tvName;

        CategoryViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Caches the task row's views, which are bound by id when the holder is built in getView.
     */
    static class ViewHolder{
        @Bind(R.id.taskName)
        TextView taskName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.endTime)
        TextView endTime;
        @Bind(R.id.groupUser)
        TextView groupUser;

        @Bind(R.id.ivMore)
        ImageView ivMore;

        @Bind(R.id.tvQuestionCount)
        TextView tvQuestionCount;
        @Bind(R.id.tvFeedbackCount)
        TextView tvFeedbackCount;
        @Bind(R.id.llQuestionComment)
        LinearLayout llQuestionComment;
        @Bind(R.id.tvQuestionCommentCount)
        TextView tvQuestionCommentCount;
        @Bind(R.id.llNote)
        LinearLayout llNote;
        @Bind(R.id.tvNoteCount)
        TextView tvNoteCount;
        @Bind(R.id.llFinish)
        LinearLayout llFinish;
        @Bind(R.id.tvFinishCount)
        TextView tvFinishCount;
        @Bind(R.id.llFeedback)
        LinearLayout llFeedback;
        @Bind(R.id.llQuestion)
        LinearLayout llQuestion;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
