/*
 * Lists one user's notes for a task in pages, either regular notes or homework notes depending on
 * a launch flag. initView reads the task, user and flag, wires the adapter and pull-to-refresh,
 * and loads the first page. getData posts the ids, note type and page to /task/GetStuTaskNote. The
 * shared page counter decides whether a result replaces or extends taskNoteList, and it advances
 * only when a page brings rows.
 */
package com.renletix.aixuebentea.ui.studyinfo;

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
import com.renletix.aixuebentea.adapter.task.TaskNoteAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.task.TaskNote;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class StuTaskNoteActivity extends BaseTitleBarActivity {
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private TaskNoteAdapter mAdapter;
    /**
     * page is the next page index to request, starting at 1; pageSize fixes how many rows each
     * request asks for.
     */
    private int page = 1, pageSize = 10;
    private boolean isHomeworkNote = false;
    private List<TaskNote> taskNoteList = new ArrayList<>();
    private Task task;
    private User user;

    /**
     * Defaults to regular notes, with isHomework set to false.
     */
    public static void actionStart(Context context, Task task, User user) {
        actionStart(context, task, user, false);
    }

    public static void actionStart(Context context, Task task, User user, boolean isHomework) {
        Intent intent = new Intent(context, StuTaskNoteActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, user);
        intent.putExtra(ConstantsUtil.BUNDLE_IS_HOMEWORK, isHomework);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stu_task_note;
    }

    @Override
    protected String getPageTitle() {
        return user.getName() + " - " + task.getName() + " - 笔记";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        task = (Task) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        user = (User) intent.getSerializableExtra(ConstantsUtil.BUNDLE_USER);
        isHomeworkNote = intent.getBooleanExtra(ConstantsUtil.BUNDLE_IS_HOMEWORK, false);
        initRefreshLayout();
        getData();
    }

    private void initRefreshLayout() {
        // The adapter wraps taskNoteList itself, so getData changes that list in place and only
        // needs notifyDataSetChanged.
        mAdapter = new TaskNoteAdapter(this, taskNoteList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the current page, which already points past the last page
                // that returned rows.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so the next success clears the list before adding
                // rows.
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true); //是否下拉Header的时候向下平移列表或者内容
        refreshLayout.setDisableContentWhenRefresh(true); //是否在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true); //是否在加载的时候禁止列表的操作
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
        params.put("taskId", task.getId());
        params.put("userId", user.getId());
        // Homework notes are requested with NoteType 1, and all others with 0.
        params.put("NoteType", isHomeworkNote ? 1 : 0);
        params.put("pageIndex", page);
        params.put("pageSize", pageSize);
        httpClient.post("/task/GetStuTaskNote", params, new HttpBaseHandler<PageList<TaskNote>>(this) {
            @Override
            public BaseResult<PageList<TaskNote>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<TaskNote>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<TaskNote> data, Header[] headers) {
                // A page-1 result replaces the list, while later pages append to it.
                if (page == 1) {
                    taskNoteList.clear();
                }
                taskNoteList.addAll(data.getList());
                mAdapter.notifyDataSetChanged();

                // page advances only when rows arrive. With pageSize 10: page 1 returns 10 rows
                // and page becomes 2. If page 2 then returns none, page stays 2, and because the
                // list holds rows the all-loaded toast shows. A later load-more asks for page 2
                // again.
                if (!data.getList().isEmpty()) {
                    page++;
                } else if (!taskNoteList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                // The state layout shows its empty view only when no rows have been loaded at all.
                if (taskNoteList.size() == 0) {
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
