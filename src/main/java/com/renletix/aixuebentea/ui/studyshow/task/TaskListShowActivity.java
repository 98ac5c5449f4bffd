/*
 * Shows a paged, searchable list of tasks, filtered by an optional name or tag and an optional
 * start and end date. Pull to refresh, the keyboard search action, and picking or clearing a date
 * all set page to 1 and call getData. Load more calls getData with the page left by the last
 * successful response. getData posts the filters and, on success, replaces or extends taskList,
 * which the adapter shares, and then switches the stateful layout between empty and content. Three
 * header links open the paper, homework and lesson lists and close this screen.
 */
package com.renletix.aixuebentea.ui.studyshow.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.renletix.aixuebentea.adapter.task.TaskListShowAdapter;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.studyshow.homework.HomeworkListShowActivity;
import com.renletix.aixuebentea.ui.studyshow.lesson.LessonListShowActivity;
import com.renletix.aixuebentea.ui.studyshow.paper.PaperListShowActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskListShowActivity extends BaseActivity {
    /**
     * Filled by TaskListShowActivity$$ViewBinder. These fields are null before binding and after
     * unbind.
     */
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.etStartDate)
    EditText etStartDate;
    @Bind(R.id.imgClearStartDate)
    ImageView imgClearStartDate;
    @Bind(R.id.etEndDate)
    EditText etEndDate;
    @Bind(R.id.imgClearEndDate)
    ImageView imgClearEndDate;

    /**
     * The next page to request. It is 1 for a fresh load and becomes requestPage + 1 only after a
     * non-empty response, so an empty page is requested again on the next load more.
     */
    private int page = 1;
    private String state = "0";
    /** Counts requests sent, so only the response to the latest one is applied. */
    private int requestSeq = 0;

    /**
     * taskList is the same list object handed to the adapter. It is only cleared and added to,
     * never reassigned, so notifyDataSetChanged redraws the current contents.
     */
    private TaskListShowAdapter mAdapter;
    private List<Task> taskList = new ArrayList<>();

    /**
     * Starts this screen from any context. It passes no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TaskListShowActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_list_show;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initSearch();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        mAdapter = new TaskListShowAdapter(this, taskList);
        listview.setAdapter(mAdapter);

        // Refresh resets page before fetching so the response replaces the list. Load more keeps
        // page as it is so the response is appended.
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
        // Content moves with the header and ignores touches while a refresh or load is running.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Triggers onRefresh, so the first fetch goes through the refresh path with page 1 and the
        // header animation running.
        refreshLayout.autoRefresh();
    }

    private void initSearch() {
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing focus and then calling showKeyBoard makes the field request focus
                // afresh before the soft keyboard is shown.
                etSearch.clearFocus();
                showKeyBoard(view);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads from page 1 and hides the keyboard.
                // Returning false for other actions leaves them to the default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The keyboard is shown only when the input method service is available. The view takes focus
     * first because showSoftInput acts on the focused view.
     */
    @Override
    public void showKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }

    public void hideKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(),0);
        }
        // Focus on etSearch is cleared even when no input method manager is available, whatever
        // view v is.
        etSearch.clearFocus();
    }

    /**
     * One handler serves all eleven clickable views, told apart by id. The three list links start
     * the other screen and then finish this one, so pressing back does not return here.
     */
    @OnClick({R.id.ivLeft, R.id.ivHome, R.id.tvPaper, R.id.tvHomework, R.id.tvLesson, R.id.imgShowStartDate, R.id.etStartDate,
            R.id.etEndDate, R.id.imgShowEndDate, R.id.imgClearStartDate, R.id.imgClearEndDate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                onLeftClicked();
                break;
            case R.id.ivHome:
                onToHomeClicked();
                break;
            case R.id.tvPaper:
                PaperListShowActivity.actionStart(this);
                finish();
                break;
            case R.id.tvHomework:
                HomeworkListShowActivity.actionStart(this);
                finish();
                break;
            case R.id.tvLesson:
                LessonListShowActivity.actionStart(this);
                finish();
                break;
            case R.id.etStartDate:
            case R.id.imgShowStartDate:
                // The dialog opens on the date already in the field, parsed as midnight of that
                // day, or on the current date when the field is empty.
                DateTimeDialog.showDateDialog(TaskListShowActivity.this, (etStartDate.getText().toString().length() > 0) ?
                        StringUtil.stringToDate(etStartDate.getText().toString() + " 00:00:00") : new Date(),
                        new DateTimeDialog.OnSelectDateTimeListener() {
                            @Override
                            public void onSelectDateTime(Date date) {
                                // The chosen date is written back as yyyy-MM-dd, the form the
                                // parsing above expects and the value getData sends. The clear
                                // icon is then shown and the list reloads from page 1.
                                String selectDate = StringUtil.dateToString(date, "yyyy-MM-dd");
                                etStartDate.setText(selectDate);
                                imgClearStartDate.setVisibility(View.VISIBLE);
                                loadData();
                            }
                        });
                break;
            case R.id.etEndDate:
            case R.id.imgShowEndDate:
                DateTimeDialog.showDateDialog(TaskListShowActivity.this, (etEndDate.getText().toString().length() > 0) ?
                        StringUtil.stringToDate(etEndDate.getText().toString() + " 00:00:00") : new Date(),
                        new DateTimeDialog.OnSelectDateTimeListener() {
                            @Override
                            public void onSelectDateTime(Date date) {
                                String selectDate = StringUtil.dateToString(date, "yyyy-MM-dd");
                                etEndDate.setText(selectDate);
                                imgClearEndDate.setVisibility(View.VISIBLE);
                                loadData();
                            }
                        });
                break;
            // Clearing a date empties the field, which getData then sends as an empty string. It
            // also hides the clear icon and reloads from page 1.
            case R.id.imgClearStartDate:
                etStartDate.setText("");
                imgClearStartDate.setVisibility(View.GONE);
                loadData();
                break;
            case R.id.imgClearEndDate:
                etEndDate.setText("");
                imgClearEndDate.setVisibility(View.GONE);
                loadData();
                break;
            default:
                break;
        }
    }

    /**
     * Shared reset for filter changes. It fetches page 1 so the response replaces the list instead
     * of extending it.
     */
    private void loadData() {
        page = 1;
        getData();
    }

    /**
     * The activity registers itself with the base class on each resume and unregisters in
     * onDestroy.
     */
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
     * Sends the current search text and both date fields as they stand, empty strings included,
     * with a page size of 10.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("NameOrTag", etSearch.getText().toString());
        params.put("StartDate", etStartDate.getText().toString());
        params.put("EndDate", etEndDate.getText().toString());
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // Both values are captured when the request is sent. requestPage decides whether the
        // response replaces the list, and seq is compared with requestSeq when the reply arrives.
        // For example, choosing a start date (seq 3) and clearing it (seq 4) before the first
        // reply arrives causes the seq 3 reply to be dropped.
        final int requestPage = page;
        final int seq = ++requestSeq;
        httpClient.post("/task/GetTaskList", params, new HttpBaseHandler<PageList<Task>>(this) {
            // Parses the raw body into BaseResult<PageList<Task>> with a TypeReference, so the
            // nested generic types are kept.
            @Override
            public BaseResult<PageList<Task>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<Task>>>(){});
            }

            @Override
            public void onSuccess(PageList<Task> data, Header[] headers) {
                // The page value is the one captured when the request was sent, and only the
                // latest request's response is applied.
                if (seq != requestSeq) {
                    return;
                }
                // A page 1 response replaces the list, and later pages are appended.
                if (requestPage == 1) {
                    taskList.clear();
                }
                taskList.addAll(data.getList());
                mAdapter.notifyDataSetChanged();
                // Example: requestPage 1 returns 10 tasks, leaving 10 in the list and page at 2.
                // If page 2 then returns none, page stays 2 and, because the list is not empty, a
                // toast reports that loading has finished.
                if (!data.getList().isEmpty()) {
                    page = requestPage + 1;
                }
                else {
                    if (!taskList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }

                // The empty view appears only when the whole list is empty, not when just the last
                // page was.
                if (taskList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            // The refresh or load-more animation is stopped here rather than in onSuccess, so it
            // also ends for a reply that onSuccess drops as stale.
            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }
}
