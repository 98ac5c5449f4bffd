/*
 * Shows a paged, searchable list of task notes in a pull-to-refresh list, fetched from
 * /task/GetStuTaskNote ten at a time. The launching intent carries an optional Task and a homework
 * flag. Together they choose between the library title bar and the layout's own title row, and
 * they add the task id and note type to each request. A refresh, a search submit and each return
 * to the screen reset the page to 1, while load-more asks for the current page. The success
 * handler replaces or extends taskNoteList, which the adapter shares, and advances page. The
 * bottom buttons open the finish, feedback or question screen for the same task and then close
 * this one.
 */
package com.renletix.aixuebentea.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.renletix.aixuebentea.adapter.task.TaskNoteAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.task.TaskNote;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskNoteListActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.llTitle)
    LinearLayout llTitle;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.tvFinish)
    TextView tvFinish;
    @Bind(R.id.tvFeedback)
    TextView tvFeedback;

    /**
     * Null when the screen is launched without a task. In that case requests omit taskId and
     * NoteType, and the title shows only the note title.
     */
    private Task task;
    /**
     * The next page to request, counted from 1. It is set back to 1 before any reload and moves to
     * one past the last page that returned rows.
     */
    private int page = 1;
    private TaskNoteAdapter mAdapter;
    /**
     * Shared with mAdapter by reference, so it is changed in place and never reassigned.
     */
    private List<TaskNote> taskNoteList = new ArrayList<>();
    /**
     * When true, the title bar is used, NoteType 1 is sent instead of 0, and the flag is passed on
     * to the question list.
     */
    private boolean isHomeworkQuestion = false;

    /**
     * Starts the screen in non-homework mode.
     */
    public static void actionStart(Context context, Task task) {
        actionStart(context, task, false);
    }

    public static void actionStart(Context context, Task task, boolean isHomeworkQuestion) {
        Intent intent = new Intent(context, TaskNoteListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        intent.putExtra(ConstantsUtil.BUNDLE_IS_HOMEWORK, isHomeworkQuestion);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_note_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        task = (Task) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        isHomeworkQuestion = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_IS_HOMEWORK, false);
        // A launch without a task, or in homework mode, uses the library TitleBar. Otherwise the
        // layout's llTitle row, with its ivLeft and ivHome buttons, takes its place.
        if (task == null || isHomeworkQuestion) {
            mTitleBar.setVisibility(View.VISIBLE);
            llTitle.setVisibility(View.GONE);
            initTitleBar();
        }
        else {
            mTitleBar.setVisibility(View.GONE);
            llTitle.setVisibility(View.VISIBLE);
        }
        // Through autoRefresh, this also starts the first page load.
        initRefreshLayout();

        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.clearFocus();//取消一次焦点
                showKeyBoard(view);//调用以下软键盘
            }
        });

        // The keyboard's search action restarts from page 1 and sends the current text as
        // NameOrCode. Other actions return false so that the default handling still runs.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch, etSearch);//收起键盘
                    return true;
                }
                return false;
            }
        });
    }

    protected void initTitleBar() {
        // Example: a task named Essay gives the title "Essay - " followed by the pen_note string.
        // Without a task, only pen_note is shown.
        String str = getString(R.string.pen_note);
        if (task != null) {
            str = task.getName() + " - " + str;
        }
        mTitleBar.setTitle(str);
        // Existing actions are removed before the home action is added, so a second call still
        // leaves exactly one home icon.
        mTitleBar.removeAllActions();
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClicked();
            }
        });

        TitleBar.ImageAction ta = new TitleBar.ImageAction(R.drawable.ic_home) {
            @Override
            public void performAction(View view) {
                onToHomeClicked();
            }
        };

        mTitleBar.addAction(ta);
    }

    private void initRefreshLayout() {
        mAdapter = new TaskNoteAdapter(this, taskNoteList);
        listview.setAdapter(mAdapter);

        // Load-more reuses the page advanced by the last non-empty response, while refresh starts
        // over at page 1.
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
        // Touches on the list are blocked while a refresh or a load is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.ivLeft, R.id.ivHome, R.id.tvFinish, R.id.tvFeedback, R.id.tvQuestion})
    public void onClick(View view) {
        // tvFinish, tvFeedback and tvQuestion each start the next screen and then finish this one,
        // so pressing back does not return here. ivLeft and ivHome call the same handlers as the
        // title bar.
        switch (view.getId()) {
            case R.id.ivLeft:
                onLeftClicked();
                break;
            case R.id.ivHome:
                onToHomeClicked();
                break;
            case R.id.tvFinish:
                TaskFinishActivity.actionStart(this, task);
                finish();
                break;
            case R.id.tvFeedback:
                TaskFeedbackActivity.actionStart(this, task);
                finish();
                break;
            case R.id.tvQuestion:
                TaskQuestionListActivity.actionStart(this, task, isHomeworkQuestion);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is added on every resume and removed in onDestroy.
        addActivity(this);
        // Reloads from page 1 every time the screen returns.
        page = 1;
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        // taskId and NoteType are sent only when there is a task. The search text is sent only
        // when it is non-empty, so a blank box sends no name filter.
        if (task != null) {
            requestParams.put("taskId", task.getId());
            requestParams.put("NoteType", isHomeworkQuestion ? 1 : 0);
        }
        if (etSearch.getText().toString().length() > 0) {
            requestParams.put("NameOrCode", etSearch.getText().toString());
        }
        requestParams.put("pageIndex", page);
        requestParams.put("pageSize", 10);
        // page is copied because it can change before the response arrives. The handler uses this
        // copy to decide whether to clear the list and which page comes next.
        final int requestPage = page;

        httpClient.post("/task/GetStuTaskNote", requestParams, new HttpBaseHandler<PageList<TaskNote>>(this) {
            @Override
            public BaseResult<PageList<TaskNote>> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<PageList<TaskNote>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<TaskNote> result, Header[] headers) {
                // A response for page 1 replaces the list; a response for any other page is
                // appended.
                if (requestPage == 1) {
                    taskNoteList.clear();
                }

                taskNoteList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                // Example: a response for page 2 with rows sets page to 3. An empty response
                // leaves page as it is, so the next load-more asks for page 2 again, and a toast
                // says loading is done if rows are already shown.
                if (!result.getList().isEmpty()) {
                    page = requestPage + 1;
                } else if (!taskNoteList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }

                // The empty view appears only when no rows are held at all, not merely when this
                // page came back empty.
                if (taskNoteList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh or load-more indicator once the request ends.
                finishRefresh(refreshLayout);
            }
        });
    }
}
