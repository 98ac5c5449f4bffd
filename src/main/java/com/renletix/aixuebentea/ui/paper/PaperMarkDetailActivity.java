/*
 * Shows one student's answers to a paper for marking, one question item at a time. initView reads
 * the paper and the mark user from the intent, attaches the spinner to an adapter over
 * qNumberList, then posts a request. Its success handler builds one hidden view per supported
 * question item, adds it to the layout, and records it in the key map, the ordered key list and
 * the spinner list together. Spinner selection hides the current view and shows the chosen one.
 * The previous and next buttons only move the spinner selection.
 */
package com.renletix.aixuebentea.ui.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.QuestionSpinnerAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.MarkUser;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.paper.PaperAnswer;
import com.renletix.aixuebentea.model.paper.Question;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.model.paper.QuestionNumber;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.widget.question.BlankFillingView;
import com.renletix.aixuebentea.ui.widget.question.ChoiceQuestionView;
import com.renletix.aixuebentea.ui.widget.question.OtherQuestionView;
import com.renletix.aixuebentea.ui.widget.question.QuestionItemView;
import com.renletix.aixuebentea.ui.widget.question.TrueFalseView;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaperMarkDetailActivity extends BaseTitleBarActivity implements AdapterView.OnItemSelectedListener {

    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;

    /**
     * currentCount and currentItemCount together form the "question_item" key of the visible view.
     * Both start at 1 until a spinner selection sets them.
     */
    private int currentCount = 1;
    private int currentItemCount = 1;
    /**
     * This is copied unchanged into every QuestionNumber that is built.
     */
    private int questionCount;
    private Paper paperInfo;
    private MarkUser userInfo;

    PaperAnswer paperAnswer;

    /**
     * Entries are appended only when a view is created, in the same step as qNumberList, so index
     * i here matches spinner position i.
     */
    private List<String> qKeyList = new ArrayList<>();
    private HashMap<String, QuestionItemView> questionHashMap = new HashMap<>();
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    QuestionSpinnerAdapter adapter;

    /**
     * initView reads both extras back under the same keys. Both are required, because the title
     * and the request dereference them.
     */
    public static void actionStart(Context context, Paper paper, MarkUser userInfo) {
        Intent intent = new Intent(context, PaperMarkDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_USER, userInfo);
        intent.putExtra(ConstantsUtil.BUNDLE, paper);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // The name prefix is used only when non-empty. onSuccess later replaces the title using
        // the student name from the response.
        if (StringUtil.isNotEmpty(userInfo.getUserName()))
            return userInfo.getUserName() + " - " +paperInfo.getName();
        else
            return paperInfo.getName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paper_mark;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        paperInfo = (Paper) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        userInfo = (MarkUser) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_MARK_USER);
        // The adapter wraps qNumberList itself, so items appended in onSuccess appear once
        // notifyDataSetChanged is called.
        spinnerCurrent.setOnItemSelectedListener(this);
        adapter = new QuestionSpinnerAdapter(this, qNumberList);
        spinnerCurrent.setAdapter(adapter);

        // The request is asynchronous, so the views and spinner entries are filled in only when
        // the response arrives.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is registered with ProjectApp on every resume and removed again in
        // onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @OnClick({R.id.btnPre, R.id.btnNext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("ParperAnswerActivity", position + "");

        // Position maps straight to qNumberList. For example, an entry with question 3 and item 2
        // makes the key "3_2". The old view is hidden first, while the fields still hold its key.
        QuestionNumber qNumber = qNumberList.get(position);
        // A null check is needed here because the starting key "1_1" may have no view.
        if (getCurrentView() != null) getCurrentView().setVisibility(View.GONE);
        currentCount = qNumber.getQuestionNumber();
        currentItemCount = qNumber.getQuestionItemNumber();

        getCurrentView().setVisibility(View.VISIBLE);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    // Views are keyed as "<question number>_<item number>"
    private QuestionItemView getCurrentView() {
        return questionHashMap.get(currentCount + "_" + currentItemCount);
    }

    private void setCurrentView(boolean isNext) {
        // At either end the index does not change. With 5 keys at index 4, Next stays at 4. The
        // view swap itself happens in onItemSelected.
        int currentPosition = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        if (isNext) {
            if (currentPosition != -1 && currentPosition < qKeyList.size() - 1) {
                currentPosition += 1;
            }

        } else {
            if (currentPosition != -1 && currentPosition > 0) {
                currentPosition -= 1;
            }
        }
        spinnerCurrent.setSelection(currentPosition);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The server looks up the marking data by paper id and student id.
        params.put("id", paperInfo.getId());
        params.put("studentId", userInfo.getUserId());
        httpClient.post("/paper/GetMarkData", params, new HttpBaseHandler<PaperAnswer>(mContext) {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String responseString) {
                // The TypeReference keeps the generic PaperAnswer type for fastjson, so data
                // arrives typed rather than as a plain map.
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer data, Header[] headers) {
                paperAnswer = data;
                // The student name from the response is stored on userInfo, so getPageTitle also
                // uses it afterwards.
                userInfo.setUserName(paperAnswer.getStuName());
                mTitleBar.setTitle(userInfo.getUserName() + " - " +paperInfo.getName());
                List<Question> questionList = paperAnswer.getQuestionList();
                List<Answer> answerList = paperAnswer.getAnswerList();
                questionCount = paperAnswer.getQuestionCount();

                for (Question item : questionList) {
                    for (int i = 0; i < item.getItemList().size(); i++) {
                        QuestionItem question = item.getItemList().get(i);
                        // The label is the question number, plus the 1-based item position when a
                        // question has more than one item. Item 2 of question 5 with 3 items gives
                        // "5 (2)". A single item gives "5 " with a trailing space.
                        String number = item.getNumber() + " " + (item.getItemList().size() == 1 ? "" : ("(" + (i + 1) + ")"));
                        // This empty Answer is the fallback when no answer carries this item's id.
                        // When several match, the first one in answerList wins.
                        Answer myAnswer = new Answer();
                        for (Answer answer : answerList) {
                            if (answer.getQuestionId() == question.getId()) {
                                myAnswer = answer;
                                break;
                            }
                        }
                        QuestionItemView qItemView = null;
                        // Type codes 1 to 4 select the view class. Any other type leaves qItemView
                        // null, so that item is left out of the layout, the map, the key list and
                        // the spinner.
                        switch (question.getType()) {
                            case 1:
                                qItemView = new ChoiceQuestionView(PaperMarkDetailActivity.this);
                                break;
                            case 2:
                                qItemView = new BlankFillingView(PaperMarkDetailActivity.this);
                                break;
                            case 3:
                                qItemView = new OtherQuestionView(PaperMarkDetailActivity.this);
                                break;
                            case 4:
                                qItemView = new TrueFalseView(PaperMarkDetailActivity.this);
                                break;
                        }
                        if (qItemView != null) {
                            // Every view starts hidden, and only a selection makes one visible.
                            qItemView.setVisibility(View.GONE);
                            qItemView.setData(question, myAnswer, number, 4);
                            PaperMarkDetailActivity.this.question.addView(qItemView);
                            // The key uses the item's own number rather than its loop index,
                            // matching the keys that getCurrentView and setCurrentView build.
                            questionHashMap.put(item.getNumber() + "_" + question.getNumber(), qItemView);
                            qKeyList.add(item.getNumber() + "_" + question.getNumber());
                            QuestionNumber qNumber = new QuestionNumber();
                            qNumber.setQuestionCount(questionCount);
                            qNumber.setQuestionNumber(item.getNumber());
                            qNumber.setQuestionItemNumber(question.getNumber());
                            qNumber.setShowNumber(number);
                            qNumberList.add(qNumber);
                        }

                    }
                }
                // This makes the spinner show the appended entries. Before this call the list was
                // empty and nothing could be selected.
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void setMarkFile(String filePath) {
        // The file goes to whichever item view is currently selected, so a current view must exist
        // when this is called.
        getCurrentView().addMarkAttachFile(filePath);
    }


}
