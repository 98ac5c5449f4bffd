/*
 * Shows a paged, searchable list of students for one of four study views (task, paper, homework or
 * lesson), optionally filtered by group. initView picks the starting tab from the intent extra,
 * builds the adapter and refresh callbacks, then loads the group list. Once the group reply
 * arrives, the first page of students is requested through getData. The fields page and groupId,
 * together with the search text, decide what getData asks for, and the refresh, load-more,
 * search-key and group-tab paths set or keep page before calling it. Tapping a student opens the
 * detail screen chosen by action.
 */
package com.renletix.aixuebentea.ui.studyinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.task.TaskGroup;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class StudyInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.tvTask)
    TextView tvTask;
    @Bind(R.id.tvPaper)
    TextView tvPaper;
    @Bind(R.id.tvHomework)
    TextView tvHomework;
    @Bind(R.id.tvLesson)
    TextView tvLesson;
    private StudentAdapter adapter;
    /**
     * Backing list shared with the adapter. getData clears it for page 1, appends later pages in
     * place, and then notifies the adapter.
     */
    private List<User> studentList = new ArrayList<>();
    private String title = "";
    /**
     * After changeAction this is "" for the task view, or "paper", "homework" or "lesson".
     * onItemClick reads it to choose the detail screen, and a null or empty value counts as the
     * task view.
     */
    private String action;
    /**
     * The 1-based index of the next page to request. getData advances it only after a non-empty
     * page arrives, so a load-more after an empty page asks for the same index again.
     */
    private int page = 1;
    /** Number of the most recent getData request; replies to earlier requests are dropped. */
    private int latestRequest = 0;
    /**
     * 0 means no group filter. It is set to the first group's id when the group list loads, and to
     * the tapped tab's id afterwards.
     */
    private long groupId = 0;
    TabView tabView;
    private LayoutInflater inflater;

    /**
     * Without an extra, initView sees an empty action and opens on the task tab.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, StudyInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * action is matched against "paper", "homework" and "lesson". Any other non-empty value
     * matches no branch in initView, so no tab is highlighted.
     */
    public static void actionStart(Context context, String action) {
        Intent intent = new Intent(context, StudyInfoActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, action);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initSearch();
        inflater = LayoutInflater.from(this);
        action = getIntent().getStringExtra(ConstantsUtil.BUNDLE);
        if (StringUtil.isEmpty(action)) {
            title = getString(R.string.study_info);
            changeAction(1);
        } else if (action.equals("paper")) {
            title = getString(R.string.paper_study_info);
            changeAction(2);
        } else if (action.equals("homework")) {
            title = getString(R.string.homework_study_info);
            changeAction(3);
        } else if (action.equals("lesson")) {
            title = getString(R.string.lesson_study_info);
            changeAction(4);
        }
        // Must come after changeAction, because the adapter receives action when it is
        // constructed.
        initRefreshLayout();
        initGroup();
    }

    /**
     * Resets all four tabs to the plain 16sp style, then shows the chosen one bold, white and
     * 18sp, and stores its action string. Types 1 to 4 map to task, paper, homework and lesson;
     * any other value leaves every tab plain and action unchanged.
     */
    private void changeAction(int type) {
        tvTask.setTextColor(getResources().getColor(R.color.newv_tab_color));
        tvTask.setTypeface(Typeface.DEFAULT);
        tvTask.setTextSize(16);
        tvPaper.setTextColor(getResources().getColor(R.color.newv_tab_color));
        tvPaper.setTypeface(Typeface.DEFAULT);
        tvPaper.setTextSize(16);
        tvHomework.setTextColor(getResources().getColor(R.color.newv_tab_color));
        tvHomework.setTypeface(Typeface.DEFAULT);
        tvHomework.setTextSize(16);
        tvLesson.setTextColor(getResources().getColor(R.color.newv_tab_color));
        tvLesson.setTypeface(Typeface.DEFAULT);
        tvLesson.setTextSize(16);
        if (type == 1) {
            tvTask.setTextColor(getResources().getColor(R.color.white));
            tvTask.setTypeface(Typeface.DEFAULT_BOLD);
            tvTask.setTextSize(18);
            action = "";
        } else if (type == 2) {
            tvPaper.setTextColor(getResources().getColor(R.color.white));
            tvPaper.setTypeface(Typeface.DEFAULT_BOLD);
            tvPaper.setTextSize(18);
            action = "paper";
        } else if (type == 3) {
            tvHomework.setTextColor(getResources().getColor(R.color.white));
            tvHomework.setTypeface(Typeface.DEFAULT_BOLD);
            tvHomework.setTextSize(18);
            action = "homework";
        } else if (type == 4) {
            tvLesson.setTextColor(getResources().getColor(R.color.white));
            tvLesson.setTypeface(Typeface.DEFAULT_BOLD);
            tvLesson.setTextSize(18);
            action = "lesson";
        }
    }

    private void initRefreshLayout() {
        adapter = new StudentAdapter(this, studentList, action);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        // Refresh restarts at page 1. Load-more reuses page as advanced by the previous successful
        // reply.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // List touches are blocked while a refresh or load-more request is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }


    private void initSearch() {
        // Clearing focus and then requesting it again in showKeyBoard lets the soft keyboard open
        // even when the field already had focus.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only the keyboard's search action reloads from page 1. Returning true consumes
                // it, while other actions fall through to default handling.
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
        Context context = view.getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    public void hideKeyBoard(View view) {
        Context context = view.getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Focus is cleared after the keyboard hides, so the field stops showing as active.
        etSearch.clearFocus();
    }

    @OnClick({R.id.ivLeft, R.id.ivHome, R.id.tvTask, R.id.tvPaper, R.id.tvHomework, R.id.tvLesson})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                onLeftClicked();
                break;
            case R.id.ivHome:
                onToHomeClicked();
                break;
            case R.id.tvTask:
                changeAction(1);
                break;
            case R.id.tvPaper:
                changeAction(2);
                break;
            case R.id.tvHomework:
                changeAction(3);
                break;
            case R.id.tvLesson:
                changeAction(4);
                break;
        }
    }

    private void initGroup() {
        RequestParams params = new RequestParams();
        // The TypeReference keeps the generic element type, so fastjson builds TaskGroup objects
        // rather than plain maps.
        httpClient.get("/task/GetGroupList", params, new HttpBaseHandler<List<TaskGroup>>(this) {

            @Override
            public BaseResult<List<TaskGroup>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<TaskGroup>>>() {
                });
            }

            @Override
            public void onSuccess(List<TaskGroup> result, Header[] headers) {
                // With no groups, the group bar is hidden and groupId stays 0, so getData sends no
                // groupId.
                if (result == null || result.size() == 0) {
                    llGroup.setVisibility(View.GONE);
                } else {
                    // The first group is preselected. Its id is stored and also passed to TabView
                    // as the selected value, so the first student request is already filtered by
                    // it.
                    groupId = result.get(0).getGroupId();
                    List<SelectListItem> selectListItemList = new ArrayList<>();
                    for (int i = 0; i < result.size(); i++) {
                        TaskGroup group = result.get(i);
                        // Group ids travel as strings inside SelectListItem and are parsed back
                        // with Long.parseLong when a tab is tapped.
                        SelectListItem item = new SelectListItem(group.getGroupName(), "" + group.getGroupId());
                        selectListItemList.add(item);
                    }
                    tabView = new TabView(mContext, selectListItemList, String.valueOf(groupId), true, new TabView.ITabClickListener() {
                        @Override
                        public void onClick(SelectListItem item) {
                            groupId = Long.parseLong(item.getValue());
                            page = 1;
                            getData();
                        }
                    });
                    llGroup.addView(tabView);
                    llGroup.setVisibility(View.VISIBLE);
                }
                // Called in both branches, so the first student request is made only after the
                // group reply has set or skipped groupId.
                getData();
            }
        });
    }

    private void getData() {
        // Each call takes a new number. For example, a search sends request 3 and a group tap then
        // sends request 4; if reply 3 arrives last, its onSuccess sees 3 != 4 and does nothing.
        final int requestSeq = ++latestRequest;
        RequestParams params = new RequestParams();
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        // NameOrCode is added only when the box holds text, and it is sent trimmed.
        if (StringUtil.isNotEmpty(etSearch.getText().toString())) {
            params.put("NameOrCode", etSearch.getText().toString().trim());
        }
        // Pages hold 10 students, and pageIndex is 1-based like page.
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        httpClient.post("/task/GetStudent", params, new HttpBaseHandler<PageList<User>>(this) {

            @Override
            public BaseResult<PageList<User>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<User>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<User> result, Header[] headers) {
                if (requestSeq != latestRequest) {
                    return;
                }
                // Page 1 (from a refresh, a search or a group change) replaces the list; any later
                // page is appended.
                if (page == 1) {
                    studentList.clear();
                }
                studentList.addAll(result.getList());
                adapter.notifyDataSetChanged();
                // With 23 matching students, pages 1 and 2 bring 10 each and page becomes 3. Page
                // 3 brings 3 and page becomes 4. A further load-more gets an empty page 4, page
                // stays 4 and the toast appears. An empty first page shows no toast, only the
                // empty state.
                if (!result.getList().isEmpty()) {
                    page++;
                } else if (!studentList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                // The stateful layout switches between the empty view and the list based on the
                // total size of the list, not on this reply alone.
                if (studentList.size() == 0) {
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The student is taken from the adapter at the clicked position. Any non-empty action
        // other than the three names opens nothing.
        User student = (User) parent.getAdapter().getItem(position);
        if (StringUtil.isNotEmpty(action)) {
            if (action.equals("paper")) {
                StuPaperDetailActivity.actionStart(this, student);
            } else if (action.equals("homework")) {
                StuHomeworkDetailActivity.actionStart(this, student);
            } else if (action.equals("lesson")) {
                StuLessonDetailActivity.actionStart(this, student);
            }
        } else {
            StuTaskDetailActivity.actionStart(this, student);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removeActivity in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
