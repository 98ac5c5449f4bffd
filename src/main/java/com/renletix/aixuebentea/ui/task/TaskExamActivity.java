/*
 * Shows a paged list of users' exam entries for one Task, filterable by group and sub-group tabs.
 * initView reads the Task from the launching intent, wires the list adapter and pull-to-refresh,
 * and fetches the task's groups. When the groups arrive it builds the tab bars and requests the
 * first page. getData sends the current filters and page number, and each response is tagged with
 * a sequence number so only the newest request changes the list. An entry's marked state is
 * updated in two ways: by a broadcast receiver that matches on user id, and by the result returned
 * for REQ_MARK.
 */
package com.renletix.aixuebentea.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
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
import com.renletix.aixuebentea.adapter.task.TaskExamUserListAdapter;
import com.renletix.aixuebentea.boardcastreceiver.TaskExamMarkRefreshReceiver;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.group.SubGroup;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.task.TaskExamUser;
import com.renletix.aixuebentea.model.task.TaskGroup;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskExamActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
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

    private LayoutInflater inflater;

    /**
     * Next page index to request: reset to 1 on refresh or on a filter change, and advanced only
     * after a non-empty page arrives.
     */
    private int page = 1;
    /**
     * Incremented once per getData call. A response whose captured number no longer equals this is
     * dropped. Example: page 2 is sent as sequence 3, then a group tap sends page 1 as sequence 4;
     * the late reply for 3 is ignored, so it cannot append to the new group's list.
     */
    private int requestSeq = 0;

    private TaskExamUserListAdapter mAdapter;

    private List<TaskExamUser> taskExamUserList = new ArrayList<>();
    private List<TaskGroup> taskGroupList = new ArrayList<>();
    private List<SubGroup> subGroupList = new ArrayList<>();
    private Task task;
    /**
     * Zero means "no filter" for both ids: getData leaves out the matching request parameter when
     * the value is 0.
     */
    private long groupId = 0;
    private long subGroupId = 0;

    TaskExamMarkRefreshReceiver taskExamMarkRefreshReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_exam;
    }

    /**
     * The Task goes in under ConstantsUtil.BUNDLE. initView reads it back with
     * getSerializableExtra and a cast, and the title and every request dereference it.
     */
    public static void actionStart(Context context, Task task) {
        Intent intent = new Intent(context, TaskExamActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Throws if task is null, so it relies on the Task extra supplied by actionStart.
        return task.getName() + " - " + getString(R.string.exam_info);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must come before initGroup, because the group request and every later list request use
        // task.getId().
        task = (Task) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        inflater = LayoutInflater.from(this);
        initRefreshLayout();
        initGroup();
        // When a mark-refresh broadcast names a user, the first loaded entry with that id is
        // flagged as marked. The loop stops at the first match, and nothing happens if that user
        // is not on a loaded page.
        taskExamMarkRefreshReceiver = TaskExamMarkRefreshReceiver.register(this, new TaskExamMarkRefreshReceiver.IOnTaskExamRefreshListener() {
            @Override
            public void onTaskExamRefresh(long userId) {
                for (TaskExamUser taskExamUser : taskExamUserList) {
                    if (taskExamUser.getUserId() == userId) {
                        taskExamUser.setIsMark(true);
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Drops whatever actions the base title bar added and leaves the single summary action.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.exam_summary_info)) {
            @Override
            public void performAction(View view) {
                TaskExamSummaryActivity.actionStart(TaskExamActivity.this, task);
            }
        });
    }

    private void initRefreshLayout() {
        mAdapter = new TaskExamUserListAdapter(this, taskExamUserList);
        listview.setAdapter(mAdapter);
        // Load-more reuses page, which the last successful non-empty response already advanced;
        // refresh resets page to 1, so that response replaces the list instead of appending to it.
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
        // Blocks touches on the list while a refresh or load is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    private void initGroup() {
        RequestParams params = new RequestParams();
        params.put("id", task.getId());
        // The first list request is made from this request's onSuccess, so the list stays empty
        // until the groups arrive, unless the user pulls to refresh.
        httpClient.get("/task/GetTaskGroupList", params, new HttpBaseHandler<List<TaskGroup>>(TaskExamActivity.this) {
            @Override
            public BaseResult<List<TaskGroup>> getBaseResult(String res) {
                return JSON.parseObject(res, new TypeReference<BaseResult<List<TaskGroup>>>() {
                });
            }

            @Override
            public void onSuccess(List<TaskGroup> obj, Header[] headers) {
                taskGroupList.clear();
                taskGroupList.addAll(obj);
                // Group tabs appear only with two or more groups. With exactly one group the bar
                // is hidden and groupId stays 0, so no groupId is sent, but that group's
                // sub-groups still get tabs. With none, both bars stay hidden.
                if (taskGroupList != null && taskGroupList.size() > 1) {
                    for (int i = 0; i < taskGroupList.size(); i++) {
                        TaskGroup taskGroup = taskGroupList.get(i);
                        View tabView = inflater.inflate(R.layout.group_tab_item, null);
                        // The tag holds the group id; the click handler unboxes it as a long to
                        // switch filters.
                        tabView.setTag(taskGroup.getGroupId());
                        ((TextView) tabView.findViewById(R.id.tvTag)).setText(taskGroup.getGroupName());
                        // The first tab starts selected, and its id and sub-groups are in place
                        // before the getData call at the end of this method.
                        if (i == 0) {
                            groupId = taskGroup.getGroupId();
                            tabView.setSelected(true);
                            if (taskGroup.getSubGroupList() != null) {
                                subGroupList.addAll(taskGroup.getSubGroupList());
                            }
                            initSubGroup();
                        }
                        tabView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A group tap selects only the tapped tab and clears the sub-group
                                // filter to 0. It then rebuilds the sub-group tabs from the chosen
                                // group's list and reloads from page 1.
                                groupId = (long) view.getTag();
                                for (int i = 0; i < llGroup.getChildCount(); i++) {
                                    llGroup.getChildAt(i).setSelected(false);
                                }
                                view.setSelected(true);
                                subGroupList.clear();
                                subGroupId = 0;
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
                                getData();
                            }
                        });
                        llGroup.addView(tabView);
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
                getData();
            }
        });
    }

    private void initSubGroup() {
        // Old tabs are removed first because this runs again on every group change. No new tab
        // starts selected, matching subGroupId being 0 after a group switch.
        llSubGroup.removeAllViews();
        for (int i = 0; i < subGroupList.size(); i++) {
            SubGroup subGroup = subGroupList.get(i);
            View tabView = inflater.inflate(R.layout.sub_group_tab_item, null);
            tabView.setTag(subGroup.getId());
            ((TextView) tabView.findViewById(R.id.tvTag)).setText(subGroup.getName());
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the selected sub-group again clears the filter: with subGroupId 5,
                    // tapping tag 5 sets it to 0 and deselects. Tapping tag 7 instead selects 7
                    // alone. Either way the list reloads from page 1.
                    long tempSubGroupId = (long) view.getTag();
                    if (subGroupId == tempSubGroupId) {
                        subGroupId = 0;
                        view.setSelected(false);
                    } else {
                        subGroupId = tempSubGroupId;
                        for (int i = 0; i < llSubGroup.getChildCount(); i++) {
                            llSubGroup.getChildAt(i).setSelected(false);
                        }
                        view.setSelected(true);
                    }
                    page = 1;
                    getData();
                }
            });
            llSubGroup.addView(tabView);
        }
        // The sub-group bar is shown only when the current group has sub-groups.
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
        // Pairs with the register call in initView, so the listener is not called after the
        // activity is destroyed.
        TaskExamMarkRefreshReceiver.unregister(this, taskExamMarkRefreshReceiver);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("taskId", task.getId());
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        if (subGroupId != 0) {
            params.put("subGroupId", subGroupId);
        }
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // page can change before the reply arrives, so the page and sequence number at send time
        // are captured for the callback.
        final int reqPage = page;
        final int reqSeq = ++requestSeq;
        httpClient.post("/task/GetExamUserList", params, new HttpBaseHandler<PageList<TaskExamUser>>(this) {
            @Override
            public BaseResult<PageList<TaskExamUser>> getBaseResult(String res) {
                return JSON.parseObject(res, new TypeReference<BaseResult<PageList<TaskExamUser>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<TaskExamUser> obj, Header[] headers) {
                if (reqSeq != requestSeq) {
                    return;
                }
                // A page-1 reply replaces the list; later pages append.
                if (reqPage == 1) {
                    taskExamUserList.clear();
                }
                taskExamUserList.addAll(obj.getList());
                mAdapter.notifyDataSetChanged();
                // An empty page leaves page unchanged, so the next load-more asks for the same
                // page again. The end-of-data toast appears only when some entries are already
                // shown.
                if (!obj.getList().isEmpty()) {
                    page = reqPage + 1;
                } else {
                    if (!taskExamUserList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The empty state is chosen from the whole accumulated list, not from the last
                // page alone.
                if (taskExamUserList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh or load-more indicator. This is separate from the
                // stale-response check in onSuccess, so dropped replies still end the animation.
                finishRefresh(refreshLayout);
            }
        });
    }

    public void toDetail(TaskExamUser taskExamUser) {
        // Passes the current groupId, which is 0 when only one group exists or none at all.
        TaskExamDetailActivity.actionStart(mContext, taskExamUser, groupId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_MARK) {
                // A missing position becomes -1. The bounds check against the adapter count skips
                // positions that no longer fit the list, for example after a refresh shortened it.
                int position = data.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                boolean isMarkFinish = data.getBooleanExtra(ConstantsUtil.BUNDLE_MARK_FINISH, false);
                if (position >= 0 && position < mAdapter.getCount()) {
                    if (isMarkFinish) {
                        taskExamUserList.get(position).setIsMark(true);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Request code that onActivityResult matches to apply a returned mark result.
     */
    public static final int REQ_MARK = 1;
}
