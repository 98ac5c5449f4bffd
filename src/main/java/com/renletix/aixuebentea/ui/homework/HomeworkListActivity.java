/*
 * Shows a paged, searchable list of homework, split into a published tab and an unpublished tab. A
 * reload (pull-to-refresh, the keyboard search action, the empty-list broadcast or a new intent)
 * calls getCount to rebuild the tabs with their counts, then resets page to 1 and calls getData.
 * Load-more calls getData with the current page. getData picks its endpoint from state; its
 * success handler replaces or appends to homeworkList, advances page and switches the stateful
 * layout between the empty and content views. The trimmed search text filters both requests.
 */
package com.renletix.aixuebentea.ui.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.renletix.aixuebentea.adapter.homework.HomeworkAdapter;
import com.renletix.aixuebentea.boardcastreceiver.HomeworkListEmptyReceiver;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.TabCount;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class HomeworkListActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    private HomeworkAdapter mAdapter;
    /**
     * Next page index to request: reset to 1 for a reload and advanced only in getData's success
     * handler.
     */
    private int page = 1;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.llTab)
    LinearLayout llTab;
    /**
     * 0 selects the published list and 1 the unpublished one, matching the tab values "0" and "1";
     * getData treats any value other than 1 as published.
     */
    private int state = 0;
    TabView tabView;

    /**
     * Passed to the adapter in initRefreshLayout; getData edits it in place and then calls
     * notifyDataSetChanged.
     */
    private List<Homework> homeworkList = new ArrayList<>();

    /**
     * Kept so onDestroy can unregister the receiver that initView registers.
     */
    private HomeworkListEmptyReceiver homeworkListEmptyReceiver;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, HomeworkListActivity.class);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, int state) {
        Intent intent = new Intent(context, HomeworkListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, state);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra defaults to 0, the published tab.
        state = getIntent().getIntExtra(ConstantsUtil.BUNDLE, 0);
        initTitleBar();
        initRefreshLayout();
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads, and returning true consumes it; any
                // other action returns false and is left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The counts are fetched again so the tabs match the new search text. page is
                    // reset so that onSuccess clears the list instead of appending to it.
                    getCount();
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch, etSearch);
                    return true;
                }
                return false;
            }
        });
        homeworkListEmptyReceiver = HomeworkListEmptyReceiver.register(this, new HomeworkListEmptyReceiver.OnHomeworkListEmptyListener() {
            @Override
            public void onHomeworkListEmpty() {
                 getCount();
                page = 1;
                getData();

            }
        });

    }

    private void initRefreshLayout() {
        // The adapter must exist before autoRefresh starts the first getData, because onSuccess
        // calls mAdapter.notifyDataSetChanged.
        mAdapter = new HomeworkAdapter(this, homeworkList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No reset here, so the current page is requested; it was advanced after the last
                // non-empty page.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCount();
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // autoRefresh fires onRefresh, which makes the first getCount and getData calls; initView
        // makes no separate first load.
        refreshLayout.autoRefresh();
    }

    /**
     * 初始化标题栏
     */
    protected void initTitleBar() {
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLeftClicked();
            }
        });
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        // Clearing the actions first leaves the add icon as the only action; tapping it opens
        // HomeworkEditActivity.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.add_2) {
            @Override
            public void performAction(View view) {
                HomeworkEditActivity.actionStart(HomeworkListActivity.this);
            }
        });
    }

    private void initTabView(int publishCount, int unPublishCount) {
        // Each getCount success rebuilds the tab bar, so the old TabView is removed first to stop
        // tabs from stacking.
        llTab.removeAllViews();
        List<SelectListItem> selectListItemList = new ArrayList<>();
        selectListItemList.add(new SelectListItem(getResources().getString(R.string.published), "0", publishCount));
        selectListItemList.add(new SelectListItem(getResources().getString(R.string.un_publish), "1", unPublishCount));
        // String.valueOf(state) preselects the tab whose value matches the current state.
        tabView = new TabView(mContext, selectListItemList, String.valueOf(state), true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem selectListItem) {
                // A tab click reloads only the list; the counts are left as they are, since
                // getCount does not depend on state.
                state = Integer.parseInt(selectListItem.getValue());
                page = 1;
                getData();

            }
        });
        llTab.addView(tabView);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-reads the tab from the new intent, falling back to 0, then reloads the counts and the
        // first page.
        state = intent.getIntExtra(ConstantsUtil.BUNDLE, 0);
        getCount();
        page = 1;
        getData();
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
        // Unregisters the receiver that initView registered.
        HomeworkListEmptyReceiver.unregister(this, homeworkListEmptyReceiver);
    }


    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    private void getCount() {
        RequestParams requestParams = new RequestParams();
        // Uses the same NameOrTag value as getData, so the tab counts describe the list being
        // shown.
        requestParams.put("NameOrTag", etSearch.getText().toString().trim());
        httpClient.post("/homework/GetHomeworkCount", requestParams, new HttpBaseHandler<TabCount>(this) {
            @Override
            public BaseResult<TabCount> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<TabCount>>() {
                });
            }

            @Override
            public void onSuccess(TabCount result, Header[] headers) {
                initTabView(result.getPublishCount(), result.getUnPublishCount());
            }
        });
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("NameOrTag", etSearch.getText().toString().trim());
        // Copies page at send time, so onSuccess works from the page that was actually requested
        // even if page is reset while the call is in flight. For example, with page 3 a non-empty
        // result sets page to 4.
        final int requestPage = page;
        requestParams.put("pageIndex", requestPage);
        requestParams.put("pageSize", 10);
        String methodName;
        // Only state 1 uses the unreleased-homework endpoint.
        if (state == 1) {
            methodName = "/Homework/GetUnReleaseHomeworkList";
        } else {
            methodName = "/homework/GetHomeworkList";
        }
        httpClient.post(methodName, requestParams, new HttpBaseHandler<PageList<Homework>>(this) {
            @Override
            public BaseResult<PageList<Homework>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<PageList<Homework>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Homework> result, Header[] headers) {
                // A first-page result replaces the list; later pages are appended.
                if (requestPage == 1) {
                    homeworkList.clear();
                }
                homeworkList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                if (requestPage == 1) {
                    // Scrolls back to the top after a reload.
                    listview.setSelection(0);
                }

                // An empty page leaves page unchanged, so the next load-more asks for the same
                // index again. The toast is shown only when earlier items are already listed.
                if (!result.getList().isEmpty()) {
                    page = requestPage + 1;
                } else {
                    if (!homeworkList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The empty view is chosen from the whole accumulated list, not from this page
                // alone.
                if (homeworkList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The refresh layout is handed to finishRefresh from onFinish, so stopping its
                // indicator does not depend on onSuccess running.
                finishRefresh(refreshLayout);
            }
        });
    }

}
