/*
 * Builds a one-line summary for each TimeTableRelativeSource and opens that source's detail screen
 * when the line is tapped. getView picks which statistics to show from the source type (1 to 5).
 * It appends plain labels and highlights each value in blue_light on a SpannableStringBuilder.
 * toDetail uses the same type codes to choose the screen: 1 task, 2 paper, 3 homework, 4 lesson,
 * and 5 DdCourseDetailActivity by id. Any other type gives an empty line that does nothing when
 * tapped.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.evaluate.TimeTableRelativeSource;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.ui.homework.HomeworkDetailActivity;
import com.renletix.aixuebentea.ui.lesson.LessonDetailActivity;
import com.renletix.aixuebentea.ui.paper.PaperDetailActivity;
import com.renletix.aixuebentea.ui.resource.DdCourseDetailActivity;
import com.renletix.aixuebentea.ui.task.TaskDetailActivity;

import java.util.List;

/**
 * mInflater, mContext and the item list are inherited from BaseListAdapter, which this class fills
 * with per-row views.
 */
public class TimetableCountAdapter extends BaseListAdapter<TimeTableRelativeSource> {
    public TimetableCountAdapter(Context context, List<TimeTableRelativeSource> listData) {
        super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a fresh view is inflated and bound; a recycled convertView already carries its
        // ViewHolder as tag, so the view lookups are skipped.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.timetable_count_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        final TimeTableRelativeSource info = getItem(position);
        // Each branch appends labels and coloured values in display order. For example, type 3
        // with type name T, name X, finish rate 80% and mark rate 50% gives T：X，完成率：80%，批阅率：50%,
        // with X, 80% and 50% in blue_light.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Type 1 shows only the name and the finish rate.
        if(info.getSourceType() == 1) {
            builder.append(info.getSourceTypeName()+"：");
            SpannableString spannableString = new SpannableString(info.getSourceName());
            // The span runs from 0 to the value's length, so only the value is coloured and the
            // label before it keeps the default colour.
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_light)), 0, spannableString.length(), 33);
            builder.append(spannableString);
            builder.append("，完成率：");
            SpannableString spannableString2 = new SpannableString(info.getFinishRate());
            spannableString2.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_light)), 0, spannableString2.length(), 33);
            builder.append(spannableString2);
        } else if(info.getSourceType() == 2) {
            builder.append(info.getSourceTypeName()+"：");
            SpannableString spannableString = new SpannableString(info.getSourceName());
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_light)), 0, spannableString.length(), 33);
            builder.append(spannableString);
            builder.append("，完成率：");
            SpannableString spannableString2 = new SpannableString(info.getFinishRate());
            spannableString2.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_light)), 0, spannableString2.length(), 33);
            builder.append(spannableString2);

            builder.append("，完成度70%以上的学生比率：");
            // Rate values go straight into SpannableString, so they arrive already as text; the
            // numeric fields further down are turned into text with +"".
            SpannableString spannableString3 = new SpannableString(info.getLessonFinish70RateStr());
            spannableString3.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_light)), 0, spannableString3.length(), 33);
            builder.append(spannableString3);
            builder.append("，未参与学生比率：");
            SpannableString spannableString4 = new SpannableString(info.getLessonNotStartRateStr());
            spannableString4.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_light)), 0, spannableString4.length(), 33);
            builder.append(spannableString4);

            builder.append("，完成度40%以下的学生：");
            SpannableString spannableString5 = new SpannableString(info.getLessonFinish40RateStr());
            spannableString5.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_light)), 0, spannableString5.length(), 33);
            builder.append(spannableString5);
        } else if(info.getSourceType() == 3) {
            builder.append(info.getSourceTypeName()+"：");
            SpannableString spannableString = new SpannableString(info.getSourceName());
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_light)), 0, spannableString.length(), 33);
            builder.append(spannableString);
            builder.append("，完成率：");
            SpannableString spannableString2 = new SpannableString(info.getFinishRate());
            spannableString2.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_light)), 0, spannableString2.length(), 33);
            builder.append(spannableString2);

            builder.append("，批阅率：");
            SpannableString spannableString3 = new SpannableString(info.getMarkRate());
            spannableString3.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_light)), 0, spannableString3.length(), 33);
            builder.append(spannableString3);
        } else if(info.getSourceType() == 4) {
            builder.append(info.getSourceTypeName()+"：");
            SpannableString spannableString = new SpannableString(info.getSourceName());
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_light)), 0, spannableString.length(), 33);
            builder.append(spannableString);
            builder.append("，完成率：");
            SpannableString spannableString2 = new SpannableString(info.getFinishRate());
            spannableString2.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_light)), 0, spannableString2.length(), 33);
            builder.append(spannableString2);

            builder.append("，完成度70%以上的学生比率:");
            SpannableString spannableString3 = new SpannableString(info.getLessonFinish70RateStr());
            spannableString3.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_light)), 0, spannableString3.length(), 33);
            builder.append(spannableString3);

            // The in-class ratio sits between the overall 70% ratio and the not-taking-part ratio.
            builder.append("，(课堂中)完成度70%以上的学生比率:");
            SpannableString spannableString6 = new SpannableString(info.getLessonTimeFinish70RateStr());
            spannableString6.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_light)), 0, spannableString6.length(), 33);
            builder.append(spannableString6);

            builder.append("，未参与学生比率：");
            SpannableString spannableString4 = new SpannableString(info.getLessonNotStartRateStr());
            spannableString4.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_light)), 0, spannableString4.length(), 33);
            builder.append(spannableString4);

            builder.append("，完成度40%以下的学生：");
            SpannableString spannableString5 = new SpannableString(info.getLessonFinish40RateStr());
            spannableString5.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_light)), 0, spannableString5.length(), 33);
            builder.append(spannableString5);
            // Use time is shown only when positive; with 0 both its label and value are left out,
            // and the line goes straight on to the use count.
            if(info.getUseTime() > 0) {
                builder.append("，使用课时数：");
                SpannableString spannableString7 = new SpannableString(info.getUseTime()+"");
                spannableString7.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_light)), 0, spannableString7.length(), 33);
                builder.append(spannableString7);
            }
            
            builder.append("，使用次数：");
            SpannableString spannableString8 = new SpannableString(info.getLessonUseCount()+"");
            spannableString8.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_light)), 0, spannableString8.length(), 33);
            builder.append(spannableString8);

            builder.append("，平均学习时长：");
            // Study times are shown as the raw value with no unit appended.
            SpannableString spannableString9 = new SpannableString(info.getAvgStudyTime()+"");
            spannableString9.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_light)), 0, spannableString9.length(), 33);
            builder.append(spannableString9);

            builder.append("，微课平均学习时长：");
            SpannableString spannableString10 = new SpannableString(info.getAvgStudyVideoTime()+"");
            spannableString10.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_light)), 0, spannableString10.length(), 33);
            builder.append(spannableString10);

            // The lesson homework mark rate appears only when the homework count is above 0;
            // otherwise the line ends at the micro-lesson study time.
            if(info.getLessonHomeworkCount() > 0){
                builder.append("，学程作业批阅率：");
                SpannableString spannableString11 = new SpannableString(info.getLessonHomeworkMarkRate()+"");
                spannableString11.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_light)), 0, spannableString11.length(), 33);
                builder.append(spannableString11);
            }


        } else if(info.getSourceType() == 5) {
            builder.append(info.getSourceTypeName()+"：");
            SpannableString spannableString = new SpannableString(info.getSourceName());
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_light)), 0, spannableString.length(), 33);
            builder.append(spannableString);
        }

        // The listener is replaced on every bind, so a recycled row opens the item now at this
        // position, which is captured as the final info.
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(info);
            }
        });
        // The builder is passed directly so the colour spans survive; the whole text view is the
        // tap target.
        holder.tvDetail.setText(builder);
        return convertView;
    }

    /**
     * Builds a model holding just the source id and name and passes it, with the adapter's
     * context, to the matching screen's actionStart.
     */
    private void toDetail(TimeTableRelativeSource timeTableRelativeSource) {
        // Type codes match those in getView; a type outside 1 to 5 matches no case and opens
        // nothing.
        switch (timeTableRelativeSource.getSourceType()) {
            case 1:
                Task task = new Task();
                task.setId(timeTableRelativeSource.getSourceId());
                task.setName(timeTableRelativeSource.getSourceName());
                TaskDetailActivity.actionStart(mContext, task);
                break;
            case 2:
                Paper paper = new Paper();
                paper.setId(timeTableRelativeSource.getSourceId());
                paper.setName(timeTableRelativeSource.getSourceName());
                PaperDetailActivity.actionStart(mContext, paper);
                break;
            case 3:
                Homework homework = new Homework();
                homework.setId(timeTableRelativeSource.getSourceId());
                homework.setName(timeTableRelativeSource.getSourceName());
                HomeworkDetailActivity.actionStart(mContext, homework);
                break;
            case 4:
                Lesson lesson = new Lesson();
                lesson.setId(timeTableRelativeSource.getSourceId());
                lesson.setName(timeTableRelativeSource.getSourceName());
                LessonDetailActivity.actionStart(mContext, lesson);
                break;
            // Type 5 passes only the source id, with no model object.
            case 5:
                DdCourseDetailActivity.actionStart(mContext, timeTableRelativeSource.getSourceId());
                break;
        }
    }


    /**
     * Holds the row's single text view, filled by ButterKnife from the tvDetail id when the holder
     * is created.
     */
    static class ViewHolder {
        @Bind(R.id.tvDetail)
        TextView tvDetail;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
