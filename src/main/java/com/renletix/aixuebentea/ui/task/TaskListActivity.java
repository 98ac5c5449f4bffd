/*
 * Shows tasks as a paged, searchable list split into published and unpublished tabs. A
 * pull-to-refresh, a keyboard search, a new intent and a broadcast from TaskListEmptyReceiver each
 * call getCount, which rebuilds the tabs with their counts, then reset page to 1 and call getData.
 * getData fetches one page for the current state and fills taskList, which backs mAdapter.
 * Load-more calls getData alone, using the page already advanced by the last non-empty response.
 * The fields page and state and the search text are shared by every request, so each entry point
 * sets them before calling getData.
 */
package com.renletix.aixuebentea.ui.task;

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
import com.renletix.aixuebentea.adapter.task.TaskAdapter;
import com.renletix.aixuebentea.boardcastreceiver.TaskListEmptyReceiver;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.TabCount;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.taskclock.TaskClockListActivity;
import com.renletix.aixuebentea.ui.taskrecite.TaskReciteListActivity;
import com.renletix.aixuebentea.ui.taskvideo.TaskVideoListActivity;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskListActivity extends BaseActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.llTab)
    LinearLayout llTab;

    TabView tabView;

    private XUISimplePopup menuPopup;

    private TaskAdapter mAdapter;

    /**
     * Next page index to request; when it is 1, the next response replaces the list. getData
     * advances it only after a non-empty page arrives.
     */
    private int page = 1;
    /**
     * Selected tab: 0 requests published tasks and 1 requests unpublished ones, matching the
     * values "0" and "1" given to the tabs in initTabView.
     */
    private int state = 0;

    /**
     * Backing list shared with mAdapter. It is changed in place, and the adapter shows the change
     * once notifyDataSetChanged runs.
     */
    private List<Task> taskList = new ArrayList<>();
    private TaskListEmptyReceiver taskListEmptyReceiver;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TaskListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the list on a given tab. initView and onNewIntent read the value back and default to 0
     * when the extra is absent.
     */
    public static void actionStart(Context context, int state) {
        Intent intent = new Intent(context, TaskListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, state);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read before initRefreshLayout, because its autoRefresh starts the first load, which uses
        // state.
        state = getIntent().getIntExtra(ConstantsUtil.BUNDLE, 0);
        initTitleBar();
        initRefreshLayout();
        initMenuPopup();
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false so the EditText handles them normally. A
                // search reloads the counts and restarts at page 1 with the typed text.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getCount();
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch, etSearch);
                    return true;
                }
                return false;
            }
        });
        // The receiver is kept so that onDestroy can unregister it. Its callback does the same
        // full reload as pull-to-refresh.
        taskListEmptyReceiver = TaskListEmptyReceiver.register(this, new TaskListEmptyReceiver.OnTaskListEmptyListener() {
            @Override
            public void onTaskListEmpty() {
                getCount();
                page = 1;
                getData();
            }
        });
    }

    private void initMenuPopup() {
        List<AdapterItem> items = new ArrayList<>();
        items.add(new AdapterItem(getString(R.string.add_new_task)));
        items.add(new AdapterItem(getString(R.string.taskrecite)));
        // The video entry is added only when getLeaderGrade() is non-empty, so the menu has three
        // or four items and positions shift. The click handler therefore matches items by title,
        // not by position.
        if(PreferenceUtil.getLeaderGrade().size() > 0){
            items.add(new AdapterItem(getString(R.string.taskvideo)));
        }
        items.add(new AdapterItem(getString(R.string.task_clock)));


        menuPopup = new XUISimplePopup(this, items.toArray(new AdapterItem[items.size()]))
                .create(0, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                        if (item.getTitle().equals(getString(R.string.add_new_task))) {
                            TaskEditActivity.actionStart(TaskListActivity.this);
                        } else if (item.getTitle().equals(getString(R.string.taskrecite))) {
                            TaskReciteListActivity.actionStart(TaskListActivity.this);
                        } else if (item.getTitle().equals(getString(R.string.taskvideo))) {
                            TaskVideoListActivity.actionStart(TaskListActivity.this);
                        } else if (item.getTitle().equals(getString(R.string.task_clock))) {
                            TaskClockListActivity.actionStart(TaskListActivity.this);
                        }
                    }
                }).setHasDivider(true);
    }

    private void initRefreshLayout() {
        mAdapter = new TaskAdapter(this, taskList);
        listview.setAdapter(mAdapter);

        // Load-more requests the page held in page. Refresh reloads the counts and restarts at
        // page 1.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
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
        // List content is blocked while a request is in flight, so rows cannot be tapped between
        // the clear and the refill.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Starts the first refresh, which runs onRefresh and so loads both the counts and page 1.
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
        // The add icon shows menuPopup anchored to the tapped view. menuPopup is created later in
        // initView, which works because the action only runs on a tap.
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.add_2) {
            @Override
            public void performAction(View view) {
                menuPopup.show(view);
            }
        });
    }

    private void initTabView(int publish, int unPublish) {
        // The tabs are rebuilt from scratch on every count response so that they show fresh
        // counts. The tab whose value equals String.valueOf(state) is preselected.
        llTab.removeAllViews();
        List<SelectListItem> items = new ArrayList<>();
        items.add(new SelectListItem(getResources().getString(R.string.published), "0", publish));
        items.add(new SelectListItem(getResources().getString(R.string.un_publish), "1", unPublish));
        tabView = new TabView(mContext, items, String.valueOf(state), true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem item) {
                // Switching tabs changes the endpoint getData uses and restarts at page 1 without
                // reloading the counts.
                state = Integer.parseInt(item.getValue());
                page = 1;
                getData();
            }
        });
        llTab.addView(tabView);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent without the extra falls back to the published tab (0).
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
        TaskListEmptyReceiver.unregister(this, taskListEmptyReceiver);
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    private void getCount() {
        RequestParams param = new RequestParams();
        // Counts are filtered by the same trimmed search text as getData, so the tab numbers match
        // the list.
        param.put("NameOrTag", etSearch.getText().toString().trim());
        httpClient.post("/task/GetTaskCount", param, new HttpBaseHandler<TabCount>(this) {
            @Override
            public BaseResult<TabCount> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<TabCount>>() {
                });
            }

            @Override
            public void onSuccess(TabCount t, Header[] headers) {
                initTabView(t.getPublishCount(), t.getUnPublishCount());
            }
        });
    }

    private void getData() {
        RequestParams param = new RequestParams();
        param.put("NameOrTag", etSearch.getText().toString().trim());
        param.put("pageIndex", page);
        param.put("pageSize", 10);
        String action = "/task/GetTaskList";
        // A state of 1 selects the unreleased-task endpoint; any other value uses the regular
        // list.
        if (state == 1) {
            action = "/task/GetUnReleaseTaskList";
        }
        httpClient.post(action, param, new HttpBaseHandler<PageList<Task>>(this) {
            @Override
            public BaseResult<PageList<Task>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<Task>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Task> t, Header[] headers) {
                // On page 1 the old rows are cleared and the list scrolls to the top; later pages
                // are appended.
                if (page == 1) {
                    taskList.clear();
                }
                taskList.addAll(t.getList());
                mAdapter.notifyDataSetChanged();

                if (page == 1) {
                    listview.setSelection(0);
                }
                // For example, page 1 returns 10 tasks, so page becomes 2. A load-more that then
                // returns none leaves page at 2 and, because earlier rows exist, shows a toast. An
                // empty first page shows no toast.
                if (t.getList().isEmpty()) {
                    if (!taskList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                } else {
                    page = page + 1;
                }
                // The empty state is chosen from the whole accumulated list, not from this
                // response alone.
                if (taskList.size() == 0) {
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
}
