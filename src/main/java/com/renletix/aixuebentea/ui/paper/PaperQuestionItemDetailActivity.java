/*
 * Shows a single question item in full. The item passed in the launching intent supplies an id
 * that is posted to the server. The returned item is drawn by a view chosen from its type and
 * added to the question container. The title bar is then set from the paper name and number label
 * carried by the launching item, not by the response.
 */
package com.renletix.aixuebentea.ui.paper;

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
import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.widget.question.BlankFillingView;
import com.renletix.aixuebentea.ui.widget.question.ChoiceQuestionView;
import com.renletix.aixuebentea.ui.widget.question.OtherQuestionView;
import com.renletix.aixuebentea.ui.widget.question.QuestionItemView;
import com.renletix.aixuebentea.ui.widget.question.TrueFalseView;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

/**
 * 题目详情页
 */
public class PaperQuestionItemDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.question)
    LinearLayout question;
    /**
     * Read from the intent in initView; the page title, the request id and the later title bar
     * text all depend on it.
     */
    QuestionItem questionItem;

    /**
     * 进入题目详情页
     *
     * @param context      上下文
     * @param questionItem 题目数据
     */
    public static void actionStart(Context context, QuestionItem questionItem) {
        Intent intent = new Intent(context, PaperQuestionItemDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, questionItem);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // questionItem is only set in initView, so this label is available only once that has run.
        return questionItem.getNumberMsg();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paper_question_item_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        questionItem = (QuestionItem) this.getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);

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
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", questionItem.getId());
        httpClient.post("/paper/GetErrorQuestion", requestParams, new HttpBaseHandler<QuestionItem>(this) {
            @Override
            public BaseResult<QuestionItem> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<QuestionItem>>() {
                });
            }

            @Override
            public void onSuccess(QuestionItem data, Header[] headers) {
                // Stays null for a type outside 1 to 4; then nothing is added to the container but
                // the title is still set.
                QuestionItemView questionItemView = null;
                // 按题型创建对应的题目视图
                switch (data.getType()) {
                    case 1:
                        questionItemView = new ChoiceQuestionView(PaperQuestionItemDetailActivity.this);
                        break;
                    case 2:
                        questionItemView = new BlankFillingView(PaperQuestionItemDetailActivity.this);
                        break;
                    case 3:
                        questionItemView = new OtherQuestionView(PaperQuestionItemDetailActivity.this);
                        break;
                    case 4:
                        questionItemView = new TrueFalseView(PaperQuestionItemDetailActivity.this);
                        break;
                }
                if (questionItemView != null) {
                    // A fresh Answer is passed rather than one loaded from the response.
                    Answer answer = new Answer();
                    // The label comes from the launching item rather than from the fetched data.
                    questionItemView.setData(data, answer, questionItem.getNumberMsg(), 5);
                    question.addView(questionItemView);
                }
                // For paper name "Unit test" and label "5(2)" the title reads "Unit test - 5(2)".
                mTitleBar.setTitle(questionItem.getPaperName() + " - " + questionItem.getNumberMsg());
            }
        });
    }

}
