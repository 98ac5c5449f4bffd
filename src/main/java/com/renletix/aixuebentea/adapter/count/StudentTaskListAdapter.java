/*
 * Turns a list of Task items into rows showing the task name, a one-letter subject badge, the end
 * time and three counts for questions, feedback and notes. getView reuses recycled rows through a
 * ViewHolder kept in the view's tag, and takes mInflater, mContext and getItem from
 * BaseListAdapter. Tapping the name opens the task detail screen. Tapping a count area hands the
 * task to the hosting StudentTaskListActivity, unless that count is zero.
 */
package com.renletix.aixuebentea.adapter.count;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.ui.count.StudentTaskListActivity;
import com.renletix.aixuebentea.ui.task.TaskDetailActivity;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class StudentTaskListAdapter extends BaseListAdapter<Task> {
    public StudentTaskListAdapter(Context context, List<Task> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its holder attached as the tag only when no recycled view is
        // offered; a recycled view already carries its holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.student_count_task_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listeners below capture this final task and are set again on every call, so a
        // recycled row acts on the task now at its position.
        final Task info = getItem(position);
        holder.taskName.setText(info.getName());
        // Only the first character of the subject name is shown, so "Math" would become "M".
        // Visibility is set in both branches because a recycled row may keep the previous row's
        // state.
        if (StringUtil.isNotEmpty(info.getSubjectName())) {
            holder.tvSubjectName.setText(info.getSubjectName().substring(0, 1));
            holder.tvSubjectName.setVisibility(View.VISIBLE);
        } else {
            holder.tvSubjectName.setVisibility(View.GONE);
        }
        holder.endTime.setText("截止时间：" + StringUtil.dateToString(info.getEndTime()));
        holder.taskName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskDetailActivity.actionStart(mContext, info);
            }
        });

        // Concatenating with an empty string turns the int count into text; passing the int
        // straight to setText would make Android read it as a string resource id.
        holder.tvQuestionCount.setText("" + info.getQuestionCount());
        holder.tvNoteCount.setText("" + info.getNoteCount());
        holder.tvFeedbackCount.setText("" + info.getFeedbackCount());
        // The zero-count check makes an empty area ignore taps. The cast requires the adapter to
        // be built with a StudentTaskListActivity as its context; otherwise the tap throws
        // ClassCastException.
        holder.llQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.getQuestionCount() == 0) {
                    return;
                }
                ((StudentTaskListActivity)mContext).toQuestion(info);
            }
        });
        holder.llNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.getNoteCount() == 0) {
                    return;
                }
                ((StudentTaskListActivity)mContext).toNote(info);
            }
        });
        holder.llFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.getFeedbackCount() == 0) {
                    return;
                }
                ((StudentTaskListActivity)mContext).toFeedback(info);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.taskName)
        TextView taskName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.endTime)
        TextView endTime;
        @Bind(R.id.llQuestion)
        LinearLayout llQuestion;
        @Bind(R.id.tvQuestionCount)
        TextView tvQuestionCount;
        @Bind(R.id.llFeedback)
        LinearLayout llFeedback;
        @Bind(R.id.tvFeedbackCount)
        TextView tvFeedbackCount;
        @Bind(R.id.llNote)
        LinearLayout llNote;
        @Bind(R.id.tvNoteCount)
        TextView tvNoteCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
