/*
 * Shows one student's questions on one task as a paged list with pull-to-refresh and load-more.
 * The task, user and homework-note flag arrive as intent extras, read in initView before the
 * adapter and listeners are set up and the first page is fetched. Each fetch posts the current
 * page number, appends the returned items to the list backing the adapter, advances the page, and
 * switches the stateful layout between empty and content. Tapping a row opens the question's
 * detail screen, and a matching reply result can replace one row in place.
 */
package com.renletix.aixuebentea.ui.studyinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.task.TaskQuestionAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.task.TaskQuestion;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.task.TaskQuestionDetailActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class StuTaskQuestionActivity extends BaseTitleBarActivity {
    /**
     * Request code checked in onActivityResult; only results delivered with this code update the
     * list.
     */
    private final static int REQ_REPLY = 1;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    private Task task;
    private User user;
    /**
     * One-based number of the next page to request; reset to 1 on refresh and advanced only after
     * a non-empty page arrives.
     */
    private int page = 1;
    private boolean isHomeworkNote = false;
    private TaskQuestionAdapter mAdapter;
    /**
     * Backing list shared with the adapter; it is cleared and appended in place so the adapter
     * keeps seeing the same instance.
     */
    private List<TaskQuestion> taskQuestionList = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * Starts the screen without the homework extra, so initView falls back to false.
     */
    public static void actionStart(Context context, Task task, User user) {
        Intent intent = new Intent(context, StuTaskQuestionActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, user);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, Task task, User user, boolean isHomeworkNote) {
        Intent intent = new Intent(context, StuTaskQuestionActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, user);
        // This extra becomes isHomeworkNote, which selects QuestionType 1 in each request.
        intent.putExtra(ConstantsUtil.BUNDLE_IS_HOMEWORK, isHomeworkNote);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return user.getName() + " - " + task.getName() + " - 问题";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stu_task_question;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Both casts assume the caller stored a Task and a User under these keys, as both
        // actionStart methods do; getData dereferences both.
        task = (Task) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        user = (User) intent.getSerializableExtra(ConstantsUtil.BUNDLE_USER);
        isHomeworkNote = intent.getBooleanExtra(ConstantsUtil.BUNDLE_IS_HOMEWORK, false);
        inflater = LayoutInflater.from(this);
        initRefreshLayout();
        // Loads the first page right after the adapter and listeners are in place, since page
        // starts at 1.
        getData();
    }

    private void initRefreshLayout() {
        mAdapter = new TaskQuestionAdapter(this, taskQuestionList);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter, which reads the same taskQuestionList.
                TaskQuestion taskQuestion = (TaskQuestion) parent.getAdapter().getItem(position);
                toDetail(taskQuestion);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more reuses the current page number, which already points past the last
                // non-empty page received.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes onSuccess clear the list before adding fresh results;
                // the old rows stay until a response succeeds.
                page = 1;
                getData();
            }
        });

        // 刷新时内容跟随头部平移
        refreshLayout.setEnableHeaderTranslationContent(true);

        // 容器刷新时禁止更多操作
        refreshLayout.setDisableContentWhenRefresh(true);

        // 容器加载时禁止更多操作
        refreshLayout.setDisableContentWhenLoading(true);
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
        RequestParams requestParams = new RequestParams();
        requestParams.put("taskId", task.getId());
        requestParams.put("userId", user.getId());
        requestParams.put("pageIndex", page);
        // Asks for ten items per page for the given task and user; QuestionType is 1 for homework
        // notes and 0 otherwise.
        requestParams.put("pageSize", 10);
        requestParams.put("QuestionType", isHomeworkNote ? 1 : 0);

        httpClient.post("/task/GetStuTaskQuestion", requestParams, new HttpBaseHandler<PageList<TaskQuestion>>(this) {
            @Override
            public BaseResult<PageList<TaskQuestion>> getBaseResult(String responseContent) {
                // The anonymous TypeReference subclass keeps the nested generic type so fastjson
                // can build the PageList of TaskQuestion.
                return JSON.parseObject(responseContent, new TypeReference<BaseResult<PageList<TaskQuestion>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<TaskQuestion> pageList, Header[] headers) {
                // On a first-page result the old rows are dropped, so a refresh replaces data
                // instead of duplicating it.
                if (page == 1) {
                    taskQuestionList.clear();
                }
                taskQuestionList.addAll(pageList.getList());
                mAdapter.notifyDataSetChanged();

                // The page advances only when the server returned rows. Example: page 1 returns 10
                // rows, so page becomes 2; if page 2 then returns none, page stays 2 and, since
                // the list holds 10 rows, the all-loaded toast appears. An empty first page shows
                // no toast.
                if (!pageList.getList().isEmpty()) {
                    page++;
                } else if (!taskQuestionList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }

                // The empty state depends on the whole accumulated list, not just the last page
                // returned.
                if (taskQuestionList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh or load-more indicator once the request finishes.
                finishRefresh(refreshLayout);
            }
        });
    }

    public void toDetail(TaskQuestion taskQuestion) {
        // Opens the detail screen for the tapped question, passing true as its flag.
        TaskQuestionDetailActivity.actionStart(this , taskQuestion, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying REQ_REPLY is handled; the returned question replaces the row
        // at the returned position.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_REPLY) {
                TaskQuestion taskQuestion = (TaskQuestion) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                int toPosition = data.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                // A position of -1 means none was supplied, and the size check keeps an
                // out-of-range index from reaching set.
                if (toPosition != -1 && taskQuestionList.size() > toPosition) {
                    taskQuestionList.set(toPosition, taskQuestion);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
