/*
 * Lists, for one item of a project task, the students who have and have not self-evaluated, in
 * pages of ten, filtered by group, sub-group and a name-or-code search. Loading runs as a chain:
 * initView reads the task item, initGroup fetches the groups and builds the group and sub-group
 * rows, then getCount fetches both totals, rebuilds the status tabs and calls getData. A group or
 * sub-group change, or a return to the screen, restarts at getCount. The status tabs, search,
 * refresh and load-more call getData directly, and every request reads the shared fields page,
 * state, groupId and selectSubGroupId.
 */
package com.renletix.aixuebentea.ui.pbltask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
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
import com.renletix.aixuebentea.adapter.pbltask.PblTaskItemSelfMarkAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.group.SubGroup;
import com.renletix.aixuebentea.model.pbltask.PblTaskItem;
import com.renletix.aixuebentea.model.pbltask.PblTaskItemSelfMarkCount;
import com.renletix.aixuebentea.model.pbltask.StudentMarkUser;
import com.renletix.aixuebentea.model.task.TaskGroup;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.tabbar.TabControlView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PblTaskItemSelfMarkActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.tcv_select)
    TabControlView mTabControlView;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.hsvGroup)
    HorizontalScrollView hsvGroup;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    @Bind(R.id.hsvSubGroup)
    HorizontalScrollView hsvSubGroup;
    @Bind(R.id.llSubGroup)
    LinearLayout llSubGroup;
    @Bind(R.id.etKey)
    EditText etKey;

    /**
     * The adapter is given studentMarkUserList itself, so getData changes that list in place and
     * then calls notifyDataSetChanged.
     */
    private PblTaskItemSelfMarkAdapter mAdapter;
    private PblTaskItem pblTaskItem;
    /**
     * Next page to request, starting at 1; getData raises it only when a page comes back
     * non-empty, and every reset of the query sets it back to 1.
     */
    private int page = 1;
    /**
     * Sequence number of the latest list request; only its response is applied.
     */
    private int dataRequestSeq = 0;
    /**
     * Id of the chosen group, or 0 for no group filter; it also stays 0 when the task has one
     * group or none, so no groupId is sent then.
     */
    private long groupId = 0;
    /**
     * Status tab tag: "1" asks for students who have self-evaluated and "0" for those who have
     * not; getData sends it as the boolean IsMark.
     */
    private String state = "1";
    /**
     * Stays true until the first count response arrives, so onResume does not reload on the first
     * start, where initGroup already leads to getCount.
     */
    private boolean isFirst = true;
    private List<StudentMarkUser> studentMarkUserList = new ArrayList<>();
    private List<TaskGroup> taskGroupList = new ArrayList<>();
    private List<SubGroup> subGroupList = new ArrayList<>();
    /**
     * Chosen sub-group id, or 0 when none is chosen; reset to 0 whenever a group tab is tapped.
     */
    private long selectSubGroupId = 0;
    private LayoutInflater inflater;

    /**
     * The task item travels as a serializable extra that initView reads back under the same key.
     */
    public static void actionStart(Context context, PblTaskItem pblTaskItem) {
        Intent intent = new Intent(context, PblTaskItemSelfMarkActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, pblTaskItem);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pbl_task_item_self_mark;
    }

    @Override
    protected String getPageTitle() {
        return pblTaskItem.getName() + " - " + getString(R.string.pbl_task_self_evaluate);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must come before initGroup, whose request needs the task id.
        pblTaskItem = (PblTaskItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        inflater = LayoutInflater.from(this);
        initRefreshLayout();
        initGroup();
    }

    private void initRefreshLayout() {
        mAdapter = new PblTaskItemSelfMarkAdapter(this, studentMarkUserList);
        listview.setAdapter(mAdapter);
        // Refresh restarts at page 1, while load-more keeps the current value, which getData has
        // already moved past the last page that returned rows.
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
        // 下拉时内容跟随头部移动
        refreshLayout.setEnableHeaderTranslationContent(true);
        // 禁用刷新的时候滚动
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    private void initGroup() {
        RequestParams params = new RequestParams();
        params.put("taskId", pblTaskItem.getTaskId());
        // Group tabs are built only here, once per screen; each tab carries its group id as its
        // tag for the click handler.
        httpClient.get("/pblTask/GetTaskGroupWithSubGroup", params, new HttpBaseHandler<List<TaskGroup>>(this) {
            @Override
            public BaseResult<List<TaskGroup>> getBaseResult(String jsonString) {
                return JSON.parseObject(jsonString, new TypeReference<BaseResult<List<TaskGroup>>>(){});
            }

            @Override
            public void onSuccess(List<TaskGroup> taskGroupList, Header[] headers) {
                PblTaskItemSelfMarkActivity.this.taskGroupList.clear();
                PblTaskItemSelfMarkActivity.this.taskGroupList.addAll(taskGroupList);
                // With two or more groups a scrollable tab row is shown and the first group is
                // preselected: for groups with ids 5 and 8, groupId becomes 5 and the sub-groups
                // of group 5 fill the sub-group row.
                if (PblTaskItemSelfMarkActivity.this.taskGroupList != null && PblTaskItemSelfMarkActivity.this.taskGroupList.size() > 1) {
                    for (int i = 0; i < PblTaskItemSelfMarkActivity.this.taskGroupList.size(); i++) {
                        final TaskGroup taskGroup = PblTaskItemSelfMarkActivity.this.taskGroupList.get(i);
                        View view = inflater.inflate(R.layout.group_tab_item, null);
                        view.setTag(taskGroup.getGroupId());
                        TextView tvTag = (TextView) view.findViewById(R.id.tvTag);
                        tvTag.setText(taskGroup.getGroupName());
                        if (i == 0) {
                            groupId = taskGroup.getGroupId();
                            if (taskGroup.getSubGroupList() != null) {
                                subGroupList.addAll(taskGroup.getSubGroupList());
                            }
                            view.setSelected(true);
                            initSubGroup();
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A group tap clears the sub-group choice, finds that group's
                                // sub-groups by matching the tag against the stored groups, and
                                // restarts at getCount on the marked tab, because the totals
                                // depend on the group.
                                groupId = (long) view.getTag();
                                for (int i = 0; i < llGroup.getChildCount(); i++) {
                                    View child = llGroup.getChildAt(i);
                                    child.setSelected(false);
                                }
                                view.setSelected(true);
                                subGroupList.clear();
                                selectSubGroupId = 0;
                                for (TaskGroup taskGroup : PblTaskItemSelfMarkActivity.this.taskGroupList) {
                                    if (taskGroup.getGroupId() == groupId) {
                                        if (taskGroup.getSubGroupList() != null) {
                                            subGroupList.addAll(taskGroup.getSubGroupList());
                                        }
                                        break;
                                    }
                                }
                                initSubGroup();
                                page = 1;
                                state = "1";
                                getCount();
                            }
                        });
                        llGroup.addView(view);
                    }
                    hsvGroup.setVisibility(View.VISIBLE);
                } else {
                    // With exactly one group the row stays hidden and groupId stays 0, yet that
                    // group's sub-groups are still offered; with no groups initSubGroup is not
                    // called at all.
                    hsvGroup.setVisibility(View.GONE);
                    if (PblTaskItemSelfMarkActivity.this.taskGroupList.size() == 1) {
                        if (PblTaskItemSelfMarkActivity.this.taskGroupList.get(0).getSubGroupList() != null) {
                            subGroupList.addAll(PblTaskItemSelfMarkActivity.this.taskGroupList.get(0).getSubGroupList());
                        }
                        initSubGroup();
                    }
                }
                // Reached after each branch above, including when no groups came back, so the
                // totals and first list page load once the groups are in place.
                getCount();
            }
        });
    }

    private void initSubGroup() {
        // Old tabs are removed first so the row can be rebuilt each time the group changes.
        llSubGroup.removeAllViews();
        for (int i = 0; i < subGroupList.size(); i++) {
            SubGroup subGroup = subGroupList.get(i);
            View view = inflater.inflate(R.layout.sub_group_tab_item, null);
            view.setTag(subGroup.getId());
            TextView tvTag = (TextView) view.findViewById(R.id.tvTag);
            tvTag.setText(subGroup.getName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the selected tab clears the filter; tapping another deselects every
                    // tab before marking the new one, so at most one is selected. Example: with 12
                    // selected, tapping 12 sets the id back to 0 and drops subGroupId, while
                    // tapping 15 makes 15 the filter.
                    long subGroupId = (long)view.getTag();
                    // 再次点击已选中的小组则取消筛选
                    if (subGroupId == selectSubGroupId) {
                        selectSubGroupId = 0;
                        view.setSelected(false);
                    } else {
                        selectSubGroupId = subGroupId;
                        for (int i = 0; i < llSubGroup.getChildCount(); i++) {
                            View child = llSubGroup.getChildAt(i);
                            child.setSelected(false);
                        }
                        view.setSelected(true);
                    }
                    // Either way the totals change, so the query restarts from getCount.
                    page = 1;
                    state = "1";
                    getCount();
                }
            });
            llSubGroup.addView(view);
        }
        if (subGroupList.size() > 0) {
            hsvSubGroup.setVisibility(View.VISIBLE);
        } else {
            hsvSubGroup.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
        // After the first totals have loaded, each return to this screen, such as from a student's
        // detail screen, reloads the totals and the first page on the marked tab.
        if (!isFirst) {
            page = 1;
            state = "1";
            getCount();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void initTabControlView(String[] titleArray) {
        try {
            // The listener is taken off while the items are replaced and the first tab is
            // selected, so any callback from that reset does not start a second getData beside the
            // one getCount issues; it is set again below.
            mTabControlView.setOnTabSelectionChangedListener(null);
            // Tags line up with state: the first tab is "1" for marked and the second "0" for
            // unmarked, so selecting tab 0 matches the "1" that every caller sets before getCount.
            mTabControlView.setItems(titleArray, new String[]{"1", "0"});
            mTabControlView.setDefaultSelection(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTabControlView.setOnTabSelectionChangedListener(new TabControlView.OnTabSelectionChangedListener() {
            @Override
            public void newSelection(String title, String tag) {
                // Switching tab changes only the status filter; the totals are not fetched again.
                state = tag;
                page = 1;
                getData();
            }
        });
    }

    @OnClick(R.id.imgSearch)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgSearch:
                // The search restarts at page 1 with the current text; getCount is not called and
                // sends no search key, so the tab totals do not follow the search.
                page = 1;
                getData();
                break;
        }
    }

    private void getCount() {
        RequestParams params = new RequestParams();
        params.put("taskId", pblTaskItem.getTaskId());
        params.put("taskItemId", pblTaskItem.getId());
        // Sends the same group and sub-group filters as getData, but no status, page or search
        // key, as one response carries both totals.
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        if (selectSubGroupId != 0) {
            params.put("subGroupId", selectSubGroupId);
        }
        httpClient.post("/pblTask/GetSelfMarkStudentCount", params, new HttpBaseHandler<PblTaskItemSelfMarkCount>(mContext) {
            @Override
            public BaseResult<PblTaskItemSelfMarkCount> getBaseResult(String jsonString) {
                return JSON.parseObject(jsonString, new TypeReference<BaseResult<PblTaskItemSelfMarkCount>>(){});
            }

            @Override
            public void onSuccess(PblTaskItemSelfMarkCount pblTaskItemSelfMarkCount, Header[] headers) {
                // Set on the first success, which lets later onResume calls reload.
                isFirst = false;
                try {
                    // The labels embed the totals, so 4 marked and 6 unmarked give tabs ending in
                    // (4) and (6).
                    String markCount = "已自评(" + pblTaskItemSelfMarkCount.getMarkCount() + ")";
                    String unMarkCount = "未自评(" + pblTaskItemSelfMarkCount.getUnMarkCount() +")";
                    initTabControlView(new String[]{markCount, unMarkCount});
                    getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("taskId", pblTaskItem.getTaskId());
        params.put("taskItemId", pblTaskItem.getId());
        // IsMark is true only for state "1".
        params.put("IsMark", state.equals("1"));
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        if (selectSubGroupId != 0) {
            params.put("subGroupId", selectSubGroupId);
        }
        // The text is tested untrimmed and sent trimmed.
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            params.put("NameOrCode", etKey.getText().toString().trim());
        }
        // Each call takes a new sequence number, so when a search and a tab switch overlap, only
        // the later response fills the list.
        final int requestSeq = ++dataRequestSeq;
        httpClient.post("/pblTask/GetSelfMarkStudentList", params, new HttpBaseHandler<PageList<StudentMarkUser>>(this) {
            @Override
            public BaseResult<PageList<StudentMarkUser>> getBaseResult(String jsonString) {
                return JSON.parseObject(jsonString, new TypeReference<BaseResult<PageList<StudentMarkUser>>>(){});
            }

            @Override
            public void onSuccess(PageList<StudentMarkUser> pageList, Header[] headers) {
                // A response superseded by a newer list request is ignored.
                if (requestSeq != dataRequestSeq) {
                    return;
                }
                // Page 1 replaces the list, later pages append to it.
                if (page == 1) {
                    studentMarkUserList.clear();
                }
                studentMarkUserList.addAll(pageList.getList());
                mAdapter.notifyDataSetChanged();
                // page moves on only when rows arrived, so the same page is asked for again on the
                // next load-more. Example: after two full pages of 10, page is 3; if page 3 comes
                // back empty, the toast shows and page stays 3.
                if (!pageList.getList().isEmpty()) {
                    page ++;
                } else {
                    if (!studentMarkUserList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The empty state depends on the whole list, not just the latest page.
                if (studentMarkUserList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Also runs for a superseded response, so the refresh or load-more spinner stops
                // even when its data was ignored.
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * Opens the detail screen for one student together with this task item.
     */
    public void toDetail(StudentMarkUser studentMarkUser) {
        PblTaskItemSelfMarkDetailActivity.actionStart(this, pblTaskItem, studentMarkUser);
    }
}
