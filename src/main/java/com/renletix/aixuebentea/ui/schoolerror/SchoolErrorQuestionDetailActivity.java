/*
 * Lists the answers that one student gave to one test question, fetched from the server.
 * actionStart puts the question and the student into the intent, and initView reads both. initView
 * then creates the adapter over an empty answerList and calls getData, which posts the question id
 * and the student id. On success the list is refilled in place, the adapter is notified, and the
 * stateful layout switches between its empty and content views.
 */
package com.renletix.aixuebentea.ui.schoolerror;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.QuestionAnswerAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.ErrorQuestionUser;
import com.renletix.aixuebentea.model.paper.TestQuestion;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SchoolErrorQuestionDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    private TestQuestion testQuestion;
    private ErrorQuestionUser userInfo;
    private List<Answer> answerList;
    private QuestionAnswerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_error_question_detail;
    }

    /**
     * getPageTitle reads the user's name, and getData reads both the question's id and the user's
     * id.
     */
    public static void actionStart(Context context, TestQuestion question, ErrorQuestionUser user) {
        Intent intent = new Intent(context, SchoolErrorQuestionDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, user);
        intent.putExtra(ConstantsUtil.BUNDLE_TEST_QUESTION, question);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return userInfo.getName() + " - " + getString(R.string.error_question_detail);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        testQuestion = (TestQuestion) intent.getSerializableExtra(ConstantsUtil.BUNDLE_TEST_QUESTION);
        userInfo = (ErrorQuestionUser) intent.getSerializableExtra(ConstantsUtil.BUNDLE_USER);
        initListView();
        getData();
    }

    protected void initListView() {
        // The list is created here and not where it is declared, so initListView has to run before
        // getData's success callback touches answerList.
        answerList = new ArrayList<>();
        adapter = new QuestionAnswerAdapter(this, answerList);
        listView.setAdapter(adapter);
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
        // The keys are TestQuestionId and stuId, and the student id comes from the
        // ErrorQuestionUser extra.
        params.put("TestQuestionId", testQuestion.getId());
        params.put("stuId", userInfo.getId());
        httpClient.post("/TestQuestion/getErrorAnswerList", params, new HttpBaseHandler<List<Answer>>(this) {
            @Override
            public BaseResult<List<Answer>> getBaseResult(String content) {
                // The anonymous TypeReference subclass keeps the generic type, so fastjson can
                // build a BaseResult that holds a List of Answer.
                return JSON.parseObject(content,
                        new TypeReference<BaseResult<List<Answer>>>() {
                        });
            }

            @Override
            public void onSuccess(List<Answer> data, Header[] headers) {
                // Clearing and then calling addAll refills the same list the adapter was given, so
                // notifyDataSetChanged shows the new rows without a new adapter.
                answerList.clear();
                answerList.addAll(data);
                adapter.notifyDataSetChanged();

                // Zero answers show the empty view; any answers show the list.
                if (answerList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }
        });
    }

}
