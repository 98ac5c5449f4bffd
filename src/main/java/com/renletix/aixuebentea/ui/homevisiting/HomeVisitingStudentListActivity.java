/*
 * Shows a searchable, paged list of home-visiting students loaded from the server. getData posts
 * the trimmed search text, the current page and a page size of 10. A page-1 reply replaces the
 * list and a later-page reply appends to it, and page only advances when rows came back. A
 * pull-to-refresh, the keyboard's search action and a HomeVisitingRefreshReceiver broadcast each
 * reset page to 1 before loading, while load-more keeps the current page; requestSeq lets only the
 * newest request's reply change the list.
 */
package com.renletix.aixuebentea.ui.homevisiting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.homevisiting.HomeVisitingStudentAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.homevisiting.HomeVisitingStudent;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.homevisiting.receiver.HomeVisitingRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class HomeVisitingStudentListActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etSerarch)
    EditText etSearch;

    /**
     * mAdapter holds this same list, and getData's handler changes it in place and then notifies
     * the adapter, so it must never be replaced by a new instance.
     */
    private List<HomeVisitingStudent> studentList = new ArrayList<>();
    private HomeVisitingStudentAdapter mAdapter;
    private HomeVisitingRefreshReceiver refreshReceiver;
    /**
     * One-based index of the next page to fetch; it grows by one after each non-empty reply, and
     * every refresh path sets it back to 1.
     */
    private int page = 1;
    /** Incremented for every request, so only the reply to the latest one is applied. */
    private int requestSeq = 0;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, HomeVisitingStudentListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_visiting_student_list;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.home_visiting);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();

        // A tap drops the box's focus, then showKeyBoard focuses it again and opens the soft
        // keyboard.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.clearFocus();
                showKeyBoard(view);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    // Only the search action starts a new search from page 1 and hides the
                    // keyboard; returning false leaves every other action to default handling.
                    if (i == EditorInfo.IME_ACTION_SEARCH) {
                        page = 1;
                        getData();
                        hideKeyBoard(etSearch);
                        return true;
                    }
                    return false;
            }
        });

        // The receiver is kept so onDestroy can unregister it; each broadcast reloads from page 1
        // with whatever text is in the search box.
        refreshReceiver = HomeVisitingRefreshReceiver.register(this, new HomeVisitingRefreshReceiver.OnHomeVisitingRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });

        getData();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Removes any actions the base title bar added, so the rank-list entry is the only action
        // shown.
        mTitleBar.removeAllActions();

        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.add_home_visiting_rank)) {
            @Override
            public void performAction(View view) {
                HomeVisitingRankListActivity.actionStart(HomeVisitingStudentListActivity.this);
            }
        });

    }

    @Override
    public void showKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * Hides the keyboard using the window token of the view passed in, then clears the search
     * box's focus whichever view that was.
     */
    public void hideKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(v.getWindowToken(),0);
        etSearch.clearFocus();
    }

    private void initRefreshLayout() {
        mAdapter = new HomeVisitingStudentAdapter(this, studentList);
        listview.setAdapter(mAdapter);

        // Load-more calls getData without changing page, so it asks for the page that the last
        // non-empty reply advanced to.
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

        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        removeActivity(this);
        HomeVisitingRefreshReceiver.unregister(this, refreshReceiver);
    }

    private void getData() {
        // Each call takes a new number; if a search is sent while a load-more is still pending,
        // the load-more reply no longer matches requestSeq and is ignored.
        final int seq = ++requestSeq;
        RequestParams params = new RequestParams();
        params.put("StudentName", etSearch.getText().toString().trim());
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        httpClient.post("/homeVisiting/GetHomeVisitingStudentList", params, new HttpBaseHandler<PageList<HomeVisitingStudent>>(this) {
            @Override
            public BaseResult<PageList<HomeVisitingStudent>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<HomeVisitingStudent>>>(){});
            }

            @Override
            public void onSuccess(PageList<HomeVisitingStudent> obj, Header[] headers) {
                // A newer request has been sent since this one, so its reply is dropped.
                if (seq != requestSeq) {
                    return;
                }
                // page still equals the page that was requested, because it is only changed here
                // or just before a new request, and a new request would have made this reply
                // stale.
                if (page == 1) {
                    studentList.clear();
                }
                studentList.addAll(obj.getList());
                mAdapter.notifyDataSetChanged();

                if (page == 1) {
                    listview.setSelection(0);
                }
                // Example: page 1 returns 10 rows, so page becomes 2; page 2 returns 3 rows, so
                // page becomes 3; page 3 returns none, so page stays 3 and a toast appears because
                // the list is not empty. An empty first page shows no toast.
                if (!obj.getList().isEmpty()) {
                    page++;
                } else {
                    if (!studentList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }

                // The empty view depends on the whole list, so an empty later page leaves the rows
                // already loaded on screen.
                if (studentList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            // This is outside the sequence check, so finishRefresh runs for every request that
            // completes, even one whose reply was dropped.
            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }

}
