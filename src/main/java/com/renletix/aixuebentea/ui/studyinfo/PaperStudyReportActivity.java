/*
 * Shows a searchable, paged list of published papers and keeps it up to date through the search
 * box, pull-to-refresh and load-more. initView wires the search box and the refresh layout, then
 * fetches the first page. Each fetch sends the trimmed search text and the current page to
 * /paper/GetPaperList, ten items at a time. The first page replaces the shared list and later
 * pages are appended. latestRequest numbers the requests so that only the reply to the newest one
 * changes the list, the page counter or the empty/content state.
 */
package com.renletix.aixuebentea.ui.studyinfo;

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
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.ReportPaperAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PaperStudyReportActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    /**
     * The adapter holds this same list object, so clearing or appending to it followed by
     * notifyDataSetChanged is what updates the screen.
     */
    private List<Paper> paperList = new ArrayList<>();
    private ReportPaperAdapter adapter;

    /**
     * Index of the next page to request. Refresh and search reset it to 1, which makes the next
     * reply replace the list. It only advances after a non-empty reply.
     */
    private int page = 1;

    /** Number of the most recent getData request; replies to earlier requests are dropped. */
    private int latestRequest = 0;

    /**
     * Starts the screen with no extras; what it shows depends only on the search box and the
     * server.
     */
    public static void actionStart(Context context){
        Intent intent = new Intent(context, PaperStudyReportActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_report;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.study_report);
    }

    @Override
    protected void initView(Bundle bundle) {
        // getData runs last, so the adapter it notifies is already created by initRefreshLayout
        // when a reply arrives.
        initSearch();
        initRefreshLayout();
        getData();
    }

    /**
     * 初始化搜索框
     */
    private void initSearch() {
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is dropped here and requested again inside showKeyBoard before the soft
                // keyboard is shown.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a new search from page 1. Returning
                // false for any other action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void showKeyBoard(View v) {
        InputMethodManager inputMethod = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // If no input method service is returned, the view neither takes focus nor shows a
        // keyboard.
        if (inputMethod != null) {
            v.requestFocus();
            inputMethod.showSoftInput(v, 0);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyBoard(View v) {
        InputMethodManager inputMethod = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethod != null) {
            inputMethod.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        // Focus is cleared even when no input method service was found.
        etSearch.clearFocus();
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout(){
        adapter = new ReportPaperAdapter(this, paperList);
        listview.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        // The header moves the content down while pulling, and the list takes no touches while a
        // refresh or load is running.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @OnClick({

    })
    public void onClick(View view){
        switch (view.getId()){

        }
    }

    /**
     * 获取试卷数据
     */
    private void getData(){
        // Each call takes a new number. For example, a search sends request 3 and a
        // pull-to-refresh then sends request 4. If the reply to 3 arrives later, it no longer
        // matches latestRequest and is ignored.
        final int requestSeq = ++latestRequest;
        RequestParams params = new RequestParams();
        // The search text is sent even when empty; the published flag and the page size of 10 are
        // fixed.
        params.put("NameOrTag", etSearch.getText().toString().trim());
        params.put("IsPublished", Boolean.valueOf(true));
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        httpClient.post("/paper/GetPaperList", params, new HttpBaseHandler<PageList<Paper>>(this) {
            @Override
            public BaseResult<PageList<Paper>> getBaseResult(String data) {
                // TypeReference keeps the nested generic types, so fastjson builds Paper objects
                // inside the PageList.
                return JSON.parseObject(data, new TypeReference<BaseResult<PageList<Paper>>>() {});
            }

            @Override
            public void onSuccess(PageList<Paper> data, Header[] headers) {
                if(requestSeq != latestRequest){
                    return;
                }
                // Because stale replies are dropped above, page still being 1 here means this
                // reply answers a first-page request, so it replaces the old rows.
                if(page == 1){
                    paperList.clear();
                }
                paperList.addAll(data.getList());
                adapter.notifyDataSetChanged();
                // Example: a page-2 reply with 10 papers moves page to 3. An empty reply leaves
                // page unchanged, so the next load-more asks for the same page again. The toast
                // appears only when rows are already shown; an empty first page goes to the empty
                // state instead.
                if(!data.getList().isEmpty()){
                    page++;
                }else if(!paperList.isEmpty()){
                    CommonUtils.showToast("数据加载完毕");
                }
                if(paperList.size() == 0){
                    mLlStateful.showEmpty();
                }else{
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh or load-more indicator when the request ends.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // addActivity runs on every resume, while removeActivity runs only once, in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
