/*
 * Shows a paged list of a class's book managers, with pull-to-refresh, load-more and deletion.
 * page is the shared cursor. onResume and pull-to-refresh reset it to 1 before calling getData,
 * each non-empty page moves it forward, and load-more asks for whatever page it points at now.
 * getData replaces the rows on page 1 and appends them otherwise, then switches the stateful
 * layout between content and empty. The title action opens the add screen, and coming back resumes
 * this screen, which reloads from page 1.
 */
package com.renletix.aixuebentea.ui.schoolclass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.schoolclass.BookManageListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.group.StudentLeader;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 图书管理员列表
 */
public class SchoolClassBookManageListActivity extends BaseTitleBarActivity {
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private BookManageListAdapter mAdapter;
    /**
     * The rows given to the adapter. They are cleared, appended and removed in place and never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<StudentLeader> studentLeaderList = new ArrayList<>();
    /**
     * One-based index of the next page to request.
     */
    private int page = 1;
    private Group group;

    public static void actionStart(Context context, Group group) {
        Intent intent = new Intent(context, SchoolClassBookManageListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, group);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_class_student_leader_list;
    }

    @Override
    protected String getPageTitle() {
        return "设置图书管理员";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        group = (Group) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initRefreshLayout();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Clears the title bar's actions first, so only the add action is shown.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction("添加管理员") {
            @Override
            public void performAction(View view) {
                SchoolClassAddBookManageActivity.actionStart(SchoolClassBookManageListActivity.this, group);
            }
        });
    }

    private void initRefreshLayout() {
        mAdapter = new BookManageListAdapter(SchoolClassBookManageListActivity.this, studentLeaderList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more does not reset page, so it fetches the page after the last non-empty
                // one.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again from the first page. getData then clears the old rows when
                // the response arrives.
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Auto load-more is off, so more rows load only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        // Content is disabled during refresh and loading, so rows cannot be tapped while the list
        // is being replaced or extended.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("ClassId", group.getId());
        params.put("pageIndex", page);
        // Requests 10 rows per page.
        params.put("pageSize", 10);
        httpClient.post("/book/GetSchoolClassBookMasterList", params, new HttpBaseHandler<PageList<StudentLeader>>(SchoolClassBookManageListActivity.this) {
            @Override
            public BaseResult<PageList<StudentLeader>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<StudentLeader>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<StudentLeader> result, Header[] headers) {
                // Page 1 replaces the list. For example, with 20 rows loaded and page at 3, a
                // refresh sets page to 1. A 10-row response then replaces the 20 rows, and page
                // becomes 2.
                if (page == 1) {
                    studentLeaderList.clear();
                }
                studentLeaderList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                if (page == 1) {
                    listview.setSelection(0);
                }
                // An empty page does not advance the cursor, so the next load-more asks for the
                // same page. The end-of-data toast shows only when some rows are already listed.
                if (!result.getList().isEmpty()) {
                    page++;
                } else if (!studentLeaderList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                // The empty view shows only when no rows are held at all.
                if (studentLeaderList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The refresh or load animation is stopped in onFinish, which the http handler
                // calls after both success and failure.
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * Posts the entry's id as "ids". Only after success is the row at position removed, so
     * position must still point at that entry when the response arrives.
     */
    public void delete(StudentLeader studentLeader, final int position) {
        RequestParams params = new RequestParams();
        params.put("ids", studentLeader.getId());
        httpClient.post("/book/DeleteBookMaster", params, new HttpBaseHandler<String>(SchoolClassBookManageListActivity.this) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                // Removes by index. page is left unchanged.
                studentLeaderList.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
        // Reloads from page 1 on every resume, including the return from the add screen, so a
        // newly saved manager appears.
        page = 1;
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
