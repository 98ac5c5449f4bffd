/*
 * Shows a paged, filterable list of students for one PBL task. initView reads the task and sets up
 * the adapter and the pull-to-refresh handlers. initGroup then fetches the task's groups with
 * their sub-groups, builds group tabs and sub-group chips, and only then makes the first student
 * request. Tab taps, chip taps, the search action, refresh and load-more all go through getData.
 * getData builds its filters from the shared fields groupId, selectSubGroupId, the search text and
 * page. Filter changes reset page to 1 so the reply replaces the list, while load-more keeps page
 * so the reply is appended.
 */
package com.renletix.aixuebentea.ui.pbltask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.renletix.aixuebentea.adapter.pbltask.PblTaskUserAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.group.SubGroup;
import com.renletix.aixuebentea.model.pbltask.PblTask;
import com.renletix.aixuebentea.model.pbltask.PblTaskUser;
import com.renletix.aixuebentea.model.task.TaskGroup;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.widget.newv.GroupTabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PblTaskReportActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    @Bind(R.id.hsvSubGroup)
    HorizontalScrollView hsvSubGroup;
    @Bind(R.id.llSubGroup)
    LinearLayout llSubGroup;
    @Bind(R.id.etSearch)
    EditText etSearch;

    private PblTask pblTask;
    private LayoutInflater inflater;
    private PblTaskUserAdapter mAdapter;

    /**
     * The 1-based page to request next. A non-empty reply advances it, and every filter change or
     * refresh resets it to 1.
     */
    private int page = 1;
    /**
     * Incremented for every student request. Only the reply to the latest request is applied.
     */
    private int requestSeq = 0;
    /**
     * A value of 0 means requests carry no group filter. With more than one group it holds the
     * first or the tapped group. With exactly one group it stays 0, and that group's sub-groups
     * are still offered as chips.
     */
    private long groupId = 0L;

    private List<PblTaskUser> studentList = new ArrayList<PblTaskUser>();
    private List<TaskGroup> taskGroupList = new ArrayList<TaskGroup>();
    private List<SubGroup> subGroupList = new ArrayList<SubGroup>();
    /**
     * A value of 0 means no sub-group chip is selected, so no subGroupId is sent.
     */
    private long selectSubGroupId = 0L;

    public static void actionStart(Context context, PblTask pblTask) {
        Intent intent = new Intent(context, PblTaskReportActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, pblTask);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return pblTask.getName() + " - " + getString(R.string.pbl_task_report);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pbl_task_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        pblTask = (PblTask) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);

        inflater = LayoutInflater.from(this);

        initRefreshLayout();

        initGroup();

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
                // A new search must start from page 1 so its results replace the current list.
                // Returning true consumes the action, and any other editor action falls through to
                // the default handling.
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

    private void initRefreshLayout() {
        mAdapter = new PblTaskUserAdapter(this, studentList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1. Load-more reuses page, which the previous
                // non-empty reply already advanced to the next page.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // These settings block interaction with the list while a reload or load-more is running,
        // so rows are not tapped while the list is being replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    private void initGroup() {
        RequestParams p = new RequestParams();
        p.put("taskId", pblTask.getId());
        httpClient.get("/pblTask/GetTaskGroupWithSubGroup", p, new HttpBaseHandler<List<TaskGroup>>(this) {
            @Override
            public BaseResult<List<TaskGroup>> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<List<TaskGroup>>>() {
                });
            }

            @Override
            public void onSuccess(List<TaskGroup> object, Header[] headers) {
                taskGroupList.clear();
                taskGroupList.addAll(object);
                llGroup.removeAllViews();
                // Group tabs appear only when there are at least two groups. The first group is
                // preselected: its id becomes groupId and its sub-groups fill the chip row before
                // the tab view is built with that id.
                if (taskGroupList != null && taskGroupList.size() > 1) {
                    List<Group> groupList = new ArrayList<Group>();
                    for (int i = 0; i < taskGroupList.size(); i++) {
                        TaskGroup taskGroup = taskGroupList.get(i);
                        groupList.add(new Group(taskGroup));
                        // For groups [G1, G2, G3], groupId becomes G1's id and G1's sub-groups are
                        // shown. G2 and G3 are only turned into tabs.
                        if (i == 0) {
                            groupId = taskGroup.getGroupId();
                            if (taskGroup.getSubGroupList() != null) {
                                subGroupList.addAll(taskGroup.getSubGroupList());
                            }
                            initSubGroup();
                        }
                    }
                    GroupTabView groupTabView = new GroupTabView(mContext, groupList, groupId, true, new GroupTabView.ITabClickListener() {
                        @Override
                        public void onClick(Group group) {
                            // Switching groups clears the sub-group selection and rebuilds the
                            // chips from the matching group's sub-groups. If the group has none,
                            // the chip row is hidden. The list then reloads from page 1.
                            groupId = group.getId();
                            subGroupList.clear();
                            selectSubGroupId = 0L;
                            for (TaskGroup item : taskGroupList) {
                                if (item.getGroupId() == groupId) {
                                    if (item.getSubGroupList() != null) {
                                        subGroupList.addAll(item.getSubGroupList());
                                    }
                                    break;
                                }
                            }
                            initSubGroup();
                            page = 1;
                            getData();
                        }
                    });
                    llGroup.addView(groupTabView);
                    llGroup.setVisibility(View.VISIBLE);
                } else {
                    // With zero or one group the tab bar is hidden. With exactly one group its
                    // sub-groups are still offered as chips.
                    llGroup.setVisibility(View.GONE);
                    if (taskGroupList.size() == 1) {
                        if (taskGroupList.get(0).getSubGroupList() != null) {
                            subGroupList.addAll(taskGroupList.get(0).getSubGroupList());
                        }
                        initSubGroup();
                    }
                }
                // The first student load waits until the groups arrive, so groupId and the chips
                // are already set when it is sent.
                getData();
            }
        });
    }

    /**
     * Rebuilds the chip row from subGroupList. Each chip stores its sub-group id as its view tag,
     * and the whole row is hidden when there are no sub-groups.
     */
    private void initSubGroup() {
        llSubGroup.removeAllViews();
        for (int i = 0; i < subGroupList.size(); i++) {
            final SubGroup subGroup = subGroupList.get(i);
            View view = inflater.inflate(R.layout.sub_group_tab_item, null);
            view.setTag(subGroup.getId());
            ((TextView) view.findViewById(R.id.tvTag)).setText(subGroup.getName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long tag = (long) v.getTag();
                    // Tapping the selected chip deselects it and removes the filter. Tapping
                    // another chip clears every chip's selected state and selects only that one.
                    // For chips 5 and 7 with 5 selected, tapping 7 sets the filter to 7, and
                    // tapping 7 again sets it to 0. Either way the list reloads from page 1.
                    if (tag == selectSubGroupId) {
                        selectSubGroupId = 0L;
                        v.setSelected(false);
                    } else {
                        selectSubGroupId = tag;
                        for (int i = 0; i < llSubGroup.getChildCount(); i++) {
                            llSubGroup.getChildAt(i).setSelected(false);
                        }
                        v.setSelected(true);
                    }
                    page = 1;
                    getData();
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

    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
        }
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
    }

    /**
     * Requests 10 students per page for the task. groupId and subGroupId are added only when they
     * are non-zero, and the search text only when it is non-empty.
     */
    private void getData() {
        RequestParams p = new RequestParams();
        p.put("taskId", pblTask.getId());
        p.put("pageIndex", page);
        p.put("pageSize", 10);

        if (groupId != 0L) {
            p.put("groupId", groupId);
        }
        if (selectSubGroupId != 0L) {
            p.put("subGroupId", selectSubGroupId);
        }

        if (StringUtil.isNotEmpty(etSearch.getText().toString())) {
            // The emptiness check uses the raw text, but the trimmed text is what gets sent.
            p.put("NameOrCode", etSearch.getText().toString().trim());
        }

        // Each request takes a new sequence number, and its reply is applied only if no newer
        // request has started since. For example, a chip tap sends request 3 while request 2 is
        // still pending; when reply 2 arrives later it is dropped, so the older filter's rows
        // never overwrite or mix with the new ones.
        final int seq = ++requestSeq;
        httpClient.post("/pblTask/GetTaskUser", p, new HttpBaseHandler<PageList<PblTaskUser>>(this) {
            @Override
            public BaseResult<PageList<PblTaskUser>> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<PageList<PblTaskUser>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<PblTaskUser> object, Header[] headers) {
                if (seq != requestSeq) {
                    return;
                }
                // A page-1 reply replaces the list; any later page is appended.
                if (page == 1) {
                    studentList.clear();
                }
                studentList.addAll(object.getList());
                mAdapter.notifyDataSetChanged();

                // An empty page marks the end of the data, so page stops advancing. The
                // end-of-data toast is shown only if rows are already listed, not when the filter
                // matched nothing.
                if (!object.getList().isEmpty()) {
                    page++;
                } else {
                    if (!studentList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The state is decided from the whole accumulated list, so an empty later page
                // still leaves the content visible.
                if (studentList.size() == 0) {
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

    /**
     * Passes the current group and the untrimmed search text along, so the detail screen receives
     * the same filters.
     */
    public void toDetail(PblTaskUser pblTaskUser) {
        PblTaskReportDetailActivity.actionStart(this, pblTaskUser, groupId, etSearch.getText().toString());
    }
}
