/*
 * Shows one student's papers as a paged list, split into unfinished and finished tabs, with a name
 * search and a student picker under the title. initView reads the student from the launching
 * intent, and getCount fetches both counts, rebuilds the tabs and then calls getData for the list.
 * getData posts the current page, state, student and search text; the reply is applied only if it
 * still matches requestSeq and page. A tab change, a search, a pull-to-refresh and a student
 * switch each set page back to 1 before asking again.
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
import com.renletix.aixuebentea.adapter.paper.StudentPaperAdapter;
import com.renletix.aixuebentea.adapter.task.StudentAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.paper.Paper;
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

public class StuPaperDetailActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    /**
     * Holds the rows that the adapter displays: a page-1 reply replaces it and any later page is
     * appended.
     */
    private List<Paper> studentPaperList = new ArrayList<>();
    private StudentPaperAdapter adapter;
    /**
     * Holds the 1-based index of the next page to request, which advances only after a reply that
     * has rows.
     */
    private int page = 1;
    /**
     * getData increments this for every request and a student switch increments it too; each reply
     * compares its own number with it and is ignored if they differ.
     */
    private int requestSeq;
    private User user;
    /**
     * Holds the finished and unfinished counts from getCount, shown in the tab labels.
     */
    private int finishCount;
    private int unFinishCount;
    @Bind(R.id.llTab)
    LinearLayout llTab;
    TabView tabView;
    /**
     * "0" selects unfinished papers and "1" finished ones; getData sends it as IsFinish and the
     * tab view is rebuilt with it selected.
     */
    private String state = "0";
    StudentAdapter studentSpinnerAdapter;
    @Bind(R.id.lvStudent)
    ListView lvStudent;
    @Bind(R.id.etSearch)
    EditText etSearch;

    /**
     * The caller must pass a non-null user, because initView and the title bar call user.getName()
     * without a check.
     */
    public static void actionStart(Context context, User user) {
        Intent intent = new Intent(context, StuPaperDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, user);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stu_task_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This must run before the helpers below, since they all read user.
        user = (User) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_USER);
        etSearch.setHint("卷子名称");
        initTitleBar();
        initSearch();
        initRefreshLayout();
        // userList starts empty; getStudent fills it the first time the picker is opened from the
        // title.
        studentSpinnerAdapter = new StudentAdapter(this, userList);
        lvStudent.setAdapter(studentSpinnerAdapter);
        lvStudent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switching student keeps the current tab and search text, hides the picker and
                // reloads counts, tabs and list for the new student.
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

        // Only the counts are requested here; the first list request is made from getCount's
        // success callback.
        getCount();
    }

    private void initTitleBar() {
        String title = user.getName() + " - 卷子";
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

        // The student's name is shown in the title bar, and tapping the title opens the student
        // picker.
        mTitleBar.setTitle("卷子", user.getName(), 1);
        // The title toggles the picker; students are fetched only while userList is empty, so
        // later openings reuse the loaded list.
        mTitleBar.setCenterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lvStudent.getVisibility() == View.GONE) {
                    if (userList.size() == 0)
                        getStudent();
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
                // Focus is cleared here and then requested again in showKeyBoard, so the keyboard
                // opens even when the field already had focus.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search key runs a search, starting again from page 1; other editor
                // actions return false and keep their default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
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
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Clearing focus as well as hiding the keyboard leaves the search field inactive after a
        // search.
        etSearch.clearFocus();
    }

    private void initTabControlView() {
        // The tabs are rebuilt after every count reply, so the old tab view is removed first to
        // avoid stacking them.
        llTab.removeAllViews();
        List<SelectListItem> tabList = new ArrayList<>();
        // The labels carry the counts, e.g. unFinishCount 3 and finishCount 5 give tabs labelled
        // with 3 and 5 in brackets.
        tabList.add(new SelectListItem("待完成（" + unFinishCount + "）", "0"));
        tabList.add(new SelectListItem("已完成（" + finishCount + "）", "1"));
        tabView = new TabView(this, tabList, state, true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem data) {
                // A tab change keeps the search text but starts again from page 1.
                state = data.getValue();
                page = 1;
                getData();
            }
        });
        llTab.addView(tabView);
    }

    private void initRefreshLayout() {
        adapter = new StudentPaperAdapter(this, studentPaperList, user);
        listview.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more asks for the current page, which was already moved past the last page
                // that returned rows.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });

        // Content follows the header while it is pulled and cannot be touched during refresh or
        // load-more, so the list does not change under the user's finger.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private List<User> userList = new ArrayList<>();

    private void getStudent() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageIndex", 1);
        // A page size of 9999 fetches the whole student list in one request.
        requestParams.put("pageSize", 9999);
        httpClient.post("/task/GetStudent", requestParams, new HttpBaseHandler<PageList<User>>(this) {
            @Override
            public BaseResult<PageList<User>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<User>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<User> pageList, Header[] headers) {
                userList.clear();
                userList.addAll(pageList.getList());
                studentSpinnerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This also ends any refresh animation, since it shares the list's refresh layout.
                finishRefresh(refreshLayout);
            }
        });
    }

    private void getCount() {
        RequestParams requestParams = new RequestParams();
        // Counts are asked for whichever student is current, so after a switch the new student's
        // counts are returned.
        requestParams.put("StudentId", user.getId());
        httpClient.post("/paper/GetStudentPaperCount", requestParams, new HttpBaseHandler<UserBadges>(this) {
            @Override
            public BaseResult<UserBadges> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<UserBadges>>() {
                });
            }

            @Override
            public void onSuccess(UserBadges model, Header[] headers) {
                // getData is called only from this success callback, so the list loads only after
                // the counts have arrived.
                finishCount = model.getStudentTaskFinishCount();
                unFinishCount = model.getStudentTaskUnFinishCount();
                initTabControlView();
                getData();
            }
        });
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        // Name is sent only when the field has text, so an empty search lists all papers.
        if (StringUtil.isNotEmpty(etSearch.getText().toString()))
            requestParams.put("Name", etSearch.getText().toString().trim());
        requestParams.put("StudentId", user.getId());
        // IsFinish is true only for state "1"; any other value asks for unfinished papers.
        requestParams.put("IsFinish", state.equals("1") ? true : false);
        requestParams.put("pageIndex", page);
        requestParams.put("pageSize", 10);
        // page and the new sequence number are captured here so the reply can be matched against
        // the state at request time.
        final int requestPage = page;
        final int requestId = ++requestSeq;
        httpClient.post("/paper/GetStudentPaper", requestParams,
                new HttpBaseHandler<PageList<Paper>>(this) {
                    @Override
                    public BaseResult<PageList<Paper>> getBaseResult(String response) {
                        return JSON.parseObject(response, new TypeReference<BaseResult<PageList<Paper>>>() {
                        });
                    }

                    @Override
                    public void onSuccess(PageList<Paper> pageList, Header[] headers) {
                        // Only the reply to the latest request, for the page it asked for, is
                        // applied.
                        if (requestId != requestSeq || requestPage != page)
                            return;
                        // A page-1 reply replaces the old rows; this is how a refresh, a tab
                        // change, a search or a student switch clears the list.
                        if (page == 1)
                            studentPaperList.clear();
                        studentPaperList.addAll(pageList.getList());
                        adapter.notifyDataSetChanged();
                        // Trace: page 1 returns 10 rows, so page becomes 2 and the next load-more
                        // asks for page 2; an empty page leaves page unchanged and shows the end
                        // toast only if rows are already listed.
                        if (!pageList.getList().isEmpty()) {
                            page++;
                        } else {
                            if (!studentPaperList.isEmpty())
                                CommonUtils.showToast("数据加载完毕");
                        }
                        // The empty state is shown only when no rows are listed at all, not when a
                        // later page comes back empty.
                        if (studentPaperList.size() == 0)
                            mLlStateful.showEmpty();
                        else
                            mLlStateful.showContent();

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The refresh or load-more animation is stopped whatever the result,
                        // including replies that were ignored as stale.
                        finishRefresh(refreshLayout);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity registers itself again on every resume and unregisters in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
