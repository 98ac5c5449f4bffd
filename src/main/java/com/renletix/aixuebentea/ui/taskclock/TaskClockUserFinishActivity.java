/*
 * Shows one user's task-clock feedback entries for a date range as a paged list with
 * pull-to-refresh and load-more. actionStart packs the task clock, user and both dates into the
 * intent, and initView reads them back before building the adapter and asking for the first page.
 * getData posts the four values plus the current page, and onSuccess either replaces the shared
 * feedbackList (page 1) or appends to it. The page counter advances only after a non-empty reply.
 * onFinish stops the refresh or load animation whether the request succeeds or not.
 */
package com.renletix.aixuebentea.ui.taskclock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.taskclock.TaskClockFeedbackListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.taskclock.TaskClock;
import com.renletix.aixuebentea.model.taskclock.TaskClockFeedback;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskClockUserFinishActivity extends BaseTitleBarActivity {
    /**
     * These four fields are set only from the intent extras in initView, and every getData request
     * sends all four.
     */
    TaskClock taskClock;
    User user;
    String startDate;
    String endDate;

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    private TaskClockFeedbackListAdapter adapter;
    private List<TaskClockFeedback> feedbackList = new ArrayList<>();
    /**
     * This is the 1-based index of the next page to request: pull-to-refresh resets it to 1, and
     * it grows only when a page comes back non-empty.
     */
    private int page = 1;


    public static void actionStart(Context context, TaskClock taskClock, User user, String startDate, String endDate) {
        Intent intent = new Intent(context, TaskClockUserFinishActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, taskClock);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, user);
        intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_START_DATE, startDate);
        intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_END_DATE, endDate);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taskclock_user_finish;
    }

    @Override
    protected String getPageTitle() {
        return user.getName() + " - 打卡详细";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extra keys must match those written in actionStart, since a mismatch leaves the
        // field null.
        taskClock = (TaskClock) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        user = (User) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_USER);
        startDate = getIntent().getStringExtra(ConstantsUtil.BUNDLE_EVALUATE_START_DATE);
        endDate = getIntent().getStringExtra(ConstantsUtil.BUNDLE_EVALUATE_END_DATE);

        initRefreshLayout();
        getData();
    }

    private void initRefreshLayout() {
        // The adapter holds feedbackList itself, so onSuccess changes that list in place and then
        // notifies the adapter.
        adapter = new TaskClockFeedbackListAdapter(this, taskClock, feedbackList);
        listview.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the current page value, which already points past the last page
                // that loaded.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        // These calls block touches on the list while a request runs, so the list is not used
        // while its backing list is being cleared or extended.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is registered on every resume and removed only on destroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("taskClockId", taskClock.getId());
        params.put("UserId", user.getId());
        params.put("ClockStartDate", startDate);
        params.put("ClockEndDate", endDate);
        params.put("pageIndex", page);
        // Pages hold 10 entries each.
        params.put("pageSize", 10);
        httpClient.post("/taskClock/GetUserFeedbackDetail", params, new HttpBaseHandler<PageList<TaskClockFeedback>>(this){
            @Override
            public BaseResult<PageList<TaskClockFeedback>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<TaskClockFeedback>>>() {});
            }

            @Override
            public void onSuccess(PageList<TaskClockFeedback> result, Header[] headers) {
                // Example: refresh returns 10 items, which replace the list and set page to 2.
                // Load-more then returns 3, which are appended and set page to 3. A further
                // load-more returns 0 items, so page stays 3 and the toast appears.
                if (page == 1) {
                    feedbackList.clear();
                }
                feedbackList.addAll(result.getList());
                adapter.notifyDataSetChanged();

                if (!result.getList().isEmpty()) {
                    page++;
                } else {
                    // The finished toast appears only when earlier pages exist, so an empty first
                    // page shows the empty state with no toast.
                    if (!feedbackList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // This is decided by the whole accumulated list, not just the latest page.
                if(feedbackList.size() == 0) {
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
