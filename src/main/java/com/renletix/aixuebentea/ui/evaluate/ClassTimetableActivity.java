/*
 * Shows a paged list of teachers that can be filtered by grade, subject and a name-or-code search,
 * loading ten rows per page from GetTeacherList. initView wires the list adapter and
 * pull-to-refresh first, then fills the two spinners and the search box, then asks for page 1.
 * Refresh, search, spinner changes and load more all end in getData, which sends the current page,
 * filters and search text. Refresh, search and spinner changes reset page to 1 first, while load
 * more does not. The response replaces or extends teacherList, which the adapter shares, advances
 * page and switches the stateful layout between its empty and content views.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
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
import com.renletix.aixuebentea.adapter.ItemSpinnerAdapter;
import com.renletix.aixuebentea.adapter.evaluate.ClassTimetableTeacherAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：课表（科任）
 */

public class ClassTimetableActivity extends BaseTitleBarActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Reads teacherList directly, so the screen updates by changing that list and then calling
     * notifyDataSetChanged.
     */
    private ClassTimetableTeacherAdapter mAdapter;
    /**
     * Next page to request, starting at 1. The success handler sets it to the requested page plus
     * one whenever that page had rows, so load more continues from there.
     */
    private int page = 1;
    /**
     * Stays true until the first successful response, so spinner callbacks before then only record
     * the chosen code without fetching.
     */
    private boolean isFirst = true;
    @Bind(R.id.spinnerGrade)
    Spinner spinnerGrade;
    @Bind(R.id.spinnerSubject)
    Spinner spinnerSubject;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etSearch)
    EditText etSearch;

    /**
     * Read from preferences when the activity object is built, before initView runs; these supply
     * the spinner choices.
     */
    List<Grade> gradeList = PreferenceUtil.getGrade();
    List<Subject> subjectList = PreferenceUtil.getSubject();
    List<SelectListItem> spGradeList = new ArrayList<>();
    ItemSpinnerAdapter gradeAdapter;
    List<SelectListItem> spSubjectList = new ArrayList<>();
    ItemSpinnerAdapter subjectAdapter;
    /**
     * Codes of the chosen grade and subject. They are null until a spinner reports a selection,
     * and empty when the leading placeholder is chosen.
     */
    private String selectGrade;
    private String selectSubject;
    /**
     * Rows shown by mAdapter; it holds every page loaded since the last page-1 request.
     */
    private List<User> teacherList = new ArrayList<>();

    /**
     * 启动此页面
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ClassTimetableActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.timetable_tea_mark);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_timetable;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();
        initSearch();
        getData();
    }

    private void initSearch() {
        // The placeholder sits at position 0 with an empty code, which getData tests with
        // isNotEmpty before adding gradeCode; the subject list below works the same way.
        spGradeList.add(new SelectListItem("选择年级", ""));
        for (Grade grade : gradeList) {
            spGradeList.add(new SelectListItem(grade.getName(), grade.getCode()));
        }
        gradeAdapter = new ItemSpinnerAdapter(this, spGradeList);
        spinnerGrade.setAdapter(gradeAdapter);

        spSubjectList.add(new SelectListItem("选择学科", ""));
        for (Subject subject : subjectList) {
            spSubjectList.add(new SelectListItem(subject.getName(), subject.getCode()));
        }
        subjectAdapter = new ItemSpinnerAdapter(this, spSubjectList);
        spinnerSubject.setAdapter(subjectAdapter);

        // Both spinners share this activity as listener, and onItemSelected tells them apart by
        // view id.
        spinnerGrade.setOnItemSelectedListener(this);
        spinnerSubject.setOnItemSelectedListener(this);

        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.clearFocus();
                showKeyBoard(view);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query, and returning true marks it
                // handled. A new search starts again from page 1 so its results replace the old
                // list.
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
     * 显示键盘
     */
    @Override
    public void showKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // showSoftInput opens the keyboard for the focused view, so focus is requested first.
            view.requestFocus();
            imm.showSoftInput(view, 0);//显示键盘
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
        //隐藏键盘
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        etSearch.clearFocus();//编辑器失去焦点
    }

    private void initRefreshLayout() {
        mAdapter = new ClassTimetableTeacherAdapter(this, teacherList);
        listView.setAdapter(mAdapter);

        // Load more keeps page, which already points past the last page that returned rows.
        // Refresh resets it to 1 so the list is rebuilt.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // The list ignores touches while a refresh or load is running, that is, while its rows are
        // being cleared or appended.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        int id = adapterView.getId();
        switch (id) {
            case R.id.spinnerGrade:
                // The selected item's value is the grade or subject code filled in by initSearch.
                selectGrade = ((SelectListItem) adapterView.getAdapter().getItem(i)).getValue();
                break;
            case R.id.spinnerSubject:
                selectSubject = ((SelectListItem) adapterView.getAdapter().getItem(i)).getValue();
                break;
        }
        // Spinners report their position-0 selection by themselves once laid out. Before the first
        // response these calls only store the code; afterwards any change refetches from page 1.
        if (!isFirst) {
            page = 1;
            getData();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @OnClick({})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // Captured so the callback knows which page this response belongs to, even if page changes
        // before it arrives.
        final int requested = page;
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // The search text goes out with every request, including refresh and load more, so paging
        // stays within the current search.
        params.put("NameOrCode", etSearch.getText().toString());
        if (StringUtil.isNotEmpty(selectGrade)) {
            params.put("gradeCode", selectGrade);
        }
        if (StringUtil.isNotEmpty(selectSubject)) {
            params.put("subjectCode", selectSubject);
        }
        httpClient.post("/openclass/GetTeacherList", params, new HttpBaseHandler<PageList<User>>(this) {

            @Override
            public BaseResult<PageList<User>> getBaseResult(String responseString) {
                BaseResult<PageList<User>> result = JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<User>>>() {
                });
                return result;
            }

            @Override
            public void onSuccess(PageList<User> pageList, Header[] headers) {
                // Page 1 replaces the list and any later page is appended to it: the page this
                // request asked for, as both spinners' first selections may each load page 1.
                if (requested == 1) {
                    teacherList.clear();
                }
                isFirst = false;
                teacherList.addAll(pageList.getList());
                mAdapter.notifyDataSetChanged();
                // Example: page 1 returns ten rows, so page becomes 2 and load more asks for page
                // 2. If page 2 returns no rows, page stays 2, and the toast reports the end only
                // because rows are already shown.
                if (!pageList.getList().isEmpty()) {
                    page = requested + 1;
                } else {
                    if (!teacherList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // Tests the whole accumulated list, not this page, so an empty later page still
                // leaves the content view showing.
                if (teacherList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hands the refresh layout to finishRefresh once the request completes, closing
                // the refresh or load-more state that started it.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // addActivity runs on every resume, while removeActivity runs once in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
