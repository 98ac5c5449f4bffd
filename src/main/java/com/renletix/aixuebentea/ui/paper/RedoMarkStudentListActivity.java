/*
 * Shows a paper's students for redo marking as a paged, searchable list, split into an unmarked
 * tab and a marked tab and optionally filtered by group. Start-up runs two chains: the refresh
 * layout's auto refresh loads page 1, while the group request builds the group tabs, then fetches
 * the counts that title the state tabs, then loads the list again. The fields page, state and
 * groupId and the search text are shared filters that every getData call reads, and each filter
 * change resets page to 1 before reloading. Tapping a student who has answered opens the marking
 * screen, and its result can reopen marking in landscape or portrait.
 */
package com.renletix.aixuebentea.ui.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.renletix.aixuebentea.adapter.paper.RedoMarkStudentListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.paper.AnswerUserCount;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.paper.PaperGroup;
import com.renletix.aixuebentea.model.paper.RedoMarkUser;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.widget.newv.GroupTabView;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class RedoMarkStudentListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Result codes that onActivityResult compares against to decide which orientation's marking
     * screen to reopen.
     */
    public static final int RESULT_LAND = 1001;
    public static final int RESULT_PORTRAIT = 1002;
    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.llTab)
    LinearLayout llTab;
    TabView tabView;
    private LayoutInflater inflater;
    /**
     * Next page to request: it starts at 1, every filter change resets it to 1, and it advances
     * only after a non-empty page arrives.
     */
    private int page = 1;
    /**
     * Status filter sent to the server; "1" and "2" are the values of the first and second state
     * tabs.
     */
    private String state = "1";
    /**
     * Zero means no group filter, so groupId is left out of both the count request and the list
     * request.
     */
    private long groupId = 0;
    private RedoMarkStudentListAdapter mAdapter;
    /**
     * Backing list shared with the adapter; getData clears it for page 1 and appends to it for
     * later pages.
     */
    private List<RedoMarkUser> markUserList = new ArrayList<>();
    private Paper paper;
    /**
     * Position returned by the marking screen, passed on when marking is reopened.
     */
    private int index = 0;

    /**
     * Static, so it is shared by all instances; onResume skips its reload while it is true, and
     * nothing in this class changes it.
     */
    public static boolean isRemark = false;
    /**
     * Stays true until the first count response arrives, so onResume does not reload before
     * start-up has fetched the counts.
     */
    private boolean isFirst = true;


    public static void actionStart(Context context, Paper paper) {
        Intent intent = new Intent(context, RedoMarkStudentListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paper);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mark_student_list;
    }


    @Override
    protected void initView(Bundle state) {
        // The paper is read first because the title bar, the adapter and every request use it.
        paper = (Paper) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        inflater = LayoutInflater.from(this);
        initTitleBar();
        initRefreshLayout();
        initGroup();
        listview.setOnItemClickListener(this);
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.clearFocus();
                showKeyBoard(view);
            }
        });
        // Only the search action reloads, from page 1 and with the current search text; returning
        // false lets other editor actions keep their default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch, etSearch);
                    return true;
                }
                return false;
            }
        });
    }

    protected void initTitleBar() {
        mTitleBar.setTitle(paper.getName()+"-"+getString(R.string.mark_paper));
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClicked();
            }
        });
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_home) {
            @Override
            public void performAction(View view) {
                onToHomeClicked();
            }
        });
    }

    private void initRefreshLayout() {
        mAdapter = new RedoMarkStudentListAdapter(this, markUserList, paper);
        listview.setAdapter(mAdapter);
        // Load more requests the current page, which getData has already advanced past the last
        // non-empty page; refresh restarts at page 1.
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
        refreshLayout.setEnableHeaderTranslationContent(true);
        // List touches are blocked while a refresh or a load is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Triggers onRefresh, which loads page 1 with the default filters.
        refreshLayout.autoRefresh();
    }

    private void initGroup() {
        RequestParams params = new RequestParams();
        params.put("id", paper.getId());
        httpClient.get("/paper/GetPaperGroupList", params, new HttpBaseHandler<List<PaperGroup>>(this) {

            @Override
            public BaseResult<List<PaperGroup>> getBaseResult(String resultJson) {
                return JSON.parseObject(resultJson, new TypeReference<BaseResult<List<PaperGroup>>>() {
                });
            }

            @Override
            public void onSuccess(List<PaperGroup> result, Header[] headers) {
                llGroup.removeAllViews();
                // Group tabs appear only when there is more than one group; with one group or none
                // the bar is hidden and groupId stays 0.
                if (result != null && result.size() > 1) {
                    List<Group> groupList = new ArrayList<Group>();
                    for (int i = 0; i < result.size(); i++) {
                        PaperGroup item = result.get(i);
                        groupList.add(new Group(item));
                    }
                    GroupTabView gtView = new GroupTabView(mContext, groupList, groupId, true, new GroupTabView.ITabClickListener() {
                        @Override
                        public void onClick(Group group) {
                            // Choosing a group resets to the first state tab and refetches the
                            // counts, because the counts depend on groupId and getCount rebuilds
                            // the tab titles before reloading the list.
                            groupId = group.getId();
                            page = 1;
                            state = "1";
                            getCount();
                        }
                    });
                    llGroup.addView(gtView);
                    llGroup.setVisibility(View.VISIBLE);
                } else {
                    llGroup.setVisibility(View.GONE);
                }
                // Counts are fetched whether or not the group tabs were shown, which continues the
                // start-up chain.
                getCount();
            }
        });
    }

    /**
     * Expects at least two titles; the tab values are fixed to "1" and "2", and the current state
     * is passed to TabView as its initial value.
     */
    private void initTabControlView(String[] itemArray) {
        llTab.removeAllViews();
        List<SelectListItem> lstItem = new ArrayList<>();
        lstItem.add(new SelectListItem(itemArray[0], "1"));
        lstItem.add(new SelectListItem(itemArray[1], "2"));
        tabView = new TabView(mContext, lstItem, state, true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem item) {
                // Switching tab keeps the group and search filters but restarts paging.
                state = item.getValue();
                page = 1;
                getData();
            }
        });
        llTab.addView(tabView);
    }

    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RedoMarkUser item = (RedoMarkUser) parent.getAdapter().getItem(position);
        // A student with status 0 gets a toast instead of the marking screen.
        if (item.getStatus() == 0) {
            CommonUtils.showToast("该学生未答题");
        } else {
            PaperRedoMarkNewActivity.actionStartForResult(this, paper, item, position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled; either result code reopens marking for the returned user
        // and index, RESULT_LAND through the landscape screen and RESULT_PORTRAIT through the
        // portrait one.
        if (requestCode == 1) {
            if (resultCode == RESULT_LAND) {
                RedoMarkUser userInfo = (RedoMarkUser) data.getSerializableExtra("userInfo");
                index = data.getIntExtra("index", 0);
                PaperRedoMarkLandNewActivity.actionStartForResult(this, paper, userInfo, index);
            }
            if (resultCode == RESULT_PORTRAIT) {
                RedoMarkUser userInfo = (RedoMarkUser) data.getSerializableExtra("userInfo");
                index = data.getIntExtra("index", 0);
                PaperRedoMarkNewActivity.actionStartForResult(this, paper, userInfo, index);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
        if (isRemark) {

        } else {
            // On each later resume, for example after returning from marking, counts and the list
            // reload from page 1 in the first state tab, keeping the group and search filters.
            if (!isFirst) {
                page = 1;
                state = "1";
                getCount();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void getCount() {
        RequestParams params = new RequestParams();
        params.put("paperId", paper.getId());
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        httpClient.post("/paper/GetRedoMarkStudentCount", params, new HttpBaseHandler<AnswerUserCount>(mContext) {

            @Override
            public BaseResult<AnswerUserCount> getBaseResult(String resultJson) {
                return JSON.parseObject(resultJson, new TypeReference<BaseResult<AnswerUserCount>>() {
                });
            }

            @Override
            public void onSuccess(AnswerUserCount result, Header[] headers) {
                try {
                    // Clearing isFirst here allows onResume to reload from now on.
                    isFirst = false;
                    // The first title carries getUnFinishCount and the second getFinishCount,
                    // matching state values "1" and "2"; the tab bar is rebuilt on each response
                    // so the counts stay current.
                    String[] tabTitles = new String[]{"未批阅(" + result.getUnFinishCount() + ")", "已批阅(" + result.getFinishCount() + ")"};
                    initTabControlView(tabTitles);
                    getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("paperId", paper.getId());
        params.put("status", state);
        // The page is captured so the response is applied to the page it asked for, even if page
        // changes before the response returns.
        final int requestPage = page;
        params.put("pageIndex", requestPage);
        params.put("pageSize", 10);
        if (groupId != 0) {
            params.put("groupId", groupId);
        }

        // The name filter is added only for non-empty text; the text is checked untrimmed and sent
        // trimmed.
        if (StringUtil.isNotEmpty(etSearch.getText().toString())) {
            params.put("StuName", etSearch.getText().toString().trim());
        }
        httpClient.post("/paper/GetRedoMarkStudentList", params, new HttpBaseHandler<PageList<RedoMarkUser>>(this) {

            @Override
            public BaseResult<PageList<RedoMarkUser>> getBaseResult(String resultJson) {
                return JSON.parseObject(resultJson, new TypeReference<BaseResult<PageList<RedoMarkUser>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<RedoMarkUser> result, Header[] headers) {
                // Example: if page 3 returns 10 students, page becomes 4; if page 4 then comes
                // back empty, page stays 4 and, since rows are already shown, a toast appears.
                if (requestPage == 1) {
                    markUserList.clear();
                }
                markUserList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();

                if (!result.getList().isEmpty()) {
                    page = requestPage + 1;
                } else {
                    if (!markUserList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The empty state shows only when no rows remain after this response, for example
                // when page 1 returns no results.
                if (markUserList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh or load-more animation once the request finishes.
                finishRefresh(refreshLayout);
            }
        });
    }
}
