/*
 * Renders each ScheduleDetail as a row with its date, its total lesson count, one nested block per
 * chapter group and an optional remark block. getView reuses the ViewHolder tagged on a recycled
 * row, then clears the row's container and rebuilds every nested view from the current item. Each
 * lesson line shows up to four resource counts and hides any that are zero or less. Clicking a
 * count calls toChapterResource on the host with a type code from 1 to 4, so mContext must be a
 * TeacherScheduleDetailActivity or the cast fails.
 */
package com.renletix.aixuebentea.adapter.schedule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.schedule.GroupLessonResource;
import com.renletix.aixuebentea.model.schedule.GroupScheduDetailChapter;
import com.renletix.aixuebentea.model.schedule.ScheduleDetail;
import com.renletix.aixuebentea.model.schedule.ScheduleDetailChapter;
import com.renletix.aixuebentea.ui.schedule.TeacherScheduleDetailActivity;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class TeacherScheduleDetailAdapter extends BaseListAdapter<ScheduleDetail> {

    public TeacherScheduleDetailAdapter(Context context,
                                        List<ScheduleDetail> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // With no recycled row, a new one is inflated and its holder is stored in the tag.
        // Otherwise the tagged holder is reused, so its views are not looked up again.
        if (view == null) {
            view = mInflater.inflate(R.layout.schedule_detail_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final ScheduleDetail info = getItem(position);
        holder.tvDate.setText(info.getDateStr());
        holder.tvLesson.setText("共" + info.getTotalLesson() + "课时");
        // A recycled row still holds the nested views of the item it showed before. Without this
        // clear, the groups from both items would stack up in one row.
        holder.llGroupChapter.removeAllViews();
        // Each group gets its own inflated block. Its chapter names go into that block's llChapter
        // and its lessons into that block's llLesson, not into the row holder's container.
        for (final GroupScheduDetailChapter detailChapter : info.getGroupChapterList()) {
            View itemView = mInflater.inflate(R.layout.teacher_schedule_detail_item, null);
            LinearLayout llChapter = (LinearLayout)itemView.findViewById(R.id.llChapter);
            LinearLayout llLesson = (LinearLayout)itemView.findViewById(R.id.llLesson);
            // Adds one plain TextView per chapter name, with 2 pixels of top and bottom padding.
            for (ScheduleDetailChapter chapter : detailChapter.getChapterList()) {
                TextView tvChapter = new TextView(mContext);
                tvChapter.setPadding(0,2,0,2);
                tvChapter.setText(chapter.getChapterName());
                llChapter.addView(tvChapter);
            }
            for (final GroupLessonResource lessonResource : detailChapter.getLessonResourceList()) {
                View lessonView = mInflater.inflate(R.layout.schedule_chapter_lesson_item, null);
                ((TextView)lessonView.findViewById((R.id.tvLessonName))).setText(lessonResource.getLessonName());
                TextView tvTaskCount = (TextView)lessonView.findViewById((R.id.tvTaskCount));
                TextView tvPaperCount = (TextView)lessonView.findViewById((R.id.tvPaperCount));
                TextView tvHomeworkCount = (TextView)lessonView.findViewById((R.id.tvHomeworkCount));
                TextView tvLessonCount = (TextView)lessonView.findViewById((R.id.tvLessonCount));

                // A count of zero or less hides its label. lessonView is freshly inflated on every
                // pass, so a hidden label never has to be made visible again.
                if (lessonResource.getTaskCount() > 0) {
                    tvTaskCount.setText("任务：" + lessonResource.getTaskCount());
                } else {
                    tvTaskCount.setVisibility(View.GONE);
                }

                if (lessonResource.getPaperCount() > 0) {
                    tvPaperCount.setText("卷子：" + lessonResource.getPaperCount());
                } else {
                    tvPaperCount.setVisibility(View.GONE);
                }

                if (lessonResource.getHomeworkCount() > 0) {
                    tvHomeworkCount.setText("作业：" + lessonResource.getHomeworkCount());
                } else {
                    tvHomeworkCount.setVisibility(View.GONE);
                }

                if (lessonResource.getLessonCount() > 0) {
                    tvLessonCount.setText("学程：" + lessonResource.getLessonCount());
                } else {
                    tvLessonCount.setVisibility(View.GONE);
                }

                // The first argument picks the resource kind in the order the labels are set
                // above: 1 for task, 2 for paper, 3 for homework and 4 for lesson count. The
                // chapter id and lesson come from the captured lessonResource. A hidden label
                // cannot be clicked, so its listener never fires.
                tvTaskCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((TeacherScheduleDetailActivity)mContext).toChapterResource(1, lessonResource.getChapterId(), lessonResource.getLesson());
                    }
                });
                tvPaperCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((TeacherScheduleDetailActivity)mContext).toChapterResource(2, lessonResource.getChapterId(), lessonResource.getLesson());
                    }
                });
                tvHomeworkCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((TeacherScheduleDetailActivity)mContext).toChapterResource(3, lessonResource.getChapterId(), lessonResource.getLesson());
                    }
                });
                tvLessonCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((TeacherScheduleDetailActivity)mContext).toChapterResource(4, lessonResource.getChapterId(), lessonResource.getLesson());
                    }
                });

                llLesson.addView(lessonView);
            }

            holder.llGroupChapter.addView(itemView);
        }

        // A non-empty remark adds one more block after all the groups. It reuses the group item
        // layout with the chapter and lesson areas hidden, so only the remark and an optional
        // lesson count show.
        if (StringUtil.isNotEmpty(info.getRemark())) {
            View itemView = mInflater.inflate(R.layout.teacher_schedule_detail_item, null);
            LinearLayout llChapter = (LinearLayout)itemView.findViewById(R.id.llChapter);
            LinearLayout llLesson = (LinearLayout)itemView.findViewById(R.id.llLesson);
            llChapter.setVisibility(View.GONE);
            llLesson.setVisibility(View.GONE);
            TextView tvRemark = (TextView)itemView.findViewById(R.id.tvRemark);
            tvRemark.setText(info.getRemark());
            tvRemark.setVisibility(View.VISIBLE);
            // This block uses getLesson, not the getTotalLesson shown in the row header. A value
            // of 3, for example, shows the count text with 3. A value of 0 or less leaves tvLesson
            // untouched.
            if (info.getLesson() > 0) {
                TextView tvLesson = (TextView)itemView.findViewById(R.id.tvLesson);
                tvLesson.setText("共" + info.getLesson() + "课时");
                tvLesson.setVisibility(View.VISIBLE);
            }


            holder.llGroupChapter.addView(itemView);
        }


        return view;
    }

    /**
     * Holds the row's three views, filled by ButterKnife from the annotated ids. llGroupChapter is
     * found under the id llChapter and serves as the container that getView empties and refills.
     */
    static class ViewHolder {
        @Bind(R.id.llChapter)
        LinearLayout llGroupChapter;
        @Bind(R.id.tvLesson)
        TextView tvLesson;
        @Bind(R.id.tvDate)
        TextView tvDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
