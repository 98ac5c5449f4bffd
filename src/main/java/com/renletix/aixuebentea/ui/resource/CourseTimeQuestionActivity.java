/*
 * Shows the questions attached to one course. The course id and type arrive as intent extras, and
 * getData posts them once from initView. The reply list becomes one detail view per question
 * inside llQuestion, numbered from 1 in the order the server returns them.
 */
package com.renletix.aixuebentea.ui.resource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.resource.CourseTimeQuestion;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.resource.widget.ChoiceCourseTimeQuestionDetailView;
import com.renletix.aixuebentea.ui.resource.widget.CourseTimeQuestionDetailView;
import com.renletix.aixuebentea.ui.resource.widget.TrueFalseCourseTimeQuestionDetailView;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class CourseTimeQuestionActivity extends BaseTitleBarActivity {

    /**
     * courseId goes under the plain bundle key and courseType under the tag-type key. initView
     * reads them back with the same keys.
     */
    public static void actionStart(Context context, long courseId, int courseType) {
        Intent intent = new Intent(context, CourseTimeQuestionActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, courseId);
        intent.putExtra(ConstantsUtil.BUNDLE_TAG_TYPE, courseType);
        context.startActivity(intent);
    }
    @Bind(R.id.llQuestion)
    LinearLayout llQuestion;

    private long courseId;
    private int courseType;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra reads as 0 and is still sent.
        courseId = getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0);
        courseType = getIntent().getIntExtra(ConstantsUtil.BUNDLE_TAG_TYPE, 0);
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_time_question;
    }

    @Override
    protected String getPageTitle() {
        return "问题详细";
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("courseid", courseId);
        params.put("coursetype", courseType);
        httpClient.post("/course/GetCourseTimeQuestionList", params, new HttpBaseHandler<List<CourseTimeQuestion>>(this) {
            @Override
            public BaseResult<List<CourseTimeQuestion>> getBaseResult(String respone) {
                return JSON.parseObject(respone, new TypeReference<BaseResult<List<CourseTimeQuestion>>>() {});
            }

            @Override
            public void onSuccess(List<CourseTimeQuestion> questionList, Header[] headers) {
                // Clearing first keeps a second response from adding a duplicate set of views.
                llQuestion.removeAllViews();
                int questionNo = 1;
                for(CourseTimeQuestion question: questionList) {
                    // Example: three questions get the numbers 1, 2 and 3, each set on the model
                    // before its view is built.
                    question.setNumber(questionNo);
                    CourseTimeQuestionDetailView view;
                    // Type 0 gets the choice view, and every other type value falls through to the
                    // true/false view.
                    if(question.getQuestionType() == 0) {
                        view = new ChoiceCourseTimeQuestionDetailView(mContext, question);
                    } else {
                        view = new TrueFalseCourseTimeQuestionDetailView(mContext, question);
                    }
                    // Views are added in list order, so the order on screen matches the numbering.
                    llQuestion.addView(view);
                    questionNo++;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the application's static registry here, paired with the removal in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
