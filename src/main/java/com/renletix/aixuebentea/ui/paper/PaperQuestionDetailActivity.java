/*
 * Shows a whole paper one sub-question at a time. The paper id from the launching intent is posted
 * to the server, and every item of every question gets its own hidden view in the question
 * container plus a matching spinner entry. The spinner selection is the only thing that switches
 * which view is visible; the previous and next buttons just move that selection. Two parallel
 * lists and a map keyed by "questionNumber_itemNumber" tie spinner positions, keys and views
 * together, while currentCount and currentItemCount name the visible item.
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
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.paper.PaperAnswer;
import com.renletix.aixuebentea.model.paper.Question;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.model.paper.QuestionNumber;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.widget.question.QuestionItemShowView;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 原卷浏览
 */
public class PaperQuestionDetailActivity extends BaseTitleBarActivity implements AdapterView.OnItemSelectedListener {

    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;

    /**
     * Wraps qNumberList itself, so entries appended in getData appear after notifyDataSetChanged
     * without giving the adapter a new list.
     */
    QuestionSpinnerAdapter adapter;
    PaperAnswer paperAnswer;
    /**
     * Question number and item number of the visible item; together they form the key used in
     * questionHashMap and qKeyList.
     */
    private int currentCount;
    private int currentItemCount;
    private int questionCount;
    /**
     * Keys in the order items were added; a key's index here equals that item's spinner position,
     * because qNumberList is appended in the same loop step.
     */
    private List<String> qKeyList = new ArrayList<>();
    /**
     * Maps each key, such as "3_2" for question 3 item 2, to the view built for that item.
     */
    private HashMap<String, QuestionItemShowView> questionHashMap = new HashMap<>();
    private List<QuestionNumber> qNumberList = new ArrayList<>();

    private Paper paperInfo;

    /**
     * 进入原卷浏览页
     * @param context 上下文
     * @param paper 试卷信息
     */
    public static void actionStart(Context context, Paper paper){
        Intent intent = new Intent(context, PaperQuestionDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paper);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // paperInfo is only assigned in initView, so this yields the paper name only once initView
        // has read the intent extra.
        return paperInfo.getName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paper_question_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Expects the Paper under ConstantsUtil.BUNDLE, as actionStart puts it.
        paperInfo = (Paper)this.getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);

        spinnerCurrent.setOnItemSelectedListener(this);
        adapter = new QuestionSpinnerAdapter(this, qNumberList);
        spinnerCurrent.setAdapter(adapter);

        // The listener and adapter are set first so that the selection made when the response
        // arrives reaches onItemSelected.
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

    @OnClick({R.id.btnNext, R.id.btnPre})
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

    /**
     * Callback method to be invoked when an item in this AdapterView has
     * been selected.
     * <p>
     * Implementers can call getItemAtPosition(position) if they need to access the
     * data associated with the selected item.
     *
     * @param parent   The AdapterView where the selection happened
     * @param view     The view within the AdapterView that was clicked
     * @param position The position of the view in the adapter
     * @param id       The row id of the item that is selected
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("ParperAnswerActivity", position + "");
        // position indexes qNumberList, which shares its order with qKeyList, so it identifies one
        // item's question and item numbers.
        QuestionNumber questionNumber = qNumberList.get(position);
        // The old view is looked up with the current numbers before they are overwritten; hiding
        // it first keeps only the newly selected item shown.
        QuestionItemShowView oldView = getCurrentView();
        if (oldView != null) {
            oldView.setVisibility(View.GONE);
        }
        currentCount = questionNumber.getQuestionNumber();
        currentItemCount = questionNumber.getQuestionItemNumber();
        getCurrentView().setVisibility(View.VISIBLE);
        // The chosen position is recorded on the adapter and its rows redrawn.
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Callback method to be invoked when the selection disappears from this
     * view. The selection can disappear for instance when touch is activated
     * or when the adapter becomes empty.
     *
     * @param parent The AdapterView that now contains no selected item.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * 获取当前显示的题目视图
     *
     * @return 当前题目视图
     */
    private QuestionItemShowView getCurrentView() {
        // Keys use the same format as getData: currentCount 3 and currentItemCount 2 give "3_2".
        // The result is null when no view was stored under that key.
        String key = currentCount + "_" + currentItemCount;
        return questionHashMap.get(key);
    }

    /**
     * 切换到上一题或下一题
     */
    private void setCurrentView(boolean isNext) {

        // Moves one step in qKeyList order and clamps at both ends: with 5 items, Next at index 4
        // and Previous at index 0 leave the index unchanged.
        int index = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        if (isNext) {
            if (index != -1 && index < qKeyList.size() - 1) {
                index++;
            }
        } else {
            if (index != -1 && index > 0) {
                index--;
            }
        }
        // The visible view changes only through onItemSelected, and a Spinner does not report a
        // selection equal to the current one, so a clamped press has no effect.
        spinnerCurrent.setSelection(index);
    }

    /**
     * 获取数据
     */
    private void getData(){
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", paperInfo.getId());
        httpClient.post("/paper/GetPaperData", requestParams, new HttpBaseHandler<PaperAnswer>(mContext) {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer data, Header[] headers) {
                paperAnswer = data;
                List<Question> list = paperAnswer.getQuestionList();
                // currentCount and currentItemCount from the server choose which item is shown
                // first.
                questionCount = paperAnswer.getQuestionCount();
                currentCount = paperAnswer.getCurrentCount();
                currentItemCount = paperAnswer.getCurrentItemCount();
                for (Question question : list) {
                    for (int i = 0; i < question.getItemList().size(); i++) {
                        QuestionItem item = question.getItemList().get(i);
                        // A bracketed 1-based suffix is added only when the question has more than
                        // one item: question "3" with two items gives "3 (1)" and "3 (2)", while a
                        // single item gives "3 " with a trailing space.
                        String questionNumber = question.getNumber() + " " + (question.getItemList().size() == 1 ? "" : "(" + (i + 1) + ")");
                        item.setQuestionNumber(questionNumber);
                        QuestionItemShowView view = new QuestionItemShowView(PaperQuestionDetailActivity.this, item);
                        // Every item view starts hidden; onItemSelected later shows the selected
                        // one.
                        view.setVisibility(View.GONE);
                        PaperQuestionDetailActivity.this.question.addView(view);
                        // The map, the key list and the number list are filled in the same step,
                        // which keeps their positions and keys aligned.
                        questionHashMap.put(question.getNumber() + "_" + item.getNumber(), view);
                        qKeyList.add(question.getNumber() + "_" + item.getNumber());
                        QuestionNumber questionNumberInfo = new QuestionNumber();
                        questionNumberInfo.setQuestionCount(questionCount);
                        questionNumberInfo.setQuestionNumber(question.getNumber());
                        questionNumberInfo.setQuestionItemNumber(item.getNumber());
                        questionNumberInfo.setShowNumber(questionNumber);
                        qNumberList.add(questionNumberInfo);
                    }
                }
                adapter.notifyDataSetChanged();
                // Selecting the server's current item fires onItemSelected, which makes that
                // item's view visible.
                spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_" + currentItemCount));
            }
        });
    }

}
