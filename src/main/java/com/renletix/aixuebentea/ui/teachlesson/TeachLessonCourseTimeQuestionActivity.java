/*
 * Shows the answers to a lesson's in-class questions that the caller passes in, with no network
 * request. initView reads the list and the name from the intent and adds one numbered detail view
 * per answer to llQuestion. The detail view's kind is chosen by question type.
 */
package com.renletix.aixuebentea.ui.teachlesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.model.resource.CourseTimeQuestionAnswer;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.widget.course.ChoiceCourseTimeQuestionDetailView;
import com.renletix.aixuebentea.ui.widget.course.CourseTimeQuestionItemView;
import com.renletix.aixuebentea.ui.widget.course.TrueFalseCourseTimeQuestionDetailView;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import java.io.Serializable;
import java.util.List;

public class TeachLessonCourseTimeQuestionActivity extends BaseTitleBarActivity {
    @Bind(R.id.llQuestion)
    LinearLayout llQuestion;
    private List<CourseTimeQuestionAnswer> questionAnswerList;
    /**
     * Holds only the view built most recently in the loop; each view is owned by llQuestion once
     * added.
     */
    CourseTimeQuestionItemView view;
    private String name;

    public static void actionStart(Context context, List<CourseTimeQuestionAnswer> questionAnswerList, String name) {
        Intent intent = new Intent(context, TeachLessonCourseTimeQuestionActivity.class);
        // The cast needs a list type that really implements Serializable, such as ArrayList, or
        // putExtra fails at runtime.
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) questionAnswerList);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return name + " - 微课问题答题详细";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_time_question;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Unchecked cast back to the list that actionStart stored; an intent without this extra
        // gives null and the loop below throws.
        questionAnswerList = (List<CourseTimeQuestionAnswer>) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        name = getIntent().getStringExtra("name");

        llQuestion.removeAllViews();

        for(int i=0;i<questionAnswerList.size();i++){
            // Type 0 gets a multiple-choice view and any other value a true/false view. The number
            // shown is the index plus one, so the third answer (index 2) is shown as 3.
            if(questionAnswerList.get(i).getQuestionType() == 0){
                view = new ChoiceCourseTimeQuestionDetailView(mContext,questionAnswerList.get(i),i+1);
            }else{
                view = new TrueFalseCourseTimeQuestionDetailView(mContext,questionAnswerList.get(i),i+1);
            }

            llQuestion.addView(view);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
