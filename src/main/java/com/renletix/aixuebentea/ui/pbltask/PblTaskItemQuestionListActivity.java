/*
 * Shows a paged, searchable list of questions for one PBL task item, split into an unanswered tab
 * and an answered tab, each labelled with a count. The item arrives as an intent extra. `initView`
 * sets up the adapter and starts an automatic refresh, which loads page 1 through `getData`.
 * `onResume` fetches the two counts and then rebuilds the tabs. The fields `state` and `page` are
 * shared by the tab listener, the refresh listeners and the response handler. A result with
 * request code 1 removes one row locally.
 */
package com.renletix.aixuebentea.ui.pbltask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.pbltask.PblTaskItemQuestionAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.pbltask.PblTaskItem;
import com.renletix.aixuebentea.model.pbltask.PblTaskItemFeedbackCount;
import com.renletix.aixuebentea.model.task.TaskQuestion;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.tabbar.TabControlView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PblTaskItemQuestionListActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.tcv_select)
    TabControlView mTabControlView;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etKey)
    EditText etKey;

    /**
     * Next page to request, counted from 1. It is reset to 1 on refresh or tab change, and
     * advanced only after a page comes back with rows.
     */
    private int page = 1;
    /**
     * Tab value: "0" means unanswered and "1" means answered, matching the values given to the tab
     * control. It is sent as `IsAnswered = state.equals("1")`.
     */
    private String state = "0";
    private PblTaskItem pblTaskItem;
    private PblTaskItemQuestionAdapter mAdapter;
    private List<TaskQuestion> taskQuestionList = new ArrayList<>();
    private int unAnswerCount = 0;
    private int answerCount = 0;

    /**
     * The item travels as a Serializable extra under `ConstantsUtil.BUNDLE`. It must not be null,
     * because the title and every request call methods on it.
     */
    public static void actionStart(Context context, PblTaskItem pblTaskItem) {
        Intent intent = new Intent(context, PblTaskItemQuestionListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, pblTaskItem);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        String pblTaskItemQuestion = getString(R.string.pbl_task_item_question);
        return pblTaskItem.getName() + " - " + pblTaskItemQuestion;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must be read before `initRefreshLayout`, because the auto refresh leads to `getData`,
        // which calls `pblTaskItem.getId()`.
        pblTaskItem = (PblTaskItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initRefreshLayout();
    }

    private void initTabControlView() {
        // The listener is detached while items and selection are reset, so that rebuilding the
        // tabs cannot trigger `newSelection` and a reload. It is reattached below.
        mTabControlView.setOnTabSelectionChangedListener(null);
        try {
            // Each label carries its count in full-width parentheses. For example, `unAnswerCount`
            // 3 gives the unreply label followed by "（3）". `setSelection(state)` keeps the current
            // tab across rebuilds.
            mTabControlView.setItems(new String[]{
                    getString(R.string.un_reply) + "（" + unAnswerCount + "）",
                    getString(R.string.replyed) + "（" + answerCount + "）"
            }, new String[]{"0", "1"});
            mTabControlView.setSelection(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTabControlView.setOnTabSelectionChangedListener(new TabControlView.OnTabSelectionChangedListener() {
            @Override
            public void newSelection(String s, String s1) {
                // `s1` is the tab value ("0" or "1"). Resetting `page` makes the response replace
                // the list instead of appending to it.
                state = s1;
                page = 1;
                getData();
            }
        });
    }

    private void initRefreshLayout() {
        mAdapter = new PblTaskItemQuestionAdapter(this, taskQuestionList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Requests whatever `page` now holds, which `onSuccess` advanced after the last
                // non-empty page.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // List content is disabled while refreshing or loading, so rows cannot be used while they
        // are being replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Starts the refresh callback, which loads page 1 of the current tab.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
        // Counts are fetched again each time the screen resumes, so the tab labels are refreshed,
        // including after returning from another screen.
        getQuestionCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("IsAnswered", state.equals("1"));
        params.put("TaskItemId", pblTaskItem.getId());
        // The keyword filter is sent only when the search box has text.
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            params.put("Content", etKey.getText().toString());
        }
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // Snapshot of the tab and page used for this request, compared against the live fields
        // when the response arrives.
        final String requestState = state;
        final int requestPage = page;
        httpClient.post("/pblTask/GetTaskItemQuestion", params, new HttpBaseHandler<PageList<TaskQuestion>>(PblTaskItemQuestionListActivity.this) {
            @Override
            public BaseResult<PageList<TaskQuestion>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<TaskQuestion>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<TaskQuestion> data, Header[] headers) {
                // A response for another tab or an earlier paging position is no longer wanted.
                if (!requestState.equals(state) || requestPage != page) {
                    // Example: a request for tab "0", page 2 is in flight when the user switches
                    // to tab "1". That sets page to 1, so the late reply is dropped.
                    return;
                }
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    taskQuestionList.clear();
                }
                taskQuestionList.addAll(data.getList());
                mAdapter.notifyDataSetChanged();
                // With 10 rows, then 10, then 0, `page` goes 1→2→3 and stays at 3. The next
                // load-more asks for page 3 again. The toast appears only if rows are already
                // shown.
                if (!data.getList().isEmpty()) {
                    page = page + 1;
                } else {
                    if (!taskQuestionList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The empty view is chosen from the whole accumulated list, not from this page
                // alone.
                if (taskQuestionList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The refresh or load indicator is ended here rather than in `onSuccess`, so it
                // also stops when a stale response returns early.
                finishRefresh(refreshLayout);
            }
        });
    }

    private void getQuestionCount() {
        RequestParams params = new RequestParams();
        params.put("TaskItemId", pblTaskItem.getId());
        // Uses the same keyword filter as `getData`, so the counts describe the same search as the
        // list.
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            params.put("Content", etKey.getText().toString());
        }
        httpClient.get("/pblTask/GetTaskItemQuestionCount", params, new HttpBaseHandler<PblTaskItemFeedbackCount>(PblTaskItemQuestionListActivity.this) {
            @Override
            public BaseResult<PblTaskItemFeedbackCount> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PblTaskItemFeedbackCount>>() {
                });
            }

            @Override
            public void onSuccess(PblTaskItemFeedbackCount data, Header[] headers) {
                unAnswerCount = data.getUnReplyCount();
                answerCount = data.getReplyCount();
                // Rebuilds both tab labels with the new counts and keeps the current selection.
                initTabControlView();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    TaskQuestion taskQuestion = (TaskQuestion) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    int position = data.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                    // A missing position yields -1, and a position past the end is ignored. Either
                    // way the list is left unchanged.
                    if (position != -1 && taskQuestionList.size() > position) {
                        // Only the local row is removed. The tab counts are fetched again in
                        // `onResume`, which follows this result.
                        taskQuestionList.remove(position);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pbl_task_item_question_list;
    }
}
