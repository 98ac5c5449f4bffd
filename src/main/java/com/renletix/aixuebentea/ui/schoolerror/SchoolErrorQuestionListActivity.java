/*
 * Shows a paged list of wrongly answered test questions under one tree node, either school-wide or
 * for one student when an ErrorQuestionUser is passed in. actionStart packs the node and optional
 * user into the intent, and initView reads them back, sets up the adapter and refresh listeners,
 * then requests page 1. Each getData call posts the current page. onSuccess appends the rows,
 * advances page and switches the stateful layout between its empty and content states. toDetail
 * leads either to the students who got a question wrong or to one student's detail.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.TestQuestionAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.model.paper.ErrorQuestionUser;
import com.renletix.aixuebentea.model.paper.TestQuestion;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SchoolErrorQuestionListActivity extends BaseTitleBarActivity {

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    /**
     * Null means the school-wide view: it shortens the title, drops stuId from the request and
     * changes where toDetail navigates.
     */
    private ErrorQuestionUser userInfo;
    private TreeData node;
    private TestQuestionAdapter adapter;

    /**
     * The 1-based page to request next; it resets to 1 on pull-to-refresh and advances only after
     * a non-empty page arrives.
     */
    private int page = 1;

    /**
     * Backing list shared with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<TestQuestion> testQuestionList = new ArrayList<>();

    /**
     * userInfo may be null for the school-wide list; both extras travel as Serializable and are
     * read back in initView.
     */
    public static void actionStart(Context context, ErrorQuestionUser userInfo, TreeData node) {
        Intent intent = new Intent(context, SchoolErrorQuestionListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_NODE, node);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, userInfo);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        StringBuilder result = new StringBuilder();
        // With user name N and node title T the result is "N - T - " followed by the
        // school_error_count string; with no user it starts at T.
        if (userInfo != null) {
            result.append(userInfo.getName());
            result.append(" - ");
        }
        result.append(node.getTitle() + " - ").append(getResources().getString(R.string.school_error_count));

        return result.toString();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Extras must be read before initRefreshLayout and getData, since the adapter is built
        // with userInfo and the request uses node.
        Intent intent = getIntent();
        userInfo = (ErrorQuestionUser) intent.getSerializableExtra(ConstantsUtil.BUNDLE_USER);
        node = (TreeData) intent.getSerializableExtra(ConstantsUtil.BUNDLE_NODE);

        initRefreshLayout();
        getData();
    }

    private void initRefreshLayout() {
        adapter = new TestQuestionAdapter(this, testQuestionList, userInfo);
        listview.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        // Touches on the list are blocked while a refresh or a load is in progress.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("PageSize", 10);
        // Requires node to be non-null; stuId is sent only for a single student, otherwise the
        // request covers the whole school.
        params.put("NodeId", node.getId());
        if (userInfo != null) {
            params.put("stuId", userInfo.getId());
        }
        httpClient.post("/TestQuestion/GetErrorSchoolQuestionList", params, new HttpBaseHandler<PageList<TestQuestion>>(this) {
            @Override
            public BaseResult<PageList<TestQuestion>> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<PageList<TestQuestion>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<TestQuestion> result, Header[] headers) {
                // Page 1 means a first load or a refresh, so old rows are dropped before the new
                // ones are appended.
                if (page == 1) {
                    testQuestionList.clear();
                }

                testQuestionList.addAll(result.getList());
                adapter.notifyDataSetChanged();

                // Example: page 1 returns 10 rows, so page becomes 2; a later load more gets 0
                // rows, page stays 2 and the toast reports loading complete. If the very first
                // page is empty, no toast appears and the empty state is shown instead.
                if (!result.getList().isEmpty()) {
                    page++;
                } else {
                    if (!testQuestionList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                if (testQuestionList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with ProjectApp on every resume but deregisters only in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_error_question_list;
    }

    /**
     * With no user it opens the list of students who answered testQuestion wrongly; with one it
     * opens that student's detail for the question.
     */
    public void toDetail(TestQuestion testQuestion) {
        if (userInfo == null) {
            SchoolErrorStuListActivity.actionStart(this, testQuestion);
        } else {
            SchoolErrorQuestionDetailActivity.actionStart(this, testQuestion, userInfo);
        }
    }

}
