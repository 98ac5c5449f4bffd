/*
 * Shows one student's lessons, split into unfinished and finished tabs, with paging,
 * pull-to-refresh, name search and a drop-down for switching student. Start-up reads the student
 * from the intent, wires the title bar, search box and list, then calls getCount. Its reply builds
 * the tabs with their counts, and only then calls getData for the list. Tab clicks, searches,
 * refresh and student changes reset page to 1 before calling getData, while load-more keeps the
 * current page. The shared fields page, state and requestSeq decide what each request asks for and
 * which list reply is kept.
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
import com.renletix.aixuebentea.adapter.lesson.StudentLessonAdapter;
import com.renletix.aixuebentea.adapter.task.StudentAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.lesson.StudentLesson;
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

public class StuLessonDetailActivity extends BaseActivity {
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
    @Bind(R.id.lvStudent)
    ListView lvStudent;
    @Bind(R.id.etSearch)
    EditText etSearch;

    TabView tabView;

    /**
     * The User put here under BUNDLE_USER is what initView reads back, and the title bar and every
     * request use its name or id.
     */
    public static void actionStart(Context context, User user) {
        Intent intent = new Intent(context, StuLessonDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, user);
        context.startActivity(intent);
    }

    /**
     * Student whose lessons are shown; it is replaced when another student is picked from
     * lvStudent.
     */
    private User user;
    private List<StudentLesson> studentLessonList = new ArrayList<>();;
    private StudentLessonAdapter adapter;

    /**
     * Next 1-based page to request; it grows by one after each non-empty list reply and is set
     * back to 1 before any fresh load.
     */
    private int page = 1;
    /**
     * Bumped for every list request; a reply is applied only if its id still equals this value.
     */
    private int requestSeq;
    /**
     * Selected tab value, "0" for unfinished and "1" for finished; getData sends IsFinish as
     * whether state equals "1".
     */
    private String state = "0";
    /**
     * Counts from getCount, shown inside the tab labels.
     */
    private int finishCount;
    private int unFinishCount;

    StudentAdapter studentSpinnerAdapter;
    /**
     * Students for the lvStudent drop-down, filled by getStudent when the drop-down is first
     * opened.
     */
    private List<User> userList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before initTitleBar and initRefreshLayout, which both read user.
        user = (User) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_USER);
        etSearch.setHint("学程名称");
        initTitleBar();
        initSearch();
        initRefreshLayout();

        studentSpinnerAdapter = new StudentAdapter(this, userList);
        lvStudent.setAdapter(studentSpinnerAdapter);
        lvStudent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter keeps its own reference to the student, so it is updated here too.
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

        // The list itself is loaded from getCount's reply, after the tabs exist.
        getCount();
    }

    private void initTitleBar() {
        final String title = user.getName() + " - " + "学程";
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
        // The title shows the student's name; tapping it toggles the student list.
        mTitleBar.setTitle("学程", user.getName(), 1);
        mTitleBar.setCenterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lvStudent.getVisibility() == View.GONE) {
                    // Students are fetched only while the list is empty, so later openings reuse
                    // the first result.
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
                // Focus is cleared so that showKeyBoard's requestFocus focuses the box again
                // before showing the keyboard.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key starts a search; other actions return false so the default
                // handling runs.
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

    /**
     * 弹出软键盘
     *
     * @param view 聚焦的view
     */
    @Override
    public void showKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param view 聚焦的view
     */
    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        etSearch.clearFocus();
    }

    private void initTabControlView() {
        // Old tabs are removed first, because this runs after every count reply and tab views
        // would otherwise stack up.
        llTab.removeAllViews();
        List<SelectListItem> items = new ArrayList<>();
        items.add(new SelectListItem("待完成（" + unFinishCount + "）", "0"));
        items.add(new SelectListItem("已完成（" + finishCount + "）", "1"));
        // Gets the current state along with the items; a tab click stores the tab's value in state
        // and reloads from page 1.
        tabView = new TabView(this, items, state, true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem item) {
                state = item.getValue();
                page = 1;
                getData();
            }
        });
        llTab.addView(tabView);
    }

    private void initRefreshLayout() {
        adapter = new StudentLessonAdapter(this, studentLessonList, user);
        listview.setAdapter(adapter);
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
        // List content is disabled while a refresh or a load-more is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /*
     * 获取学生列表
     */
    private void getStudent() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", 1);
        // One large page is requested so that all students come back in a single request.
        params.put("pageSize", 9999);
        httpClient.post("/task/GetStudent", params, new HttpBaseHandler<PageList<User>>(this) {
            @Override
            public BaseResult<PageList<User>> getBaseResult(String json) {
                BaseResult<PageList<User>> result = JSON.parseObject(json, new TypeReference<BaseResult<PageList<User>>>() {
                });
                return result;
            }

            @Override
            public void onSuccess(PageList<User> data, Header[] headers) {
                userList.clear();
                userList.addAll(data.getList());
                studentSpinnerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Also ends the refresh layout's animation, since this request can run while a
                // list load is in progress.
                finishRefresh(refreshLayout);
            }
        });
    }

    private void getCount() {
        RequestParams params = new RequestParams();
        // Counts are per student, so this runs again whenever another student is chosen.
        params.put("StudentId", user.getId());
        httpClient.post("/lesson/GetStudentLessonCount", params, new HttpBaseHandler<UserBadges>(this) {
            @Override
            public BaseResult<UserBadges> getBaseResult(String json) {
                BaseResult<UserBadges> result = JSON.parseObject(json, new TypeReference<BaseResult<UserBadges>>() {
                });
                return result;
            }

            @Override
            public void onSuccess(UserBadges data, Header[] headers) {
                finishCount = data.getStudentLessonFinishCount();
                unFinishCount = data.getStudentLessonUnFinishCount();
                // Tabs are rebuilt with the new counts before the list is loaded.
                initTabControlView();
                getData();
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The search text is sent, trimmed, as Name only when the box is not empty. This applies
        // to refresh, tab changes and load-more as well, not only to the search key.
        if (StringUtil.isNotEmpty(etSearch.getText().toString())) {
            params.put("Name", etSearch.getText().toString().trim());
        }
        params.put("StudentId", user.getId());
        params.put("IsFinish", state.equals("1"));
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // Both values are captured so that the reply can be checked against the fields as they
        // stand when it arrives.
        final int requestPage = page;
        // For example, page 2 is requested with id 4, then a pull-to-refresh sends id 5 for page
        // 1. If reply 4 arrives afterwards, it is dropped because requestSeq is now 5.
        final int requestId = ++requestSeq;
        httpClient.post("/lesson/GetStudentLessonList", params, new HttpBaseHandler<PageList<StudentLesson>>(this) {
            @Override
            public BaseResult<PageList<StudentLesson>> getBaseResult(String json) {
                BaseResult<PageList<StudentLesson>> result = JSON.parseObject(json, new TypeReference<BaseResult<PageList<StudentLesson>>>() {
                });
                return result;
            }

            @Override
            public void onSuccess(PageList<StudentLesson> data, Header[] headers) {
                // Only the reply to the latest request, for the page it asked for, is applied.
                if (requestId != requestSeq || requestPage != page) {
                    return;
                }
                // A first page replaces the list; later pages are appended to it.
                if (page == 1) {
                    studentLessonList.clear();
                }
                studentLessonList.addAll(data.getList());
                adapter.notifyDataSetChanged();
                // An empty page leaves page unchanged, so the next load-more asks for the same
                // page again. The toast shows only when earlier pages already filled the list.
                if (!data.getList().isEmpty()) {
                    page++;
                } else {
                    if (!studentLessonList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }

                // The empty view shows when the first page returned no lessons.
                if (studentLessonList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the refresh or load-more animation whether the request succeeded or failed.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain all seven ids bound in StuLessonDetailActivity$$ViewBinder,
        // since each is a required view.
        return R.layout.activity_stu_task_detail;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // addActivity is called on every resume, while removeActivity is called once on destroy.
        addActivity(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
