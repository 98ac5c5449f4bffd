/*
 * Turns a list of Timetable periods into rows for a teacher's timetable screen. Each row shows the
 * period name and time, then the first ClassLesson of that period: its class names, resource
 * counts, scores, remark and learning-plan file. The row can instead show an empty or exchanged
 * state. Clicks are routed back to TeacherTimetableActivity through casts of mContext, so the
 * adapter only works when created with that activity as its context. Rows are recycled through a
 * ViewHolder stored as the view's tag.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.evaluate.TeacherTeach;
import com.renletix.aixuebentea.model.subgroupevaluate.ClassLesson;
import com.renletix.aixuebentea.model.timetable.Timetable;
import com.renletix.aixuebentea.ui.evaluate.TeacherTimetableActivity;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

/**
 * The item type is Timetable, and mInflater and mContext come from BaseListAdapter.
 */
public class TeacherTimetableAdapter extends BaseListAdapter<Timetable> {

    public TeacherTimetableAdapter(Context context, List<Timetable> list){
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and bound only once; later calls reuse the holder kept in the
        // tag.
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.teacher_timetable_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final Timetable info = getItem(position);
        holder.tvLesson.setText(info.getName());
        holder.tvTime.setText(info.getStartEndTime());
        // Resets the background to white first, because the highlight set further down would
        // otherwise stay on a recycled row.
        holder.llRoot.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        // Only index 0 of the lesson list is displayed; any further entries are ignored. An empty
        // list, or a null first entry, falls through to the empty state.
        if(info.getTimeTableList().size() > 0 && info.getTimeTableList().get(0) != null){
            final ClassLesson classLesson = info.getTimeTableList().get(0);
            holder.tvClassName.setVisibility(View.VISIBLE);
            // An exchanged-out lesson shows only the class name with the exchanged suffix. The
            // counts and scores stay hidden and the empty view is shown.
            if(classLesson.getTimetableExchange() != null) {
                holder.tvClassName.setText(info.getTimeTableList().get(0).getClassName() + "（已调课）");
                holder.llContent.setVisibility(View.GONE);
                holder.tvEmpty.setVisibility(View.VISIBLE);
            } else{
                // When a new exchange is present, its class name replaces the lesson's own class
                // name as the start of the label.
                String className = classLesson.getTimetableNewExchange() != null
                        ? classLesson.getTimetableNewExchange().getClassName()
                        : info.getTimeTableList().get(0).getClassName();
                if (info.getTimeTableList().get(0).getOtherTeachList() != null) {
                    // Appends each other teaching class with a full-width comma. For example,
                    // class A with others B and C gives "A，B，C", or "（调）A，B，C" after the exchange
                    // prefix below.
                    for (TeacherTeach teacherTeach : info.getTimeTableList().get(0).getOtherTeachList()) {
                        className += "，" + teacherTeach.getSchoolClassName();
                    }
                }
                // The writes below change the list item itself, so the activity callbacks later
                // receive the exchanged class and lesson type through info. Repeating them on
                // rebind writes the same values again.
                if(classLesson.getTimetableNewExchange() != null){
                    className = "（调）" + className;
                    classLesson.setClassCode(classLesson.getTimetableNewExchange().getClassCode());
                    classLesson.setClassName(classLesson.getTimetableNewExchange().getClassName());
                    classLesson.setLessonCode(String.valueOf(classLesson.getTimetableNewExchange().getLessonTypeId()));
                    info.setCode(String.valueOf(classLesson.getTimetableNewExchange().getLessonTypeId()));
                }
                holder.tvClassName.setText(className);
                holder.tvTaskCount.setText("任务："+classLesson.getTaskCount());
                holder.tvPaperCount.setText("卷子："+classLesson.getPaperCount());
                holder.tvHomeworkCount.setText("作业："+classLesson.getHomeworkCount());
                holder.tvLessonCount.setText("学程："+classLesson.getLessonCount());
                holder.tvDdCourseCount.setText("钉钉实录课："+classLesson.getDdCourseCount());
                // Any nonzero count, a non-empty remark, or a learning-plan file path switches the
                // row to the highlight background.
                if(classLesson.getTaskCount() > 0 || classLesson.getHomeworkCount() > 0 || classLesson.getPaperCount() > 0
                        || classLesson.getLessonCount() > 0 || classLesson.getDdCourseCount() > 0 || (classLesson.getTimetableTeaRemark() != null && StringUtil.isNotEmpty(classLesson.getTimetableTeaRemark().getRemark())) ||
                        (classLesson.getTimetableTeaLearnPlan() != null && StringUtil.isNotEmpty(classLesson.getTimetableTeaLearnPlan().getFilePath()))){
                    holder.llRoot.setBackgroundColor(mContext.getResources().getColor(R.color.timetable_set_bg));
                }
                holder.tvEmpty.setVisibility(View.GONE);
                holder.llContent.setVisibility(View.VISIBLE);
                // A sum score of zero is treated as no score, and the text is hidden.
                if(classLesson.getSumScore()!=0) {
                    // When canMark() is true the "评分:" label is dropped, because the mark button
                    // beside it is shown instead; otherwise the text is the label, the score and
                    // "分".
                    holder.tvScore.setText((classLesson.canMark()?"":"评分:") + classLesson.getSumScore() + "分");
                    holder.tvScore.setVisibility(View.VISIBLE);
                }
                else{
                    holder.tvScore.setVisibility(View.GONE);
                }
                // The normal score is a string, so emptiness rather than zero decides whether it
                // is shown. The same canMark() rule picks the label.
                if(StringUtil.isNotEmpty(classLesson.getAvgNormalScore())) {
                    holder.tvScoreNormal.setText((classLesson.canMark()?"":"计划常规评分:") + classLesson.getAvgNormalScore() + "分");
                    holder.tvScoreNormal.setVisibility(View.VISIBLE);
                }
                else{
                    holder.tvScoreNormal.setVisibility(View.GONE);
                }
                if (classLesson.getTimetableTeaRemark() != null && StringUtil.isNotEmpty(classLesson.getTimetableTeaRemark().getRemark())) {
                    holder.tvRemark.setVisibility(View.VISIBLE);
                    // The remark and file listeners are set only when their views are visible. In
                    // the hidden case a recycled view keeps an older listener, but it cannot be
                    // clicked while gone.
                    holder.tvRemark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((TeacherTimetableActivity) mContext).toRemark(info);
                        }
                    });
                } else {
                    holder.tvRemark.setVisibility(View.GONE);
                }
                if(classLesson.getTimetableTeaLearnPlan() != null && StringUtil.isNotEmpty(classLesson.getTimetableTeaLearnPlan().getFilePath())){
                    holder.tvFile.setVisibility(View.VISIBLE);
                    holder.tvFile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The stored file path is appended directly to the resource root URL,
                            // so it is expected to be relative to that root.
                            DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl()+classLesson.getTimetableTeaLearnPlan().getFilePath());
                        }
                    });
                }else{
                    holder.tvFile.setVisibility(View.GONE);
                }
                // canMark() controls both mark buttons together.
                if(classLesson.canMark()){
                    holder.tvScoreMark.setVisibility(View.VISIBLE);
                    holder.tvScoreMarkNormal.setVisibility(View.VISIBLE);
                }else{
                    holder.tvScoreMark.setVisibility(View.GONE);
                    holder.tvScoreMarkNormal.setVisibility(View.GONE);
                }
                // These two checks read visibilities set just above, so they must stay after the
                // score and canMark steps. Each score container is hidden only when both its mark
                // button and its score text are gone.
                if(holder.tvScoreMark.getVisibility()==View.GONE && holder.tvScore.getVisibility()==View.GONE) {
                    holder.llScore.setVisibility(View.GONE);
                }else{
                    holder.llScore.setVisibility(View.VISIBLE);
                }
                if(holder.tvScoreMarkNormal.getVisibility()==View.GONE && holder.tvScoreNormal.getVisibility()==View.GONE) {
                    holder.llScoreNormal.setVisibility(View.GONE);
                }else{
                    holder.llScoreNormal.setVisibility(View.VISIBLE);
                }
            }
        } else{
            // No lesson for this period: the class name and the content area are hidden, and the
            // empty view is shown.
            holder.tvClassName.setVisibility(View.GONE);
            holder.llContent.setVisibility(View.GONE);
            holder.tvEmpty.setVisibility(View.VISIBLE);
        }
        // These listeners are attached on every path, including the empty and exchanged states, so
        // each recycled view points at the current info rather than an earlier item.
        holder.tvScoreMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TeacherTimetableActivity)mContext).mark(info);
            }
        });
        // The second argument of toResource follows the order of the count views: 0 task, 1 paper,
        // 2 homework, 3 lesson, 4 DingTalk recorded course.
        holder.tvTaskCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TeacherTimetableActivity)mContext).toResource(info,0);
            }
        });
        holder.tvPaperCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TeacherTimetableActivity)mContext).toResource(info,1);
            }
        });
        holder.tvHomeworkCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TeacherTimetableActivity)mContext).toResource(info,2);
            }
        });
        holder.tvLessonCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TeacherTimetableActivity)mContext).toResource(info,3);
            }
        });
        holder.tvDdCourseCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TeacherTimetableActivity)mContext).toResource(info,4);
            }
        });
        holder.tvScoreMarkNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TeacherTimetableActivity)mContext).markNormal(info);
            }
        });
        // The same view object is returned whether it was freshly inflated or recycled.
        return convertView;
    }

    /**
     * Holds the row's views after one lookup, so scrolling does not repeat the findViewById calls
     * for each row.
     */
    static class ViewHolder {
        @Bind(R.id.tvLesson)
        TextView tvLesson;
        @Bind(R.id.tvClassName)
        TextView tvClassName;
        @Bind(R.id.tvTaskCount)
        TextView tvTaskCount;
        @Bind(R.id.tvPaperCount)
        TextView tvPaperCount;
        @Bind(R.id.tvHomeworkCount)
        TextView tvHomeworkCount;
        @Bind(R.id.tvLessonCount)
        TextView tvLessonCount;
        @Bind(R.id.tvScoreMark)
        TextView tvScoreMark;
        @Bind(R.id.llContent)
        LinearLayout llContent;
        @Bind(R.id.tvEmpty)
        TextView tvEmpty;
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.llScore)
        LinearLayout llScore;
        @Bind(R.id.tvRemark)
        TextView tvRemark;
        @Bind(R.id.tvFile)
        TextView tvFile;
        @Bind(R.id.llScoreNormal)
        LinearLayout llScoreNormal;
        @Bind(R.id.tvScoreMarkNormal)
        TextView tvScoreMarkNormal;
        @Bind(R.id.tvScoreNormal)
        TextView tvScoreNormal;
        @Bind(R.id.llRoot)
        LinearLayout llRoot;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvDdCourseCount)
        TextView tvDdCourseCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
