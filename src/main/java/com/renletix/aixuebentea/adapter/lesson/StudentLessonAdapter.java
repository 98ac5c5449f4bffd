/*
 * Turns each StudentLesson into a list row. The row shows the lesson name, the first character of
 * its subject, a completion line and, when the lesson has one, a deadline. getView reuses recycled
 * rows through the ViewHolder stored in the view tag, so views are looked up only when a row is
 * first inflated. Tapping the name opens the lesson screen for that lesson. Tapping the feedback
 * label opens the per-user detail screen for the adapter's user, and setUser can replace that
 * user.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.model.lesson.StudentLesson;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.lesson.LessonActivity;
import com.renletix.aixuebentea.ui.lesson.LessonUserDetailActivity;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

/**
 * 学生课程列表适配器
 */
public class StudentLessonAdapter extends BaseListAdapter<StudentLesson> {

    /**
     * This user's id and name go into the feedback record. The field is read at click time, so
     * after setUser even rows already on screen open with the new user.
     */
    private User user;

    /**
     * @param context 上下文
     * @param users   学生课程列表
     * @param user    反馈所属的用户
     */
    public StudentLessonAdapter(Context context, List<StudentLesson> users, User user) {
        super(context, users);
        this.user = user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Only a freshly inflated row gets a new holder and runs the view binding. The holder must
        // be stored in the tag here, because the else branch reads it back when a row is recycled.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.student_lesson_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final StudentLesson info = getItem(position);
        holder.taskName.setText(info.getName());
        if (StringUtil.isNotEmpty(info.getSubjectName())) {
            // Only the subject's first character is shown. For example, "Math" displays as "M".
            // The isNotEmpty check keeps substring(0, 1) from running on an empty name.
            holder.tvSubjectName.setText(info.getSubjectName().substring(0, 1));
            holder.tvSubjectName.setVisibility(View.VISIBLE);
        } else {
            holder.tvSubjectName.setVisibility(View.GONE);
        }
        // The values are joined as they come, with no rounding. For example, rate 50 with 2 of 4
        // sections finished gives "完成：50%（小节：2/4）".
        holder.tvCourse.setText("完成：" + info.getFinishRate() + "%" + "（小节：" + info.getFinishItemCount() + "/" + info.getItemCount() + "）");
        // Visibility is set in both branches because a recycled row may still hold the previous
        // lesson's visibility.
        if (info.getEndTime() != null) {
            holder.endTime.setVisibility(View.VISIBLE);
            holder.endTime.setText("截止时间：" + StringUtil.dateToString(info.getEndTime()));
        } else {
            holder.endTime.setVisibility(View.GONE);
        }

        // The listeners are set again on every call. This way a recycled row opens the lesson it
        // now shows, captured in info, and not the lesson it showed before.
        holder.taskName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Lesson passed on carries only the id, name and owner id copied from the row.
                Lesson lesson = new Lesson();
                lesson.setId(info.getId());
                lesson.setName(info.getName());
                lesson.setUserId(info.getUserId());
                LessonActivity.actionStart(mContext, lesson);
            }
        });

        holder.tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lesson lesson = new Lesson();
                lesson.setId(info.getId());
                lesson.setName(info.getName());
                LessonUserFeedback lessonUserFeedback = new LessonUserFeedback();
                // The feedback record takes its user from the adapter's user field, not from the
                // lesson's userId.
                lessonUserFeedback.setUserId(user.getId());
                lessonUserFeedback.setUserName(user.getName());
                LessonUserDetailActivity.actionStart(mContext, lesson, lessonUserFeedback);
            }
        });

        return convertView;
    }

    // 缓存类，listView每显示一个数据items方法就会被调用，如果在items方法中重新加载布局，会很大程度上影响listView的运行效率，所以需要加缓存
    static class ViewHolder {
        @Bind(R.id.taskName)
        TextView taskName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.tvCourse)
        TextView tvCourse;
        @Bind(R.id.endTime)
        TextView endTime;
        @Bind(R.id.tvFeedback)
        TextView tvFeedback;

        ViewHolder(View view) {
            // Binding fills all five fields through the matching binder class. Each @Bind id must
            // exist in student_lesson_list_item.
            ButterKnife.bind(this, view);
        }
    }
}
