/*
 * Shows one error question in full, with its error rate and the names of the students who got it
 * wrong. initView reads the question and a showError flag from the intent, fills the rate and name
 * texts locally, and then requests the question body. The response picks a question view by type,
 * fills it, and retitles the page with the paper name.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.ErrorQuestionRank;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.model.paper.UserChooseDetail;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.widget.question.BlankFillingView;
import com.renletix.aixuebentea.ui.widget.question.ChoiceQuestionView;
import com.renletix.aixuebentea.ui.widget.question.OtherQuestionView;
import com.renletix.aixuebentea.ui.widget.question.QuestionItemView;
import com.renletix.aixuebentea.ui.widget.question.TrueFalseView;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.text.DecimalFormat;

/**
 * 错题排行-错题
 */
public class LessonExamItemDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.tvErrorMsg)
    TextView tvErrorMsg;
    @Bind(R.id.tvErrorStu)
    TextView tvErrorStu;
    @Bind(R.id.llError)
    LinearLayout llError;
    private ErrorQuestionRank errorInfo;
    private boolean showError = false;

    /**
     * showError controls whether the error rate and student section is visible. initView defaults
     * it to false if the extra is absent.
     */
    public static void actionStart(Context context, ErrorQuestionRank errorInfo, boolean showError) {
        Intent intent = new Intent(context, LessonExamItemDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, errorInfo);
        intent.putExtra(ConstantsUtil.BUNDLE_SHOW_ERROR, showError);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return errorInfo.getNumberMsg();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_exam_item_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        errorInfo = (ErrorQuestionRank) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        showError = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_SHOW_ERROR, false);
        if (showError) {
            llError.setVisibility(View.VISIBLE);
        } else {
            llError.setVisibility(View.GONE);
        }


        // For type 1, the error text lists each chosen answer with its rate. For example, results
        // A at rate 30 and B at rate 20 build "A(30) , B(20) , ", and dropping the last two
        // characters leaves "A(30) , B(20) ". With no details the text is left unset.
        if (errorInfo.getType() == 1) {
            StringBuilder sb = new StringBuilder();
            if (errorInfo.getDetailList() != null) {
                for (UserChooseDetail detail : errorInfo.getDetailList()) {
                    sb.append(detail.getResult() + "(" + detail.getRate() + ") , ");
                }
            }
            if (sb.length() > 0) {
                tvErrorMsg.setText(sb.subSequence(0, sb.length() - 2));
            }
        } else {
            //非选择题错误率=错误人数/总人数
            float perrorStu = errorInfo.getErrorCount() * 100.f / errorInfo.getTotalCount();
            // The count is multiplied by 100.f before dividing, so the division is done in
            // floating point. For example, 3 wrong out of 40 gives 7.5, which is formatted with
            // two decimals as "7.50%".
            DecimalFormat df = new DecimalFormat("0.00");
            tvErrorMsg.setText(df.format(perrorStu) + "%");
        }
        tvErrorStu.setText(errorInfo.getUserNames());
        // The question body is fetched after the local texts are filled, so the rate and names
        // show before the request returns.
        getData();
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

    private void getData() {
        RequestParams params = new RequestParams();
        // The request is keyed by the lesson exam id carried in the ranked question.
        params.put("id", errorInfo.getLessonExamId());
        httpClient.post("/lesson/GetErrorQuestion", params, new HttpBaseHandler<QuestionItem>(this) {

            @Override
            public BaseResult<QuestionItem> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<QuestionItem>>() {
                });
            }

            @Override
            public void onSuccess(QuestionItem questionItem, Header[] headers) {
                QuestionItemView questionItemView = null;
                // Types 1 to 4 map to the choice, blank filling, other and true/false views. Any
                // other type leaves questionItemView null, so nothing is added to the container,
                // though the title is still updated.
                switch (questionItem.getType()) {
                    case 1:
                        questionItemView = new ChoiceQuestionView(LessonExamItemDetailActivity.this);
                        break;
                    case 2:
                        questionItemView = new BlankFillingView(LessonExamItemDetailActivity.this);
                        break;
                    case 3:
                        questionItemView = new OtherQuestionView(LessonExamItemDetailActivity.this);
                        break;
                    case 4:
                        questionItemView = new TrueFalseView(LessonExamItemDetailActivity.this);
                        break;
                }
                if (questionItemView != null) {
                    // The view is given a new empty Answer rather than any student's answer.
                    questionItemView.setData(questionItem, new Answer(), errorInfo.getNumberMsg(), 5);
                    question.addView(questionItemView);
                }
                // Replaces the title set from getPageTitle with the paper name followed by the
                // question number.
                mTitleBar.setTitle(questionItem.getPaperName() + " - " + errorInfo.getNumberMsg());
            }

        });
    }
}
