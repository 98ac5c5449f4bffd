/*
 * Shows a paged, searchable list of tasks under two tabs, chosen by state: 0 for the user's own
 * tasks and 1 for related tasks. Every reload path (pull to refresh, a tab click, the search key,
 * the refresh broadcast, a new intent) sets page to 1 and then calls getData. Load more calls
 * getData with whatever page currently holds. getData posts the search text, the page and a page
 * size of 10, and onSuccess either replaces or extends taskList, moves page forward and switches
 * the stateful layout between empty and content. requestSeq makes sure only the newest request's
 * reply changes the list.
 */
package com.renletix.aixuebentea.ui.pbltask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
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
import com.renletix.aixuebentea.adapter.pbltask.PblTaskAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.pbltask.PblTask;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.pbltask.receiver.PblTaskListRefreshReceiver;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PblTaskListActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.llTab)
    LinearLayout llTab;
    TabView tabView;

    private PblTaskAdapter mAdapter;
    /**
     * The next page index to request; it starts at 1 and moves forward only after a reply that
     * brought items.
     */
    private int page = 1;
    /**
     * Incremented for every list request. Only the reply to the latest request is applied.
     */
    private int requestSeq = 0;
    /**
     * Selects the endpoint in getData: 1 uses the related-task list and any other value the
     * own-task list.
     */
    private int state = 0;
    /**
     * The adapter holds this same list instance, and onSuccess changes it in place before
     * notifying, so the field must not be reassigned.
     */
    private List<PblTask> taskList = new ArrayList<>();;
    private PblTaskListRefreshReceiver refreshReceiver;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PblTaskListActivity.class);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, int state) {
        Intent intent = new Intent(context, PblTaskListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, state);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Defaults to 0 when there is no extra, as with the one-argument actionStart.
        state = getIntent().getIntExtra(ConstantsUtil.BUNDLE, 0);
        // The tabs need state to mark the selected tab, and initRefreshLayout comes last because
        // it ends with autoRefresh, which starts the first load through onRefresh.
        initTitleBar();
        initTabView();
        initRefreshLayout();
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the search action reloads from page 1; any other action returns false so
                // the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch, etSearch);
                    return true;
                }
                return false;
            }
        });
        // The receiver registered here is unregistered in onDestroy.
        refreshReceiver = PblTaskListRefreshReceiver.register(this, new PblTaskListRefreshReceiver.OnPblTaskListRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });
    }

    private void initRefreshLayout() {
        mAdapter = new PblTaskAdapter(this, taskList);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load more does not reset page, so it asks for the page that was advanced after
                // the last reply that brought items.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Touches on the content are ignored while a refresh or load more is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.autoRefresh();
    }

    protected void initTitleBar() {
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClicked();
            }
        });
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.add_2) {
            @Override
            public void performAction(View view) {
                PblTaskAddActivity.actionStart(PblTaskListActivity.this);
            }
        });
    }

    private void initTabView() {
        llTab.removeAllViews();
        List<SelectListItem> tabList = new ArrayList<>();
        tabList.add(new SelectListItem(getResources().getString(R.string.my_pbl_task), "0"));
        tabList.add(new SelectListItem(getResources().getString(R.string.relative_pbl_task), "1"));
        // The tab values "0" and "1" are parsed back into state on click, and
        // String.valueOf(state) marks which tab starts out selected.
        tabView = new TabView(mContext, tabList, String.valueOf(state), true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem item) {
                state = Integer.parseInt(item.getValue());
                page = 1;
                getData();
            }
        });
        llTab.addView(tabView);
    }

    /**
     * A missing extra resets state to 0. This method rebuilds the tabs and reloads the first page.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.state = intent.getIntExtra(ConstantsUtil.BUNDLE, 0);
        initTabView();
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
        // Removes the receiver registered in initView.
        PblTaskListRefreshReceiver.unregister(this, refreshReceiver);
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The task is taken from the adapter by its position and opened in the task screen.
        PblTask pblTask = (PblTask)adapterView.getAdapter().getItem(i);
        PblTaskActivity.actionStart(this, pblTask);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("Name", etSearch.getText().toString().trim());
        params.put("pageIndex", page);
        // Fixed page size: page 3 with size 10, for example, asks the server for items 21 to 30.
        params.put("pageSize", 10);
        String url = "/PblTask/GetPblTaskList";
        if (state == 1) {
            url = "/PblTask/GetRelativePblTaskList";
        }
        // Each call takes a new sequence number. For example, if request 3 is in flight and a tab
        // click sends request 4, then when reply 3 arrives its seq 3 does not equal 4 and it is
        // dropped.
        final int seq = ++requestSeq;
        httpClient.post(url, params, new HttpBaseHandler<PageList<PblTask>>(this) {
            @Override
            public BaseResult<PageList<PblTask>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<PblTask>>>() {});
            }

            @Override
            public void onSuccess(PageList<PblTask> taskList, Header[] headers) {
                // A stale reply is ignored entirely, but onFinish has no such check, so it still
                // ends the refresh animation.
                if (seq != requestSeq) {
                    return;
                }
                if (page == 1) {
                    PblTaskListActivity.this.taskList.clear();
                }
                PblTaskListActivity.this.taskList.addAll(taskList.getList());
                PblTaskListActivity.this.mAdapter.notifyDataSetChanged();
                if (page == 1) {
                    // After a first-page load the list scrolls back to the top, so a new search or
                    // tab does not keep the old scroll position.
                    listview.setSelection(0);
                }
                // Example: page 1 returns 10 items, so page becomes 2. If page 2 then returns
                // nothing while the list already has items, a completion toast appears and page
                // stays at 2, so the next load more asks for page 2 again.
                if (!taskList.getList().isEmpty()) {
                    page++;
                } else if (!PblTaskListActivity.this.taskList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                // The empty view is chosen by the whole accumulated list, not by this reply alone.
                if (PblTaskListActivity.this.taskList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the refresh or load-more animation on the layout through the base
                // activity's helper.
                PblTaskListActivity.this.finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pbl_task_list;
    }
}
