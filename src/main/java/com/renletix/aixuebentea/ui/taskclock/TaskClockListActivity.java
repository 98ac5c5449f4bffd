/*
 * Shows a searchable, paged list of task clocks split into two tabs. It reloads on
 * pull-to-refresh, load-more, a search key, a tab change and a refresh broadcast. Every trigger
 * calls getData, which posts the trimmed search text, the tab as an isEnd flag and the current
 * page. The fields page, state and requestSeq are shared by all these callbacks. A response is
 * applied only while its sequence number still equals requestSeq, so a newer request always
 * supersedes older ones.
 */
package com.renletix.aixuebentea.ui.taskclock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import com.renletix.aixuebentea.adapter.taskclock.TaskClockAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.taskclock.TaskClock;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.taskclock.receiver.TaskClockRefreshReceiver;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskClockListActivity extends BaseActivity {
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

    private TaskClockAdapter mAdapter;
    /**
     * Selected tab: 0 or 1, taken from the tab item values. getData sends it as isEnd, which is
     * true for any nonzero value.
     */
    private int state = 0;
    /**
     * Next page to request, starting at 1. Every trigger except load-more resets it to 1, and it
     * grows by one after each non-empty page.
     */
    private int page = 1;
    /**
     * Counts the requests sent. Only the response to the latest request is applied.
     */
    private int requestSeq = 0;

    public static void actionStart(Context context){
        Intent intent = new Intent(context, TaskClockListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taskclock_list;
    }



    /**
     * The same list instance is handed to mAdapter, so getData's success callback edits it in
     * place and then notifies the adapter. Replacing it with a new list would leave the adapter
     * showing the old one.
     */
    private List<TaskClock> taskClockList = new ArrayList<>();
    /**
     * Registered in initView and unregistered in onDestroy.
     */
    TaskClockRefreshReceiver taskClockRefreshReceiver;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar();
        initTabView();
        initRefreshLayout();

        // showKeyBoard requests focus on the field again before asking the input method to show
        // the keyboard.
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
                // Only the search action is consumed. Returning false for any other action leaves
                // it to the default handling.
                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    //搜索并隐藏软键盘
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
        // A refresh broadcast reloads from page 1, so the list is replaced rather than extended.
        taskClockRefreshReceiver = TaskClockRefreshReceiver.register(this, new TaskClockRefreshReceiver.IOnTaskClockRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });
    }

    private void initTabView(){
        llTab.removeAllViews();
        List<SelectListItem> listItemList = new ArrayList<>();
        // Tab values "0" and "1" are what the click listener parses into state. The current state
        // is passed as a string when the TabView is built.
        SelectListItem item = new SelectListItem(getResources().getString(R.string.task_clock_start), "0");
        listItemList.add(item);
        item = new SelectListItem(getResources().getString(R.string.task_clock_end), "1");
        listItemList.add(item);
        tabView = new TabView(mContext, listItemList, String.valueOf(state), true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem item) {
                // Changing the tab resets paging so the other tab's results replace the list.
                state = Integer.parseInt(item.getValue());
                page = 1;
                getData();
            }
        });
        llTab.addView(tabView);
    }

    /**
     * 弹出键盘
     */
    @Override
    public void showKeyBoard(View v){
        // If no InputMethodManager is returned, the method does nothing, not even request focus.
        InputMethodManager mInputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputMethodManager != null){
            v.requestFocus();
            mInputMethodManager.showSoftInput(v , 0);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyBoard(View v){
        InputMethodManager mInputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputMethodManager != null){
            mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken() , 0);
        }
        // Runs whether or not a manager was found, so the search field always loses focus.
        etSearch.clearFocus();
    }

    private void initRefreshLayout() {
        mAdapter = new TaskClockAdapter(this, taskClockList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Keeps page as it is, so this requests the page after the last one that returned
                // data.
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Starts the first load: the refresh it triggers reaches onRefresh above, which calls
        // getData with page 1.
        refreshLayout.autoRefresh();
    }

    protected void initTitleBar() {
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLeftClicked();
            }
        });
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        // Clears existing actions first so exactly one add action appears on the title bar.
        mTitleBar.removeAllActions();
        // 右添加按钮
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.task_clock_add)) {
            @Override
            public void performAction(View view) {
                TaskClockAddActivity.actionStart(TaskClockListActivity.this);
            }
        });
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
        TaskClockRefreshReceiver.unregister(this, taskClockRefreshReceiver);
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()){
        }
    }

    private void getData(){
        // The number is captured per request, and onSuccess compares it with the field to detect
        // newer requests.
        final int seq = ++requestSeq;
        RequestParams params = new RequestParams();
        params.put("Name", etSearch.getText().toString().trim());
        params.put("isEnd", state != 0);
        params.put("pageIndex", page);
        // Fixed page size of 10 rows.
        params.put("pageSize", 10);
        httpClient.post( "/taskClock/GetTaskClockList", params, new HttpBaseHandler<PageList<TaskClock>>(this) {
            @Override
            public BaseResult<PageList<TaskClock>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<TaskClock>>>(){});
            }

            @Override
            public void onSuccess(PageList<TaskClock> pageList, Header[] headers) {
                // A response to an older request is ignored.
                if(seq != requestSeq){
                    return;
                }
                // Example: page 1 returns 10 rows, so the list is cleared and refilled with them
                // and page becomes 2. A load-more that then returns 0 rows appends nothing, leaves
                // page at 2 and shows the toast because the list is not empty.
                if(page==1){
                    taskClockList.clear();
                }
                taskClockList.addAll(pageList.getList());
                mAdapter.notifyDataSetChanged();
                if(page==1){
                    // On a first page the list scrolls back to the top.
                    listview.setSelection(0);
                }
                if(!pageList.getList().isEmpty()){
                    page++;
                }else {
                    // When a search or tab has no results at all, no toast is shown and the empty
                    // state is shown instead.
                    if(!taskClockList.isEmpty()){
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                if(taskClockList.size()==0){
                    mLlStateful.showEmpty();
                }else {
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
