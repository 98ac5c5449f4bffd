/*
 * Lists shared courses page by page, filtered by a keyword box and by grade and subject spinners
 * filled from stored lists. initView builds the spinners and the list, then starts an automatic
 * refresh. A pull-down, a keyboard search or a spinner change resets to page 1 through loadData,
 * while scrolling to the bottom calls getData for the next page. Each getData posts the current
 * filters, and only the reply to the newest request is merged into courseList. The stateful layout
 * then shows either the list or its empty view.
 */
package com.renletix.aixuebentea.ui.resource;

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
import com.renletix.aixuebentea.adapter.resource.CourseAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class CourseListActivity extends BaseTitleBarActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Opens this screen with no extras, so every filter starts empty.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CourseListActivity.class);
        context.startActivity(intent);
    }

    @Bind(R.id.etSerarch)
    EditText etSerarch;
    @Bind(R.id.spinnerGrade)
    Spinner spinnerGrade;
    @Bind(R.id.spinnerSubject)
    Spinner spinnerSubject;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    private CourseAdapter mAdapter;

    ItemSpinnerAdapter gradeAdapter;
    ItemSpinnerAdapter subjectAdapter;
    /**
     * Next page index to request. It grows only when a page comes back non-empty, so a load-more
     * past the end asks for the same page again.
     */
    private int page = 1;

    /**
     * Stays true until the first successful response, so spinner selections before then only
     * record their value and do not start another load.
     */
    private boolean isFirst = true;

    private List<Course> courseList = new ArrayList<>();

    /**
     * Incremented by every getData call. A response is applied only if it belongs to the latest
     * request.
     */
    private int requestSeq = 0;
    private String searchName = "";

    /**
     * Code of the chosen grade or subject. An empty or null value means no filter, and the
     * parameter is left out of the request.
     */
    private String selectGrade;
    private String selectSubject;

    /**
     * Read once when the activity object is constructed, so later changes to the stored lists only
     * show after the screen is reopened.
     */
    private List<Grade> gradeList = PreferenceUtil.getGrade();

    private List<Subject> subjectList = PreferenceUtil.getSubject();

    List<SelectListItem> spGradeList = new ArrayList<>();
    List<SelectListItem> spSubjectList = new ArrayList<>();

    @Override
    protected String getPageTitle() {
        return getString(R.string.share_course);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        initSelect();
        initRefreshLayout();
        // Clearing focus first means each tap goes through the focus request in showKeyBoard again
        // before the soft keyboard is asked for.
        etSerarch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSerarch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSerarch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a new page-1 load. Other actions return
                // false so their default handling still runs.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadData();
                    hideKeyBoard(etSerarch);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 显示键盘 催生 软键盘
     *
     * @param view
     */
    @Override
    public void showKeyBoard(View view) {
        // Focus is requested before showSoftInput, which works on the focused view. If there is no
        // input service, nothing happens.
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 隐藏键盘 删除软键盘
     *
     * @param view
     */
    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Also drops focus from the search box, whichever view was passed in.
        etSerarch.clearFocus();
    }

    private void initSelect() {
        // Position 0 in each spinner is a placeholder with an empty value, so choosing it clears
        // that filter through the isNotEmpty check in getData.
        spGradeList.add(new SelectListItem("选择年级", ""));
        for(Grade grade: gradeList) {
            spGradeList.add(new SelectListItem(grade.getName(), grade.getCode()));
        }

        gradeAdapter = new ItemSpinnerAdapter(this, spGradeList);
        spinnerGrade.setAdapter(gradeAdapter);

        spSubjectList.add(new SelectListItem("选择学科", ""));
        for(Subject subject: subjectList) {
            spSubjectList.add(new SelectListItem(subject.getName(), subject.getCode()));
        }

        subjectAdapter = new ItemSpinnerAdapter(this, spSubjectList);
        spinnerSubject.setAdapter(subjectAdapter);

        // Both spinners share this activity as their listener, and onItemSelected tells them apart
        // by view id.
        spinnerGrade.setOnItemSelectedListener(this);
        spinnerSubject.setOnItemSelectedListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and removed only on destroy, through the inherited helpers.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    /**
     * 初始化下拉刷新
    */
    private void initRefreshLayout() {
        // courseList is handed over here and afterwards only cleared and appended to, never
        // replaced.
        mAdapter = new CourseAdapter(this, courseList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        // Starts the first load through onRefresh, so the screen opens on page 1 without an
        // explicit call.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner's own adapter supplies the item, and its value is the code, which is empty
        // for the placeholder.
        switch (parent.getId()) {
            case R.id.spinnerGrade:
                SelectListItem gradeItem = (SelectListItem)parent.getAdapter().getItem(position);
                selectGrade = gradeItem.getValue();
                break;
            case R.id.spinnerSubject:
                SelectListItem subjectItem = (SelectListItem)parent.getAdapter().getItem(position);
                selectSubject = subjectItem.getValue();
                break;
        }
        // Before the first response nothing is reloaded, but the recorded code is used from the
        // next request on.
        if(!isFirst) {
            loadData();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Resetting page makes getData capture the keyword again and lets onSuccess clear the old
        // rows.
        page = 1;
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // Pages hold ten items each, and numbering starts at 1.
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        if(StringUtil.isNotEmpty(selectGrade)) {
            params.put("gradeCode", selectGrade);
        }
        if(StringUtil.isNotEmpty(selectSubject)) {
            params.put("subjectCode", selectSubject);
        }
        // The keyword is always sent, trimmed, and may be an empty string. It is taken when page 1
        // is requested, so edited text without a new search does not filter the next load-more.
        if(page == 1) {
            searchName = etSerarch.getText().toString().trim();
        }
        params.put("UserNameOrCourseName", searchName);
        // Kept as a final copy so the callback can compare it with requestSeq when the reply
        // arrives.
        final int seq = ++requestSeq;

        httpClient.post("/course/GetCourseList", params, new HttpBaseHandler<PageList<Course>>(this) {
            @Override
            public BaseResult<PageList<Course>> getBaseResult(String respone) {
                return JSON.parseObject(respone, new TypeReference<BaseResult<PageList<Course>>>() {});
            }

            @Override
            public void onSuccess(PageList<Course> courseResult, Header[] headers) {
                if(seq != requestSeq) {
                    return;
                }
                // page still holds the index this request used. Any change to it would have come
                // with a newer request, which would have failed the check above.
                if(page == 1) {
                    courseList.clear();
                }
                isFirst = false;
                courseList.addAll(courseResult.getList());
                mAdapter.notifyDataSetChanged();
                // Example: page 1 returns 10 rows, so page becomes 2. If page 2 then returns none,
                // page stays 2, and because rows are already shown, the end-of-data toast appears.
                // An empty page 1 shows no toast.
                if (!courseResult.getList().isEmpty()) {
                    page++;
                } else {
                    if(!courseList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The empty view depends on the whole list, not on the last page alone.
                if(courseList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after the request ends, including when onSuccess skipped the data as stale.
                finishRefresh(refreshLayout);
            }
        });
    }
}
