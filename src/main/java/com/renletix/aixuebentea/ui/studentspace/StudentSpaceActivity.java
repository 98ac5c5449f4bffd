/*
 * Shows a paged, filterable list of students and opens a student's space page in a web view when a
 * row is tapped. Start-up runs as a fixed chain: stored grades are read, all school classes are
 * fetched, the grade and class spinners are filled, and then the user's functions are fetched to
 * set manager mode before the first page is requested. Grade, class, search text and the
 * best-space checkbox become request parameters in getData. Each filter change goes back to page 1
 * through loadData, while pull-to-load-more continues from the current page counter. The shared
 * page and requestSeq fields ensure that only the newest reply changes userList, the adapter and
 * the empty or content state.
 */
package com.renletix.aixuebentea.ui.studentspace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.renletix.aixuebentea.adapter.studentspace.StudentAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.model.user.UserFunc;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.WebViewActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class StudentSpaceActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
    @Bind(R.id.spinnerGrade)
    Spinner spinnerGrade;
    @Bind(R.id.spinnerClass)
    Spinner spinnerClass;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.cbShowBest)
    CheckBox cbShowBest;

    List<Grade> gradeList = new ArrayList<>();
    /**
     * Holds every class returned by the server; the class spinner is rebuilt from it whenever the
     * grade changes.
     */
    List<Group> allClassList = new ArrayList<>();
    List<Group> gradeClassList = new ArrayList<>();
    /**
     * Spinner items; index 0 of each list is a placeholder whose value is the empty string,
     * meaning no filter.
     */
    List<SelectListItem> spGradeList = new ArrayList<>();
    List<SelectListItem> spClassList = new ArrayList<>();
    List<User> userList = new ArrayList<>();
    private ItemSpinnerAdapter gradeAdapter;
    private ItemSpinnerAdapter classAdapter;
    private StudentAdapter mAdapter;
    /**
     * Empty or null means no grade or class filter; a class belongs to the grade when its code
     * starts with selectGrade.
     */
    private String selectGrade;
    private String selectClass;

    /**
     * Next 1-based page to request; it advances only after a non-empty reply.
     */
    private int page = 1;

    /**
     * Counts student list requests, so that only the reply to the latest one is applied.
     */
    private int requestSeq = 0;

    /**
     * Stays true until the first student list reply arrives, so selection callbacks fired while
     * the spinners are set up do not start extra loads; getFunc requests the first page instead.
     */
    private boolean isFirst = true;
    /**
     * Only ever set to true, never back to false.
     */
    private boolean isManager = false;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, StudentSpaceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.student_space);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must be read before initGradeAndSubject(false) runs, which happens only after the class
        // list arrives.
        gradeList = PreferenceUtil.getGrade();
        initSearch();
        initRefreshLayout();
        // Starts the request chain: classes, then functions, then the first student page.
        getAllSchoolClass();
    }

    private void initSearch() {
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focus is cleared and then requested again in showKeyBoard, so the keyboard opens
                // on every tap.
                etSearch.clearFocus();
                showKeyBoard(view);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action reloads from page 1; any other action returns false and
                // keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });

        // Any change of the checkbox reloads from page 1, because getData sends IsBestUserSpace
        // only while it is checked.
        cbShowBest.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                loadData();
            }
        });
    }

    /**
     * With onlyClass false, both spinners get new adapters and listeners. With onlyClass true,
     * only spClassList is rebuilt in place and the existing classAdapter is notified, so a full
     * build must have run first. For example, with selectGrade "G1", a class coded "G1-02" is kept
     * and "G2-01" is dropped.
     */
    private void initGradeAndSubject(boolean onlyClass) {
        if (!onlyClass) {
            spGradeList.clear();
            spGradeList.add(new SelectListItem("选择年级", ""));
            for (Grade grade : gradeList) {
                spGradeList.add(new SelectListItem(grade.getName(), grade.getCode()));
            }
            gradeAdapter = new ItemSpinnerAdapter(this, spGradeList);
            spinnerGrade.setAdapter(gradeAdapter);
        }
        spClassList.clear();
        spClassList.add(new SelectListItem("选择班级", ""));
        for (Group group : allClassList) {
            // The grade placeholder has an empty value, so selecting it lists every class again.
            if (StringUtil.isNotEmpty(selectGrade)) {
                if (group.getCode().startsWith(selectGrade)) {
                    spClassList.add(new SelectListItem(group.getName(), group.getCode()));
                }
            } else {
                spClassList.add(new SelectListItem(group.getName(), group.getCode()));
            }
        }
        if (!onlyClass) {
            classAdapter = new ItemSpinnerAdapter(this, spClassList);
            spinnerClass.setAdapter(classAdapter);
        } else {
            // Selection returns to the placeholder, matching the empty selectClass the grade
            // callback has just set.
            classAdapter.notifyDataSetChanged();
            spinnerClass.setSelection(0);
        }
        if (!onlyClass) {
            // Listeners are attached only after both adapters exist, because the grade callback
            // reads classAdapter.
            spinnerGrade.setOnItemSelectedListener(this);
            spinnerClass.setOnItemSelectedListener(this);
        }
    }

    private void initRefreshLayout() {
        mAdapter = new StudentAdapter(this, userList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the current page value, which the last non-empty reply
                // already advanced.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Taps on the list are blocked while a refresh or load is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    //显示软键盘
    @Override
    public void showKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view is focused before showSoftInput, since the input method opens for a focused
            // view.
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    //隐藏软键盘
    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        etSearch.clearFocus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_space;
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row comes from the adapter at the tapped position; its id completes the page URL,
        // and the title is the student's name, a dash and the page title.
        User item = (User) adapterView.getAdapter().getItem(i);
        String url = AppHttpClient.getResourceRootUrl() + "/StudentSpace/showMobile/" + item.getId();
        WebViewActivity.actionStart(mContext, url, item.getName() + "-" + getString(R.string.student_space));
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()) {
            // A grade change empties the class filter and rebuilds the class items for the new
            // grade; a class change only records its value.
            case R.id.spinnerGrade:
                selectGrade = ((SelectListItem) adapterView.getAdapter().getItem(i)).getValue();
                selectClass = "";
                initGradeAndSubject(true);
                break;
            case R.id.spinnerClass:
                selectClass = ((SelectListItem) adapterView.getAdapter().getItem(i)).getValue();
                break;
        }
        // After the first reply, every spinner change reloads from page 1.
        if (!isFirst) {
            loadData();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    private void getAllSchoolClass() {
        RequestParams params = new RequestParams();
        httpClient.post("/Group/GetAllSchoolClassList", params, new HttpBaseHandler<List<Group>>(this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String response) {
                return com.alibaba.fastjson.JSON.parseObject(response,
                        new TypeReference<BaseResult<List<Group>>>() {
                        });
            }

            @Override
            public void onSuccess(List<Group> data, Header[] headers) {
                // The list is replaced rather than appended, then the spinners are built, and only
                // then is getFunc called, so the first page waits for both the spinners and
                // manager mode.
                allClassList.clear();
                allClassList.addAll(data);
                initGradeAndSubject(false);
                getFunc();
            }
        });
    }

    private void getFunc() {
        httpClient.post("/user/getFunc", null, new HttpBaseHandler<UserFunc>(this) {
            @Override
            public BaseResult<UserFunc> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<UserFunc>>() {
                });
            }

            @Override
            public void onSuccess(UserFunc data, Header[] headers) {
                super.onSuccess(data, headers);
                // The user counts as a manager if they are a head teacher or a grade leader; the
                // adapter receives this flag before the first rows are shown.
                if(data.isHeadTeacher() || data.isGradeLeader()) {
                    isManager = true;
                }
                mAdapter.setManager(isManager);
                getData();
            }
        });
    }

    private void loadData() {
        page = 1;
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // Ten rows are requested per page. Grade and class are sent only when set, while
        // NameOrCode is always sent, as an empty string when the search box is blank.
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        if(StringUtil.isNotEmpty(selectGrade)) {
            params.put("gradeCode", selectGrade);
        }
        if(StringUtil.isNotEmpty(selectClass)) {
            params.put("ClassCode", selectClass);
        }
        params.put("NameOrCode", etSearch.getText().toString().trim());
        if(cbShowBest.isChecked()) {
            params.put("IsBestUserSpace", true);
        }
        // Each request takes a new sequence number; a reply is applied only if no later request
        // has started since.
        final int requestId = ++requestSeq;
        httpClient.post("/user/GetStudentList", params, new HttpBaseHandler<PageList<User>>(this) {
            @Override
            public BaseResult<PageList<User>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<User>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<User> data, Header[] headers) {
                // A stale reply is dropped. For example, if requests 3 and 4 are both in flight,
                // reply 3 is ignored, but its onFinish still stops the refresh indicator.
                if (requestId != requestSeq) {
                    return;
                }
                // page is read when the reply arrives; a value of 1 means a fresh query, so
                // earlier rows are discarded.
                if (page == 1) {
                    userList.clear();
                }
                isFirst = false;
                userList.addAll(data.getList());
                mAdapter.notifyDataSetChanged();
                // If page 3 returns no rows, page stays at 3 and the toast says loading is
                // complete, but only when earlier rows are still listed.
                if (!data.getList().isEmpty()) {
                    page++;
                } else if (!userList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                // The empty view appears only when no rows remain after this reply.
                if (userList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both applied and dropped replies, so the refresh or load animation
                // always ends.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and is paired with removeActivity in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
