/*
 * Lists the marking feedback of one recitation task, ten rows per page, optionally filtered by a
 * user name typed into etKey. page holds the next page to request: pull-to-refresh and the search
 * icon reset it to 1, load-more reuses it, and getData's reply advances it after each non-empty
 * page. A page-1 reply replaces the list, and later pages append to it. When another screen
 * returns with REQ_MARK, the row at the returned position gets the new mark time and show flag in
 * place.
 */
package com.renletix.aixuebentea.ui.taskrecite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.taskrecite.TaskReciteFeedbackAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.taskrecite.TaskRecite;
import com.renletix.aixuebentea.model.taskrecite.TaskReciteFeedback;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskReciteFeedbackActivity extends BaseTitleBarActivity {
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.etKey)
    EditText etKey;
    /**
     * Request code that onActivityResult accepts for a returned mark; results with other codes are
     * ignored.
     */
    public static final int REQ_MARK = 1001;

    TaskRecite taskRecite;
    private TaskReciteFeedbackAdapter mAdapter;
    /**
     * Next page to fetch, starting at 1. For example, after page 1 returns ten rows it becomes 2.
     * An empty reply leaves it unchanged, so load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Backing list shared with mAdapter. Only getData's reply and onActivityResult change it, each
     * followed by notifyDataSetChanged.
     */
    private List<TaskReciteFeedback> taskReciteFeedbackList = new ArrayList<>();

    public static void actionStart(Context context, TaskRecite taskRecite) {
        Intent actionStartIntent = new Intent(context, TaskReciteFeedbackActivity.class);
        actionStartIntent.putExtra(ConstantsUtil.BUNDLE, taskRecite);
        context.startActivity(actionStartIntent);
    }

    @Override
    protected String getPageTitle() {
        return taskRecite.getName() + " - 批阅背诵任务";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taskrecite_feedback;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        taskRecite = (TaskRecite)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initRefreshLayout();
        getData();
    }

    private void initRefreshLayout() {
        mAdapter = new TaskReciteFeedbackAdapter(this, taskReciteFeedbackList);
        listview.setAdapter(mAdapter);
        // Load-more leaves page alone because it already points past the last loaded page. Refresh
        // resets it so the reply replaces the list.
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
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Blocking touches on the list during refresh and load-more keeps rows from being tapped
        // while the list is replaced or extended.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @OnClick(R.id.imgSearch)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgSearch:
                // Resetting to page 1 makes the filtered result replace the list and makes any
                // pending reply for a later page stale.
                page = 1;
                getData();
                break;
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

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("taskId", taskRecite.getId());
        // The page at send time is captured so onSuccess can compare it with page, which a refresh
        // or search may have changed meanwhile.
        final int reqPage = page;
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // The name filter is sent, trimmed, only when the box holds text; otherwise all feedback
        // for the task is requested.
        if(StringUtil.isNotEmpty(etKey.getText().toString()))
        {
            params.put("UserName", etKey.getText().toString().trim());
        }
        httpClient.post("/taskrecite/GetMarkFeedbackList", params, new HttpBaseHandler<PageList<TaskReciteFeedback>>(this) {
            @Override
            public BaseResult<PageList<TaskReciteFeedback>> getBaseResult(String resultJson) {
                return JSON.parseObject(resultJson, new TypeReference<BaseResult<PageList<TaskReciteFeedback>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<TaskReciteFeedback> result, Header[] headers) {
                // A response for a page other than the one now expected is outdated and ignored.
                if (reqPage != page) {
                    return;
                }
                if(page==1)
                {
                    taskReciteFeedbackList.clear();
                }
                taskReciteFeedbackList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                if(page==1)
                {
                    listview.setSelection(0);
                }
                // An empty page means there is nothing more to load. The toast appears only when
                // earlier rows exist, while an empty first page falls through to the empty state
                // below.
                if (result.getList().isEmpty()) {
                    if (!taskReciteFeedbackList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                } else {
                    page++;
                }
                if (taskReciteFeedbackList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh or load-more animation once the request is over.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQ_MARK) {
            // Assumes data is non-null and carries the feedback under ConstantsUtil.BUNDLE. The
            // position defaults to 0 and must index an existing row; for example, 3 updates the
            // fourth row. Only the mark time and show flag are copied, so the row's other fields
            // keep their list values.
            TaskReciteFeedback feedback = (TaskReciteFeedback) data.getSerializableExtra(ConstantsUtil.BUNDLE);
            int position = data.getIntExtra(ConstantsUtil.BUNDLE_POSITION, 0);
            taskReciteFeedbackList.get(position).setMarkTimeStr(feedback.getMarkTimeStr());
            taskReciteFeedbackList.get(position).setIsShow(feedback.isShow());
            mAdapter.notifyDataSetChanged();
        }
    }
}
