/*
 * Lists, ten per page, the students who answered one test question wrongly, given the TestQuestion
 * passed to actionStart. initView reads that question and attaches the adapter, the item-click
 * listener and the refresh listeners, then loads page 1. Each getData call posts the page index
 * and the question id. onSuccess appends students, advances page and switches between the empty
 * and content states. Tapping a student opens that student's detail for the same question.
 */
package com.renletix.aixuebentea.ui.schoolerror;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.ErrorQuestionStudentListAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.paper.ErrorQuestionUser;
import com.renletix.aixuebentea.model.paper.TestQuestion;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SchoolErrorStuListActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    private ErrorQuestionStudentListAdapter adapter;

    /**
     * Read from the intent in initView; getData needs it non-null because its id goes with every
     * request, and onItemClick passes it on.
     */
    private TestQuestion testQuestion;
    /**
     * The 1-based page to request next; reset to 1 on refresh and advanced only when a page brings
     * back rows.
     */
    private int page = 1;

    /**
     * Shared with the adapter, so it is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    private List<ErrorQuestionUser> userList = new ArrayList<>();

    public static void actionStart(Context context, TestQuestion testQuestion) {
        Intent intent = new Intent(context, SchoolErrorStuListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_TEST_QUESTION, testQuestion);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.school_error_count) + " - 答错学生列表";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must be read before getData runs, which happens two lines later.
        testQuestion = (TestQuestion) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_TEST_QUESTION);

        initRefreshLayout();
        getData();
    }

    private void initRefreshLayout() {
        adapter = new ErrorQuestionStudentListAdapter(this, userList, false);
        listview.setAdapter(adapter);
        // The activity itself handles row taps through onItemClick.
        listview.setOnItemClickListener(this);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more sends the current page, which the previous successful non-empty load
                // has already advanced.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page makes onSuccess clear userList before adding the fresh first
                // page.
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        // List touches are blocked while a refresh or load is running.
        refreshLayout.setDisableContentWhenLoading(true);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("PageSize", 10);
        params.put("TestQuestionId", testQuestion.getId());
        httpClient.post("/TestQuestion/GetErrorStudentList", params, new HttpBaseHandler<PageList<ErrorQuestionUser>>(this) {
            @Override
            public BaseResult<PageList<ErrorQuestionUser>> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<PageList<ErrorQuestionUser>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<ErrorQuestionUser> result, Header[] headers) {
                // Page 1 marks a fresh load, so existing students are dropped before appending.
                if (page == 1) {
                    userList.clear();
                }

                userList.addAll(result.getList());
                adapter.notifyDataSetChanged();

                // Example: page 1 brings 10 students and page becomes 2; if page 2 is empty, page
                // stays 2 and a toast reports loading complete. An empty first page shows no
                // toast, only the empty state.
                if (!result.getList().isEmpty()) {
                    page++;
                } else {
                    if (!userList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                if (userList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                // Hands refreshLayout to the inherited finishRefresh once the request ends; if
                // onSuccess never ran, page is unchanged and the next load retries that page.
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration with ProjectApp repeats on each resume, while removal happens only in
        // onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_error_stu_list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reading the row through parent.getAdapter() keeps the position matched to the adapter
        // the ListView actually uses, not to userList directly.
        ErrorQuestionUser item = (ErrorQuestionUser) parent.getAdapter().getItem(position);
        SchoolErrorQuestionDetailActivity.actionStart(this, testQuestion, item);
    }
}
