/*
 * Shows one student's tasks as a paged list, split into unfinished and finished tabs that carry
 * counts, with pull-to-refresh, load-more, a task-name search and a list under the title for
 * switching to another student. Startup reads the student from the intent, then getCount fetches
 * both counts, rebuilds the tabs and calls getData for the first page. A tab change, search,
 * refresh or student switch resets page to 1 before reloading, while load-more keeps the current
 * page. requestSeq and page are captured by each list request, so only the reply to the latest
 * request updates studentTaskList. showWatchDialog fetches a task's watch records into a dialog
 * that is reused.
 */
package com.renletix.aixuebentea.ui.studyinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
import com.renletix.aixuebentea.adapter.task.StudentAdapter;
import com.renletix.aixuebentea.adapter.task.StudentTaskAdapter;
import com.renletix.aixuebentea.dialog.task.WatchRecordDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.task.StudentTask;
import com.renletix.aixuebentea.model.task.TaskWatchDetail;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.model.user.UserBadges;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class StuTaskDetailActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.llTab)
    LinearLayout llTab;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.lvStudent)
    ListView lvStudent;
    /**
     * This list object is handed to the adapter when it is built and afterwards is only cleared
     * and appended to in place, followed by notifyDataSetChanged.
     */
    private StudentTaskAdapter adapter;
    private List<StudentTask> studentTaskList = new ArrayList<>();
    /**
     * The next 1-based page to request. It advances only when a reply brings a non-empty page, so
     * a load-more after an empty page asks for the same page again.
     */
    private int page = 1;
    /**
     * Raised by every getData call and by a student switch. A list reply whose captured id no
     * longer equals it is ignored.
     */
    private int requestSeq;
    // "0" = unfinished tasks, "1" = finished tasks
    private String state = "0";
    /**
     * These two counts feed the tab labels and are set only from getCount's reply.
     */
    private int finishCount;
    private int unFinishCount;
    TabView tabView;
    private User user;
    private List<User> userList = new ArrayList<>();
    StudentAdapter studentSpinnerAdapter;
    /**
     * User goes in through the Serializable putExtra overload and is read back with
     * getSerializableExtra. initView calls user.getName() straight away, so user must not be null.
     */
    public static void actionStart(Context context, User user) {
        Intent intent = new Intent(context, StuTaskDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, user);
        context.startActivity(intent);
    }

    WatchRecordDialog watchRecordDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stu_task_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // user must be set before initTitleBar and initRefreshLayout, which use it for the
        // subtitle and the adapter.
        user = (User) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_USER);
        initTitleBar();
        initSearch();
        initRefreshLayout();
        studentSpinnerAdapter = new StudentAdapter(this, userList);
        lvStudent.setAdapter(studentSpinnerAdapter);
        lvStudent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // On a switch, the adapter, the title and the request counter are updated before
                // getCount reloads the counts and then the first page for the newly chosen
                // student.
                user = (User) parent.getAdapter().getItem(position);
                adapter.setUser(user);
                mTitleBar.setTitle(getString(R.string.study_info_detail), user.getName(), 1);
                lvStudent.setVisibility(View.GONE);
                page = 1;
                // A list reply still on its way for the previous student is dropped.
                requestSeq++;
                getCount();
            }
        });
        // For the first load, the counts come first; getData runs only after the count reply
        // succeeds.
        getCount();
    }

    private void initTitleBar() {
        mTitleBar.removeAllActions();
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClicked();
            }
        });
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_home) {
            @Override
            public void performAction(View view) {
                onToHomeClicked();
            }
        });
        // The student's name is the subtitle. Tapping the title centre shows or hides the student
        // list.
        mTitleBar.setTitle(getString(R.string.study_info_detail), user.getName(), 1);
        mTitleBar.setCenterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lvStudent.getVisibility() == View.GONE) {
                    // Students are fetched only while userList is empty; later toggles reuse the
                    // loaded list.
                    if (userList.size() == 0) {
                        getStudent();
                    }
                    lvStudent.setVisibility(View.VISIBLE);
                } else {
                    lvStudent.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initSearch() {
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query, and getData reads the search
                // text itself. Any other action returns false, so the default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void showKeyBoard(View view) {
        // If getSystemService returns null, neither the focus request nor the keyboard happens.
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            view.requestFocus();
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    public void hideKeyBoard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        etSearch.clearFocus();
    }

    private void initTabControlView() {
        // The tabs are rebuilt from scratch after each count reply, so the labels carry fresh
        // counts. state is passed as the selected value, so the tab chosen before a student switch
        // stays selected.
        llTab.removeAllViews();
        List<SelectListItem> itemList = new ArrayList<>();
        SelectListItem item1 = new SelectListItem("待完成（" + unFinishCount + "）", "0");
        SelectListItem item2 = new SelectListItem("已完成（" + finishCount + "）", "1");
        itemList.add(item1);
        itemList.add(item2);
        tabView = new TabView(this, itemList, state, true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem selectedItem) {
                // The tab value becomes state, and getData sends IsFinished as true only when
                // state is "1".
                state = selectedItem.getValue();
                page = 1;
                getData();
            }
        });
        llTab.addView(tabView);
    }

    private void initRefreshLayout() {
        adapter = new StudentTaskAdapter(this, studentTaskList, user);
        listview.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps page, which the last non-empty reply has already moved to the
                // next index.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // The list takes no touches while a refresh or a load is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @OnClick({})
    public void onClick(View view) {
        view.getId();
    }

    /**
     * Asks for every student in one page of up to 9999 and replaces userList with the result.
     */
    private void getStudent() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", 1);
        params.put("pageSize", 9999);
        httpClient.post("/task/GetStudent", params, new HttpBaseHandler<PageList<User>>(this) {

            @Override
            public BaseResult<PageList<User>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<User>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<User> response, Header[] headers) {
                userList.clear();
                userList.addAll(response.getList());
                studentSpinnerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The refresh indicator is also ended when the student list reply arrives.
                finishRefresh(refreshLayout);
            }

        });
    }


    /**
     * Fetches the finished and unfinished counts for the current student. The tabs are rebuilt and
     * the list reloaded only on success, so a failed count leaves the list as it was.
     */
    private void getCount() {
        RequestParams params = new RequestParams();
        params.put("StudentId", user.getId());
        httpClient.post("/task/GetStudentTaskCount", params, new HttpBaseHandler<UserBadges>(this) {

            @Override
            public BaseResult<UserBadges> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<UserBadges>>() {
                });
            }

            @Override
            public void onSuccess(UserBadges response, Header[] headers) {
                finishCount = response.getStudentTaskFinishCount();
                unFinishCount = response.getStudentTaskUnFinishCount();
                initTabControlView();
                getData();
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The raw text is checked but the trimmed text is sent. An empty field adds no TaskName
        // filter.
        if (StringUtil.isNotEmpty(etSearch.getText().toString())) {
            params.put("TaskName", etSearch.getText().toString().trim());
        }
        params.put("StudentId", user.getId());
        params.put("IsFinished", state.equals("1"));
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // page and requestSeq are captured here so onSuccess can tell whether this reply is still
        // current. Example: a load-more sends page 3 with id 7; a refresh meanwhile sets page to 1
        // and sends id 8, so the reply for id 7 is dropped.
        final int requestPage = page;
        final int requestId = ++requestSeq;
        httpClient.post("/task/GetStudentTask", params, new HttpBaseHandler<PageList<StudentTask>>(this) {

            @Override
            public BaseResult<PageList<StudentTask>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<StudentTask>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<StudentTask> response, Header[] headers) {
                // Only the reply to the latest request, for the page it asked for, is applied.
                if (requestId != requestSeq || requestPage != page) {
                    return;
                }
                // Page 1 replaces the list and later pages append. Example: page 2 returning 10
                // items appends them and moves page to 3, while an empty reply keeps page and
                // shows the all-loaded toast only when earlier items exist.
                if (page == 1) {
                    studentTaskList.clear();
                }
                studentTaskList.addAll(response.getList());
                adapter.notifyDataSetChanged();
                if (!response.getList().isEmpty()) {
                    page++;
                } else {
                    if (!studentTaskList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The empty state follows the size of the whole list, not of the page just
                // received.
                if (studentTaskList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This also runs for replies dropped above, so the refresh or load indicator is
                // still ended.
                finishRefresh(refreshLayout);
            }

        });
    }

    /**
     * Fetches the watch records for taskId and userId and shows them. The dialog is created on the
     * first success and refilled through setData after that.
     */
    public void showWatchDialog(long taskId, long userId) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("taskId", taskId);
        httpClient.post("/task/GetWatchRecord", params, new HttpBaseHandler<List<TaskWatchDetail>>(this) {

            @Override
            public BaseResult<List<TaskWatchDetail>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<TaskWatchDetail>>>() {
                });
            }

            @Override
            public void onSuccess(List<TaskWatchDetail> response, Header[] headers) {
                if (watchRecordDialog == null) {
                    watchRecordDialog = new WatchRecordDialog(StuTaskDetailActivity.this, response);
                } else {
                    watchRecordDialog.setData(response);
                }
                watchRecordDialog.show();
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // addActivity runs on every resume, and removeActivity runs once, on destroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

}
