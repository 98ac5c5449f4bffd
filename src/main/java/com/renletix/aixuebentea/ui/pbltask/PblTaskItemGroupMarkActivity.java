/*
 * Lists the students of one PBL task item, split into those with and without peer evaluation, and
 * filters them by group, sub-group and a name-or-code keyword in a paged pull-to-refresh list.
 * initView reads the task item, sets up the list and calls initGroup. The groups response builds
 * the group and sub-group tabs and calls getCount, whose response rebuilds the two-state tab
 * control and calls getData. getData fetches one page and either replaces or extends the shared
 * student list. Group, sub-group and resume events reset page to 1 and state to "1", then call
 * getCount; search and tab changes call getData directly.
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
import com.renletix.aixuebentea.adapter.pbltask.PblTaskItemGroupMarkAdapter;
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

public class PblTaskItemGroupMarkActivity extends BaseTitleBarActivity {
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
    private PblTaskItemGroupMarkAdapter mAdapter;
    private PblTaskItem pblTaskItem;
    /**
     * Index of the next page to request; it starts at 1, advances after each non-empty page and
     * goes back to 1 for any fresh query.
     */
    private int page = 1;
    /**
     * Sequence number of the latest list request; only its response is applied.
     */
    private int dataRequestSeq = 0;
    /**
     * Zero means no group filter, and the groupId parameter is then left out of both requests.
     */
    private long groupId = 0;
    /**
     * "1" lists students with peer evaluation (IsMark true) and "0" those without, matching the
     * tab values.
     */
    private String state = "1";
    /**
     * Stays true until the first count response, so onResume does not reload while the first
     * initGroup chain is still running.
     */
    private boolean isFirst = true;
    private List<StudentMarkUser> studentMarkUserList = new ArrayList<>();
    private List<TaskGroup> taskGroupList = new ArrayList<>();
    private List<SubGroup> subGroupList = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Zero means no sub-group is selected, and the subGroupId parameter is then left out.
     */
    private long selectSubGroupId = 0;

    /**
     * The task item travels as a serializable extra under ConstantsUtil.BUNDLE, and initView reads
     * it back under the same key.
     */
    public static void actionStart(Context mContext, PblTaskItem pblTaskItem) {
        Intent intent = new Intent(mContext, PblTaskItemGroupMarkActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, pblTaskItem);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pbl_task_item_group_mark;
    }

    @Override
    protected String getPageTitle() {
        return pblTaskItem.getName() + " - " + getString(R.string.pbl_task_group_evaluate);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read first, because initGroup and every later request take their task ids from it.
        pblTaskItem = (PblTaskItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        inflater = LayoutInflater.from(this);
        initRefreshLayout();
        initGroup();
    }

    private void initRefreshLayout() {
        // The adapter gets the same list instance that getData clears and fills, so
        // notifyDataSetChanged shows those changes.
        mAdapter = new PblTaskItemGroupMarkAdapter(this, studentMarkUserList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
               // No reset here: page already points past the last non-empty page, so this appends
               // the next one.
               getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes onSuccess replace the rows instead of appending to
                // them.
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // The list is disabled while refreshing or loading, so rows that are about to be replaced
        // cannot be tapped.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    private void initGroup() {
        RequestParams params = new RequestParams();
        params.put("taskId", pblTaskItem.getTaskId());
        httpClient.get("/pblTask/GetTaskGroupWithSubGroup", params, new HttpBaseHandler<List<TaskGroup>>(this) {
            @Override
            public BaseResult<List<TaskGroup>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<TaskGroup>>>() {
                });
            }

            @Override
            public void onSuccess(List<TaskGroup> data, Header[] headers) {
                taskGroupList.clear();
                taskGroupList.addAll(data);
                // The group strip appears only with two or more groups. A single group hides the
                // strip but still shows its sub-groups. With no groups, groupId stays 0 and the
                // requests carry no group filter.
                if (taskGroupList != null && taskGroupList.size() > 1) {
                    for (int i = 0; i < taskGroupList.size(); i++) {
                        TaskGroup taskGroup = taskGroupList.get(i);
                        View v = inflater.inflate(R.layout.group_tab_item, null);
                        // The group id is stored as the tab's tag so the click handler can read it
                        // back.
                        v.setTag(taskGroup.getGroupId());
                        TextView tvTag = (TextView) v.findViewById(R.id.tvTag);
                        tvTag.setText(taskGroup.getGroupName());
                        // The first group starts selected; its id becomes the filter and its
                        // sub-groups fill the sub-group strip.
                        if (i == 0) {
                            groupId = taskGroup.getGroupId();
                            if (taskGroup.getSubGroupList() != null) {
                                subGroupList.addAll(taskGroup.getSubGroupList());
                            }
                            v.setSelected(true);
                            initSubGroup();
                        }
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Selection moves to the tapped tab only. The sub-groups are
                                // swapped for that group's own, and the counts and list are then
                                // reloaded.
                                groupId = (long) view.getTag();
                                for (int i = 0; i < llGroup.getChildCount(); i++) {
                                    View childAt = llGroup.getChildAt(i);
                                    childAt.setSelected(false);
                                }
                                view.setSelected(true);
                                subGroupList.clear();
                                // The old sub-group belongs to another group, so its filter is
                                // dropped.
                                selectSubGroupId = 0;
                                for (TaskGroup taskGroup : taskGroupList) {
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
                        llGroup.addView(v);
                    }
                    hsvGroup.setVisibility(View.VISIBLE);
                } else {
                    hsvGroup.setVisibility(View.GONE);
                    if (taskGroupList.size() == 1) {
                        if (taskGroupList.get(0).getSubGroupList() != null) {
                            subGroupList.addAll(taskGroupList.get(0).getSubGroupList());
                        }
                        initSubGroup();
                    }
                }
                // The counts are requested once the groups have been handled, so the first list
                // request already carries the default group id.
                getCount();
            }
        });
    }

    private void initSubGroup() {
        // Old tabs are removed first so that switching groups does not stack a second set.
        llSubGroup.removeAllViews();
        for (int i = 0; i < subGroupList.size(); i++) {
            SubGroup subGroup = subGroupList.get(i);
            View v = inflater.inflate(R.layout.sub_group_tab_item, null);
            v.setTag(subGroup.getId());
            TextView tvTag = (TextView) v.findViewById(R.id.tvTag);
            tvTag.setText(subGroup.getName());
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    long tag = (long) view.getTag();
                    // Tapping the selected sub-group again clears the filter; tapping another one
                    // selects only that one. For example, with 5 selected, tapping 5 gives 0 and
                    // tapping 7 gives 7.
                    if (tag == selectSubGroupId) {
                        selectSubGroupId = 0;
                        view.setSelected(false);
                    } else {
                        selectSubGroupId = tag;
                        for (int i = 0; i < llSubGroup.getChildCount(); i++) {
                            View childAt = llSubGroup.getChildAt(i);
                            childAt.setSelected(false);
                        }
                        view.setSelected(true);
                    }
                    page = 1;
                    state = "1";
                    getCount();
                }
            });
            llSubGroup.addView(v);
        }
        if (subGroupList.size() > 0) {
            hsvSubGroup.setVisibility(View.VISIBLE);
        } else {
            hsvSubGroup.setVisibility(View.GONE);
        }
    }

    private void initTabControlView(String[] items) {
        try {
            // The listener is detached first, so any selection change raised while the items are
            // replaced reaches no handler. getCount's response requests the list itself.
            mTabControlView.setOnTabSelectionChangedListener(null);
            // The values "1" and "0" are stored straight into state, so the first tab is the
            // with-evaluation list.
            mTabControlView.setItems(items, new String[]{"1", "0"});
            mTabControlView.setDefaultSelection(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTabControlView.setOnTabSelectionChangedListener(new TabControlView.OnTabSelectionChangedListener() {
            @Override
            public void newSelection(String title, String value) {
                // A tab change keeps the group, sub-group and keyword filters, switches only the
                // evaluation state and restarts paging.
                state = value;
                page = 1;
                getData();
            }
        });
    }

    @OnClick({R.id.imgSearch})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgSearch:
                // Search restarts paging with the current keyword but does not refresh the tab
                // counts.
                page = 1;
                getData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
        // Returning to the screen, for example from the detail page, reloads the counts and the
        // first page of the with-evaluation tab. The first resume is skipped because initGroup's
        // chain already loads them.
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

    /**
     * Sends the same task, group and sub-group filters as getData, but no keyword or state,
     * because the counts label both tabs.
     */
    private void getCount() {
        RequestParams params = new RequestParams();
        params.put("taskId", pblTaskItem.getTaskId());
        params.put("taskItemId", pblTaskItem.getId());
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        if (selectSubGroupId != 0) {
            params.put("subGroupId", selectSubGroupId);
        }
        httpClient.post("/pblTask/GetGroupMarkStudentCount", params, new HttpBaseHandler<PblTaskItemSelfMarkCount>(mContext) {
            @Override
            public BaseResult<PblTaskItemSelfMarkCount> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PblTaskItemSelfMarkCount>>() {
                });
            }
            @Override
            public void onSuccess(PblTaskItemSelfMarkCount data, Header[] headers) {
                // Cleared here so that every later onResume reloads.
                isFirst = false;
                try {
                    // getData runs only if building the labels and tabs throws nothing.
                    initTabControlView(new String[]{"有互评(" + data.getMarkCount() + ")", "无互评(" + data.getUnMarkCount() + ")"});
                    getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    //得到数据
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("taskId", pblTaskItem.getTaskId());
        params.put("taskItemId", pblTaskItem.getId());
        // Sent as a boolean: true when state is "1".
        params.put("IsMark", state.equals("1"));
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        if (selectSubGroupId != 0) {
            params.put("subGroupId", selectSubGroupId);
        }
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            // The keyword is sent trimmed.
            params.put("NameOrCode", etKey.getText().toString().trim());
        }
        // Each call takes a fresh number, and the handler compares it with the field when the
        // response arrives. For example, a refresh sends request 3 and a tab switch then sends 4;
        // when 3's response arrives the field holds 4, so 3 is dropped.
        final int requestSeq = ++dataRequestSeq;
        httpClient.post("/pblTask/GetGroupMarkStudentList", params, new HttpBaseHandler<PageList<StudentMarkUser>>(this) {
            @Override
            public BaseResult<PageList<StudentMarkUser>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<StudentMarkUser>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<StudentMarkUser> data, Header[] headers) {
                // A response superseded by a newer list request is ignored.
                if (requestSeq != dataRequestSeq) {
                    return;
                }
                // Page 1 replaces the rows; later pages are appended.
                if (page == 1) {
                    studentMarkUserList.clear();
                }
                studentMarkUserList.addAll(data.getList());
                mAdapter.notifyDataSetChanged();
                // The page advances only when rows came back, so the next load-more asks for the
                // same index again. An empty page after existing rows shows a toast instead.
                if (!data.getList().isEmpty()) {
                    page++;
                } else {
                    if (!studentMarkUserList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The empty view shows when no rows are held at all, not just when the last page
                // was empty.
                if (studentMarkUserList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            // This is not gated by the sequence check, so a superseded response also stops the
            // refresh or load indicator.
            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * Opens the detail screen for one student with the same task item; onResume reloads the counts
     * and the list on return.
     */
    public void toDetail(StudentMarkUser studentMarkUser) {
        PblTaskItemGroupMarkDetailActivity.actionStart(this, pblTaskItem, studentMarkUser);
    }
}
