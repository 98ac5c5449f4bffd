/*
 * Shows a paper's per-question marking progress in a list, optionally filtered by question type
 * through a horizontal row of tabs. initView reads the Paper from the launching intent and
 * attaches an adapter to the shared questionMarkItemList. It then requests the paper's question
 * types; when they arrive, it builds the tab row and then loads the list. Every onResume after the
 * first reloads the list; the first is skipped because the initial load is already chained to the
 * type request. questionTypeId is shared by the tab clicks and getData, and the public to* methods
 * open other screens for a chosen item.
 */
package com.renletix.aixuebentea.ui.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.QuestionMarkListAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.model.paper.QuestionMarkItem;
import com.renletix.aixuebentea.model.paper.QuestionType;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 题批阅列表
 */
public class QuestionMarkListActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener{

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    @Bind(R.id.hsv_container)
    LinearLayout hsvContainer;
    @Bind(R.id.hsv)
    HorizontalScrollView hsv;

    private Paper paperInfo;
    private List<QuestionType> questionTypeList = new ArrayList<>();

    QuestionMarkListAdapter adapter;

    private List<QuestionMarkItem> questionMarkItemList = new ArrayList<>();
    /**
     * A value of 0 means no type filter, and getData only sends the questionType parameter when
     * this is nonzero.
     */
    private int questionTypeId = 0;

    /**
     * Lets the first onResume skip its reload, since initView has already started the load through
     * getQuestionType.
     */
    private  boolean isFirst = true;

    public static void actionStart(Context context, Paper paper){
        Intent intent = new Intent(context, QuestionMarkListActivity.class);
        // The Paper travels as a serializable extra under ConstantsUtil.BUNDLE, which initView
        // reads back with the same key.
        intent.putExtra(ConstantsUtil.BUNDLE, paper);
        context.startActivity(intent);

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_mark_list;
    }

    @Override
    protected String getPageTitle() {
        return paperInfo.getName() + " - " +getString(R.string.question_mark);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Has to run before initListView, because the requests started from there read
        // paperInfo.getId().
        paperInfo = (Paper) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initListView();
    }

    private void initListView(){
        // The adapter holds the same list instance that getData clears and refills, so
        // notifyDataSetChanged is enough to refresh it.
        adapter = new QuestionMarkListAdapter(this, questionMarkItemList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        getQuestionType();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and removed with ProjectApp in onDestroy.
        ProjectApp.addActivity(this);
        if(isFirst){
            isFirst = false;
        }else{
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QuestionMarkItem item = (QuestionMarkItem) parent.getAdapter().getItem(position);
        // The sum of unmarked and marked answers; zero means nothing was answered for this
        // question, which is reported with a toast.
        int count = item.getUnMarkCount() + item.getMarkCount();
        if(count > 0){
            item.getUnMarkCount();
        }else{
            CommonUtils.showToast("未答题");
        }
    }

    public void toMark(QuestionMarkItem questionMarkItem){
        QuestionMarkNewActivity.actionStart(this, questionMarkItem, paperInfo);
    }

    public void toImageMark(QuestionMarkItem questionMarkItem, boolean isLookOver){
        // This local list shadows the field and keeps only the items whose question type is 2 or
        // 3, in their current list order.
        List<QuestionMarkItem> questionMarkItemList = new ArrayList<>();

        for (QuestionMarkItem item: this.questionMarkItemList) {
            if(item.getQuestionType() == 2 || item.getQuestionType() == 3){
                questionMarkItemList.add(item);
            }
        }

        // True when nothing is left unmarked for this item. For example, unMarkCount 0 with
        // markCount 5 gives true, while unMarkCount 2 gives false.
        boolean nextIsCurrentQuestionType = questionMarkItem.getUnMarkCount() == 0;

        PaperImageMarkActivity.actionStart(this, paperInfo, null,
                questionMarkItem, questionMarkItemList, isLookOver, nextIsCurrentQuestionType);
    }

    public void toQuestion(QuestionMarkItem questionMarkItem){
        // Builds a minimal QuestionItem from the mark item's id and number plus the paper's name
        // and id, which is all the detail screen is given.
        QuestionItem questionItem = new QuestionItem();
        questionItem.setId(questionMarkItem.getQuestionId());
        questionItem.setNumberMsg(questionMarkItem.getQuestionNumber());
        questionItem.setPaperName(paperInfo.getName());
        questionItem.setPaperId(paperInfo.getId());
        PaperQuestionItemDetailActivity.actionStart(this, questionItem);
    }


    private void getQuestionType() {
        RequestParams params = new RequestParams();
        params.put("id", paperInfo.getId());
        // Posts only the paper id; the handler parses the response into a list of QuestionType.
        httpClient.post("/paper/GetPaperQuestionTypeList", params, new HttpBaseHandler<List<QuestionType>>(this) {
            @Override
            public BaseResult<List<QuestionType>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<QuestionType>>>() {});
            }

            @Override
            public void onSuccess(List<QuestionType> questionTypeList, Header[] headers) {
                super.onSuccess(questionTypeList, headers);
                // The callback parameter shadows the field, so the field is named through the
                // outer instance and refilled in place rather than reassigned.
                QuestionMarkListActivity.this.questionTypeList.clear();
                QuestionMarkListActivity.this.questionTypeList.addAll(questionTypeList);
                // The tabs are built before the first data load, which is why the first onResume
                // has no need to fetch.
                setQuestionType();
                getData();
            }
        });
    }

    private void getData(){
        RequestParams params = new RequestParams();
        params.put("id", paperInfo.getId());
        // For example, after tapping a tab with id 4 the request carries id and questionType 4;
        // after tapping it again only id is sent.
        if(questionTypeId != 0){
            params.put("questionType", questionTypeId);
        }
        httpClient.post("/paper/GetPaperQuestionMarkList", params, new HttpBaseHandler<List<QuestionMarkItem>>(this) {
            @Override
            public BaseResult<List<QuestionMarkItem>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<QuestionMarkItem>>>() {});
            }

            @Override
            public void onSuccess(List<QuestionMarkItem> result, Header[] headers) {
                // Replaces the contents of the list the adapter already holds rather than swapping
                // in the new list.
                questionMarkItemList.clear();
                questionMarkItemList.addAll(result);
                adapter.notifyDataSetChanged();

                // An empty result switches the stateful layout to its empty view, and any items
                // switch it back to the content view.
                if(questionMarkItemList.size() == 0){
                    mLlStateful.showEmpty();
                }else{
                    mLlStateful.showContent();
                }
            }

        });
    }

    private void setQuestionType(){
        LayoutInflater inflater= LayoutInflater.from(this);
        hsvContainer.removeAllViews();
        // The tab row appears only with at least two types; with zero or one it is hidden, so
        // questionTypeId stays 0 and no filter is sent.
        if(questionTypeList != null && questionTypeList.size() > 1) {
            for (int i = 0; i < questionTypeList.size(); i++) {
                final QuestionType questionType = questionTypeList.get(i);
                final View view =  inflater.inflate(R.layout.question_type_tab_tv, null);
                // The type id stored as the tag is what onClick reads back to decide the filter.
                view.setTag(questionType.getId());
                TextView textView = (TextView) view.findViewById(R.id.name);
                textView.setText(questionType.getName());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int qtId = (int) v.getTag();
                        // Every tab is deselected first, so at most one tab ends up selected after
                        // the click.
                        for (int i = 0; i < hsvContainer.getChildCount(); i++) {
                            View childV = hsvContainer.getChildAt(i);
                            childV.setSelected(false);
                        }
                        // Clicking the selected type again clears the filter
                        if (QuestionMarkListActivity.this.questionTypeId == qtId) {
                            QuestionMarkListActivity.this.questionTypeId = 0;
                            v.setSelected(false);
                        } else {
                            QuestionMarkListActivity.this.questionTypeId = qtId;
                            v.setSelected(true);
                        }
                        // Reloads with the updated filter. Tapping type 4 while unfiltered sets 4
                        // and selects that tab, and tapping it again resets to 0 with no tab
                        // selected.
                        QuestionMarkListActivity.this.getData();
                    }
                });
                hsvContainer.addView(view);
            }
            hsv.setVisibility(View.VISIBLE);
        }else{
            hsv.setVisibility(View.GONE);
        }

    }
}
