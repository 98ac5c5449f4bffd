/*
 * Fills one list row per Lesson with its name, a published badge, content and interaction counts,
 * description, last edit time and a block of course, exam and test statistics. getView reuses a
 * recycled row when given one, taking its ViewHolder from the view's tag, and otherwise inflates
 * teacher_lesson_list_item and binds a new holder through ButterKnife. mInflater and getItem come
 * from BaseListAdapter.
 */
package com.renletix.aixuebentea.adapter.count;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

/**
 * 功能说明：备课列表数据适配器
 */
public class TeacherLessonListAdapter extends BaseListAdapter<Lesson> {

    public TeacherLessonListAdapter(Context context, List<Lesson> data) {
        super(context, data);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.teacher_lesson_list_item, null);
            holder = new ViewHolder(convertView);
            // Storing the holder in the tag is what lets the else branch fetch it; a row view not
            // made here would yield a null holder.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field is set on each call, because a recycled row still shows the previous
        // lesson's values.
        Lesson info = getItem(position);
        holder.tvName.setText(info.getName());
        if (info.isPublished()) {
            holder.tvPublish.setVisibility(View.VISIBLE);
        } else {
            // Without this branch a recycled row could keep the badge of an earlier published
            // lesson.
            holder.tvPublish.setVisibility(View.GONE);
        }
        // A content count of 3 shows as 3节内容, and an interaction count of 2 on the next line shows
        // as 2节互动.
        holder.tvContentCount.setText(info.getLessonItemContentCount() + "节内容");
        holder.tvActiveCount.setText(info.getLessonItemActiveCount() + "节互动");
        holder.tvDesc.setText(info.getDescribe());
        holder.tvTime.setText(info.getModifyTimeStr() + " 最后编辑");

        holder.txtLessonFinishRate.setText(info.getLessonFinishRate());
        // Appending an empty string turns the count into text; an int passed to setText directly
        // would be looked up as a string resource id.
        holder.txtLessonCourse.setText(info.getLessonCourseCount() + "");
        // A duration that StringUtil.isEmpty reports as empty shows as 0秒 (zero seconds) instead
        // of a blank cell; otherwise the getter is called a second time for the text.
        holder.txtLessonCourseTime.setText(StringUtil.isEmpty(info.getLessonCourseTotalTimeStr()) ? "0秒" : info.getLessonCourseTotalTimeStr());
        holder.txtLessonCourseWatchTime.setText(StringUtil.isEmpty(info.getLessonCourseWatchTimeStr()) ? "0秒" : info.getLessonCourseWatchTimeStr());
        holder.txtLessonExamQuestion.setText(info.getLessonExamQuestionCount() + "");
        holder.txtLessonExamQuestionFinishRate.setText(info.getLessonExamFinishRate());
        holder.txtLessonExamQuestionRightRate.setText(info.getLessonExamRightRate());
        holder.txtLessonTestQuestion.setText(info.getLessonTestQuestionCount() + "");
        holder.txtLessonTestQuestionFinishRate.setText(info.getLessonTestFinishRate());
        holder.txtLessonTestQuestionRightRate.setText(info.getLessonTestRightRate());

        return convertView;
    }

    /**
     * Holds the sixteen TextViews of one row, filled by ButterKnife.bind in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvPublish)
        TextView tvPublish;
        @Bind(R.id.tvContentCount)
        TextView tvContentCount;
        @Bind(R.id.tvActiveCount)
        TextView tvActiveCount;
        @Bind(R.id.tvDesc)
        TextView tvDesc;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.txtLessonFinishRate)
        TextView txtLessonFinishRate;
        @Bind(R.id.txtLessonCourse)
        TextView txtLessonCourse;
        @Bind(R.id.txtLessonCourseTime)
        TextView txtLessonCourseTime;
        @Bind(R.id.txtLessonCourseWatchTime)
        TextView txtLessonCourseWatchTime;
        @Bind(R.id.txtLessonExamQuestion)
        TextView txtLessonExamQuestion;
        @Bind(R.id.txtLessonExamQuestionFinishRate)
        TextView txtLessonExamQuestionFinishRate;
        @Bind(R.id.txtLessonExamQuestionRightRate)
        TextView txtLessonExamQuestionRightRate;
        @Bind(R.id.txtLessonTestQuestion)
        TextView txtLessonTestQuestion;
        @Bind(R.id.txtLessonTestQuestionFinishRate)
        TextView txtLessonTestQuestionFinishRate;
        @Bind(R.id.txtLessonTestQuestionRightRate)
        TextView txtLessonTestQuestionRightRate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
