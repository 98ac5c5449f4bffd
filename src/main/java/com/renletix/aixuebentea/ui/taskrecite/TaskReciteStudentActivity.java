/*
 * Shows one recite task's students with their mark counts as a paged list, with optional group
 * tabs and a name search. The task arrives in the launch intent. initView sets up the adapter and
 * pull-to-refresh, then initGroup fetches the groups, and that request's success builds the tabs
 * and starts the first list load. getData sends the page, group and name filters. Its response
 * fills the shared markUserList and moves the page counter, and requestSeq drops replies that a
 * newer request has superseded. A tab click, the search button or pull-to-refresh restarts from
 * page 1, and a broadcast receiver patches a single row's mark count.
 */
package com.renletix.aixuebentea.ui.taskrecite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import com.renletix.aixuebentea.adapter.taskrecite.TaskReciteStudentAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.taskrecite.TaskRecite;
import com.renletix.aixuebentea.model.taskrecite.TaskReciteGroup;
import com.renletix.aixuebentea.model.taskrecite.TaskReciteUser;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.taskrecite.receiver.TaskReciteStudentMarkRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskReciteStudentActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {
    public static final int REQ_MARK = 1001;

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
    @Bind(R.id.etKey)
    EditText etKey;

    private TaskRecite taskRecite;
    private TaskReciteStudentMarkRefreshReceiver markRefreshReceiver;
    private TaskReciteStudentAdapter mAdapter;
    /**
     * Holds the next page to request. It is reset to 1 for a fresh load and advanced only when a
     * page comes back with rows.
     */
    private int page = 1;
    /**
     * Each getData call increments this value. A response is applied only if the number it
     * captured still equals it.
     */
    private int requestSeq = 0;
    private LayoutInflater inflater;
    /**
     * A value of 0 means no group filter, so no groupId parameter is sent.
     */
    private long groupId = 0;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<TaskReciteUser> markUserList = new ArrayList<>();

    public static void actionStart(Context context, TaskRecite taskRecite) {
        Intent intent = new Intent(context, TaskReciteStudentActivity.class);
        // The task must be Serializable, because initView reads it back with getSerializableExtra.
        intent.putExtra(ConstantsUtil.BUNDLE, taskRecite);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // taskRecite must already be set by initView when the title is requested. Otherwise this
        // dereferences null.
        return taskRecite.getName() + " - 背诵情况";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taskrecite_student;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This is read first because the adapter, the group request and every list request use it.
        taskRecite = (TaskRecite) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        inflater = LayoutInflater.from(this);

        initRefreshLayout();
        initGroup();

        listview.setOnItemClickListener(this);
        markRefreshReceiver = TaskReciteStudentMarkRefreshReceiver.register(this, new TaskReciteStudentMarkRefreshReceiver.IOnTaskReciteMarkRefreshListener() {
            @Override
            public void onRefresh(int position, int markCount) {
                // position must be a valid index into markUserList, otherwise get throws.
                markUserList.get(position).setMarkCount(markCount);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initRefreshLayout() {
        mAdapter = new TaskReciteStudentAdapter(this, markUserList, taskRecite);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more reuses the current page, which already points past the last page that
                // returned rows.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The old rows stay visible until the page-1 response arrives and clears them.
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Content is disabled during a refresh or load so the list cannot be used while a request
        // is in flight.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    private void initGroup() {
        RequestParams params = new RequestParams();
        params.put("id", taskRecite.getId());
        httpClient.get("/taskrecite/GetTaskReciteGroupList", params, new HttpBaseHandler<List<TaskReciteGroup>>(this) {
            @Override
            public BaseResult<List<TaskReciteGroup>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<TaskReciteGroup>>>() {
                });
            }

            @Override
            public void onSuccess(final List<TaskReciteGroup> result, Header[] headers) {
                // Tabs are built only for two or more groups. For example, with a single group the
                // bar is hidden, groupId stays 0, and the list is unfiltered.
                if (result != null && result.size() > 1) {
                    for (int i = 0; i < result.size(); i++) {
                        TaskReciteGroup group = result.get(i);
                        View view = inflater.inflate(R.layout.group_tab_item, null);
                        // The tag carries the group id that the click handler reads back.
                        view.setTag(group.getGroupId());
                        TextView tv = (TextView) view.findViewById(R.id.tvTag);
                        tv.setText(group.getGroupName());
                        // The first tab is preselected, and its id is used for the first list
                        // load.
                        if (i == 0) {
                            groupId = group.getGroupId();
                            view.setSelected(true);
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                groupId = (long) v.getTag();
                                // Clearing every child before selecting the clicked one leaves
                                // exactly one tab highlighted.
                                for (int i = 0; i < llGroup.getChildCount(); i++) {
                                    View viewItem = llGroup.getChildAt(i);
                                    viewItem.setSelected(false);
                                }
                                v.setSelected(true);
                                page = 1;
                                getData();
                            }
                        });
                        llGroup.addView(view);
                    }
                    hsvGroup.setVisibility(View.VISIBLE);
                } else {
                    hsvGroup.setVisibility(View.GONE);
                }
                // The first list load is started only from here, so it runs only after the group
                // request succeeds.
                getData();
            }
        });
    }

    @OnClick({R.id.imgSearch})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgSearch:
                // The search restarts paging so the name filter applies from the first page.
                page = 1;
                getData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
        // This releases the receiver registered in initView.
        TaskReciteStudentMarkRefreshReceiver.unregister(this, markRefreshReceiver);
    }

    private void getData() {
        // This request's number is captured so its response can be compared with the latest
        // requestSeq.
        final int seq = ++requestSeq;
        RequestParams params = new RequestParams();
        params.put("taskId", taskRecite.getId());
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        // The name filter is added only when the field is non-empty, and the value is sent
        // trimmed.
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            params.put("UserName", etKey.getText().toString().trim());
        }

        httpClient.post("/taskrecite/GetMarkStudentList", params, new HttpBaseHandler<PageList<TaskReciteUser>>(this) {
            @Override
            public BaseResult<PageList<TaskReciteUser>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<TaskReciteUser>>>() {
                });
            }

            @Override
            public void onSuccess(final PageList<TaskReciteUser> result, Header[] headers) {
                // Only the most recent request may change the list.
                if (seq != requestSeq) {
                    return;
                }
                // Only a first-page response replaces the list. Later pages append.
                if (page == 1) {
                    markUserList.clear();
                }
                markUserList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                // An empty page leaves page unchanged, so the next load-more asks for it again.
                // For example, after pages 1 and 2 each return 10 rows, page is 3; if page 3 is
                // empty, the toast shows and page stays 3.
                if (result.getList().isEmpty()) {
                    if (!markUserList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                } else {
                    page++;
                }
                // The stateful layout switches on the accumulated list, not on this page alone. An
                // empty page 1 therefore shows the empty state.
                if (markUserList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                // The sequence check is only in onSuccess, so the refresh and load indicators are
                // also closed here for superseded requests.
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}
