/*
 * Lists one student's tasks. Each row shows the task name, a one-character subject badge, the end
 * time, and optional course and exam progress lines. getView also attaches click handlers. The
 * task name opens the task detail. The exam line opens that student's exam detail. The course line
 * asks the hosting activity for a watch dialog. The more icon opens a popup with only the
 * question, note and feedback views that the task has. Every handler reads the item captured at
 * bind time and the user field at click time.
 */
package com.renletix.aixuebentea.adapter.task;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.task.StudentTask;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.task.TaskExamUser;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.studyinfo.StuTaskDetailActivity;
import com.renletix.aixuebentea.ui.studyinfo.StuTaskFeedbackDetailActivity;
import com.renletix.aixuebentea.ui.studyinfo.StuTaskNoteActivity;
import com.renletix.aixuebentea.ui.studyinfo.StuTaskQuestionActivity;
import com.renletix.aixuebentea.ui.task.TaskDetailActivity;
import com.renletix.aixuebentea.ui.task.TaskExamDetailActivity;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import java.util.ArrayList;
import java.util.List;

public class StudentTaskAdapter extends BaseListAdapter<StudentTask> {

    /**
     * The student every row refers to. Click handlers read this field when tapped, not when bound,
     * so they pick up a change made later through setUser.
     */
    private User user;

    public StudentTaskAdapter(Context context, List<StudentTask> list, User user) {
        super(context, list);
        this.user = user;
    }

    /**
     * Affects clicks that happen afterwards, even on rows already shown, because each handler
     * reads the field when it runs.
     */
    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.student_task_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        StudentTask info = getItem(i);
        holder.taskName.setText(info.getTaskName());
        if (StringUtil.isNotEmpty(info.getSubjectName())) {
            // Only the first character of the subject name is shown. It is safe here because the
            // guard above rules out an empty name.
            holder.tvSubjectName.setText(info.getSubjectName().substring(0, 1));
            holder.tvSubjectName.setVisibility(View.VISIBLE);
        } else {
            holder.tvSubjectName.setVisibility(View.GONE);
        }
        // The end time goes through StringUtil.dateToString and is placed after a fixed label
        // prefix.
        holder.endTime.setText("截止时间：" + StringUtil.dateToString(info.getTaskEndTime()));
        // The more icon is hidden only when the task has no questions, no notes and no feedback,
        // so a visible icon always leads to a popup with at least one entry.
        if (!info.hasQuestion() && !info.hasNote() && !info.hasFeedback()) {
            holder.ivMore.setVisibility(View.GONE);
        } else {
            holder.ivMore.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind, replacing the one a recycled row had, so the popup
        // always uses the current row's info.
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entries are added in the fixed order question, note, feedback, and only for the
                // flags that are set. For example, a task with notes and feedback gets a two-entry
                // popup.
                List<String> strList = new ArrayList<>();
                if (info.hasQuestion()) {
                    strList.add(mContext.getString(R.string.show_question));
                }
                if (info.hasNote()) {
                    strList.add(mContext.getString(R.string.show_note));
                }
                if (info.hasFeedback()) {
                    strList.add(mContext.getString(R.string.show_feedback));
                }
                new XUISimplePopup<>(mContext, strList.toArray(new String[strList.size()]))
                        .create(0, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                        // The tapped entry is matched by its title against the same string
                        // resources used to build the list. This only works while the three
                        // strings differ; if two were equal, the earlier branch would always win.
                        // Each branch builds a Task holding only the id and name before starting
                        // its activity.
                        if (item.getTitle().equals(mContext.getString(R.string.show_question))) {
                            Task task = new Task();
                            task.setId(info.getTaskId());
                            task.setName(info.getTaskName());
                            StuTaskQuestionActivity.actionStart(mContext, task, user);
                        } else if (item.getTitle().equals(mContext.getString(R.string.show_note))) {
                            Task task = new Task();
                            task.setId(info.getTaskId());
                            task.setName(info.getTaskName());
                            StuTaskNoteActivity.actionStart(mContext, task, user);
                        } else if (item.getTitle().equals(mContext.getString(R.string.show_feedback))) {
                            Task task = new Task();
                            task.setId(info.getTaskId());
                            task.setName(info.getTaskName());
                            StuTaskFeedbackDetailActivity.actionStart(mContext, task, user);
                        }
                    }
                }).setHasDivider(true).show(view);
            }
        });

        // The course line appears only when the task has courses. For example, with 3 watched out
        // of 5 it reads the label, then the watch rate as returned, then "(3/5)".
        if (info.getTotalCourseCount() != 0) {
            holder.tvCourse.setVisibility(View.VISIBLE);
            holder.tvCourse.setText("微课：" + info.getWatchRate() + "(" + info.getWatchCount() + "/" +
                    info.getTotalCourseCount() + ")");
        } else {
            holder.tvCourse.setVisibility(View.GONE);
        }
        // The exam line works the same way, built from the right rate and the right count over the
        // total item count, and is hidden when the task has no exam items.
        if (info.getTaskExamItemCount() != 0) {
            holder.tvExam.setText("测练：" + info.getRightExamRate() + "(" + info.getRightExamItemCount() + "/" +
                    info.getTaskExamItemCount() + ")");
            holder.tvExam.setVisibility(View.VISIBLE);
        } else {
            holder.tvExam.setVisibility(View.GONE);
        }
        // Opens the task detail with a Task holding only the id and name from this row.
        holder.taskName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Task task = new Task();
                task.setId(info.getTaskId());
                task.setName(info.getTaskName());
                TaskDetailActivity.actionStart(mContext, task);
            }
        });
        // Builds the exam detail key from the adapter's current user and this row's task id.
        holder.tvExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TaskExamUser taskExamUser = new TaskExamUser();
                taskExamUser.setUserId(user.getId());
                taskExamUser.setUserName(user.getName());
                taskExamUser.setTaskId(info.getTaskId());
                TaskExamDetailActivity.actionStart(mContext, taskExamUser);
            }
        });
        // This click assumes the adapter's context is a StuTaskDetailActivity, and passes the task
        // id and the current user's id to its showWatchDialog.
        holder.tvCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((StuTaskDetailActivity)mContext).showWatchDialog(info.getTaskId(), user.getId());
            }
        });
        return view;
    }

    /**
     * Built once per inflated row by ButterKnife.bind, then reused through the view tag whenever
     * the row is recycled.
     */
    static class ViewHolder {
        @Bind(R.id.taskName)
        TextView taskName;
        @Bind(R.id.ivMore)
        ImageView ivMore;
        @Bind(R.id.tvCourse)
        TextView tvCourse;
        @Bind(R.id.tvExam)
        TextView tvExam;
        @Bind(R.id.endTime)
        TextView endTime;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
