/*
 * Shows counts and rates taken from one ClassCount: a list of related sources, plus three lines of
 * labelled values with each value colored. initView merges the count's source list with its course
 * list and hands the merged list to the adapter. Each course becomes a source entry of type 5.
 * initView then builds every text line in one reused SpannableStringBuilder. Tapping the remark
 * line opens MyTimetableRemarkActivity with a Timetable that carries only the remark. Cancel
 * dismisses the dialog.
 */
package com.renletix.aixuebentea.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.evaluate.TimetableCountAdapter;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.model.evaluate.ClassCount;
import com.renletix.aixuebentea.model.evaluate.TimeTableRelativeSource;
import com.renletix.aixuebentea.model.resource.DdCourse;
import com.renletix.aixuebentea.model.subgroupevaluate.ClassLesson;
import com.renletix.aixuebentea.model.timetable.Timetable;
import com.renletix.aixuebentea.ui.evaluate.MyTimetableRemarkActivity;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;

import java.util.ArrayList;
import java.util.List;

public class TimetableCountDialog extends BaseDialog {
    @Bind(R.id.lvList)
    XUIWrapContentListView lvList;
    @Bind(R.id.tvCourse)
    TextView tvCourse;
    @Bind(R.id.tvCourseTime)
    TextView tvCourseTime;
    @Bind(R.id.tvQuestion)
    TextView tvQuestion;
    @Bind(R.id.tvRemark)
    TextView tvRemark;
    TimetableCountAdapter adapter;


    /**
     * This is the data for every view. initView iterates its source and course lists without
     * checks, so both must be non-null.
     */
    private ClassCount classCount;

    /**
     * The merged list given to the adapter: all source entries first, then one entry per course.
     */
    List<TimeTableRelativeSource> timeTableRelativeSources = new ArrayList<>();

    public TimetableCountDialog(Context context, ClassCount classCount) {
        super(context, true);
        this.classCount = classCount;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dailog_timetable_count;
    }

    @Override
    public void initView() {
        // Sources are added first, so they appear ahead of courses. For example, 2 sources and 3
        // courses give 5 rows, with the courses at positions 2 to 4.
        for (TimeTableRelativeSource source : classCount.getSourceList()) {
            timeTableRelativeSources.add(source);
        }

        if (classCount.getDdCourseList().size() > 0) {
            for (DdCourse ddCourse : classCount.getDdCourseList()) {
                // A course's id and name become the entry's source id and source name. Every
                // course entry gets type 5 and the same fixed type label.
                TimeTableRelativeSource timeTableRelativeSource = new TimeTableRelativeSource();
                timeTableRelativeSource.setSourceId(ddCourse.getId());
                timeTableRelativeSource.setSourceType(5);
                timeTableRelativeSource.setSourceName(ddCourse.getName());
                timeTableRelativeSource.setSourceTypeName("\u9489\u9489\u5b9e\u5f55\u8bfe");
                timeTableRelativeSources.add(timeTableRelativeSource);
            }
        }
        adapter = new TimetableCountAdapter(context, timeTableRelativeSources);
        lvList.setAdapter(adapter);

        // One builder is reused for all four text views and emptied between lines, so each view
        // gets only its own line.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        // With a non-empty remark, the view shows a fixed label followed by a colored fixed phrase
        // and becomes visible. With an empty remark it is gone, so its click cannot fire.
        if (StringUtil.isNotEmpty(classCount.getRemark())) {
            spannableStringBuilder.append("\u8bf4\u660e\uff1a");
            SpannableString spannableString = new SpannableString("\u6709\u8bf4\u660e");
            // The span covers the whole phrase, from 0 to its length. SPAN_EXCLUSIVE_EXCLUSIVE
            // keeps the span from growing over text added at its edges, so later appends stay
            // uncolored.
            spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.blue_light)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString);
            tvRemark.setText(spannableStringBuilder);
            tvRemark.setVisibility(View.VISIBLE);
        } else {
            tvRemark.setVisibility(View.GONE);
        }

        // Empties the builder of the remark text and its spans before the course line is built.
        spannableStringBuilder.clear();
        spannableStringBuilder.append("\u5fae\u8bfe\u4e2a\u6570\uff1a");
        // Appending "" turns the value into its string form, so a count of 12 becomes "12" inside
        // the colored span.
        SpannableString courseCount = new SpannableString(classCount.getCourseCount() + "");
        courseCount.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.blue_light)), 0, courseCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(courseCount);
        // Each line alternates fixed label text with a colored value. For example, a course count
        // of 3 and a self course count of 1 give a label, a colored "3", a label, then a colored
        // "1".
        spannableStringBuilder.append("\uff0c\u81ea\u5236\u5fae\u8bfe\u4e2a\u6570\uff1a");
        SpannableString selfCourseCount = new SpannableString(classCount.getSelfCourseCount() + "");
        selfCourseCount.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.blue_light)), 0, selfCourseCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(selfCourseCount);


        tvCourse.setText(spannableStringBuilder);

        spannableStringBuilder.clear();
        spannableStringBuilder.append("\u5fae\u8bfe\u65f6\u957f\uff1a");
        // Appending "" to a null reference yields the text "null", which would then be shown as
        // the value.
        SpannableString courseTime = new SpannableString(classCount.getCourseTimeStr() + "");
        courseTime.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.blue_light)), 0, courseTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(courseTime);
        spannableStringBuilder.append("\uff0c\u81ea\u5236\u5fae\u8bfe\u65f6\u957f\uff1a");
        SpannableString selfCourseTime = new SpannableString(classCount.getSelfCourseTimeStr() + "");
        selfCourseTime.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.blue_light)), 0, selfCourseTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(selfCourseTime);

        tvCourseTime.setText(spannableStringBuilder);

        spannableStringBuilder.clear();
        spannableStringBuilder.append("\u8bd5\u9898\u4e2a\u6570\uff1a");
        SpannableString examQuestionCount = new SpannableString(classCount.getExamQuestionCount() + "");
        examQuestionCount.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.blue_light)), 0, examQuestionCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(examQuestionCount);

        spannableStringBuilder.append("\uff0c\u6279\u9605\u7387\uff1a");
        // Rates appear in their plain Java string form; nothing here rounds them or adds a suffix.
        SpannableString examQuestionMarkRate = new SpannableString(classCount.getExamQuestionMarkRate() + "");
        examQuestionMarkRate.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.blue_light)), 0, examQuestionMarkRate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(examQuestionMarkRate);

        spannableStringBuilder.append("\uff0c\u5168\u73ed\u6279\u9605\u7387\uff1a");
        SpannableString examQuestionAllMarkRate = new SpannableString(classCount.getExamQuestionAllMarkRate() + "");
        examQuestionAllMarkRate.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.blue_light)), 0, examQuestionAllMarkRate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(examQuestionAllMarkRate);

        spannableStringBuilder.append("\uff0c\u6b63\u786e\u7387\uff1a");
        SpannableString examQuestionRightRate = new SpannableString(classCount.getExamQuestionRightRate() + "");
        examQuestionRightRate.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.blue_light)), 0, examQuestionRightRate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(examQuestionRightRate);
        // The question line holds four colored values, in the same order as the getters called
        // above.
        tvQuestion.setText(spannableStringBuilder);


    }

    @OnClick({R.id.tvRemark, R.id.tvCancel})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tvRemark:
                // Builds a Timetable whose list holds one lesson carrying only the remark. The add
                // call needs getTimeTableList to return a mutable, non-null list.
                Timetable timetable = new Timetable();
                ClassLesson classLesson = new ClassLesson();
                classLesson.setTimetableTeaRemark(classCount.getTimetableTeaRemark());
                timetable.getTimeTableList().add(classLesson);
                MyTimetableRemarkActivity.actionStart(this.getContext(), timetable,"", false);
                break;
            case R.id.tvCancel:
                // Cancel closes the dialog without opening anything.
                dismiss();
                break;
        }
    }
}
