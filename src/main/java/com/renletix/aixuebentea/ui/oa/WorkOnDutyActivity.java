/*
 * Shows today's duty totals and a paged, filterable list of staff duty records. initView sets up
 * the title bar, the list with pull-to-refresh, and the filter spinners and search box, then calls
 * getCount, which posts /oa/GetDutyCount, fills six counters and only then requests the first list
 * page. getData posts /oa/GetWorkOnDutyUser with the page, a page size of 10, the search text and
 * any non-empty filters, then appends the rows to teacherList. The adapter shares teacherList, and
 * page advances after each non-empty page. A spinner change, the search key or pull-to-refresh
 * resets page to 1, while load-more continues from the current page; requestSeq discards stale
 * responses.
 */
package com.renletix.aixuebentea.ui.oa;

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
import com.renletix.aixuebentea.adapter.oa.WorkOnDutyAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.oa.OADutyCount;
import com.renletix.aixuebentea.model.oa.WorkOnDutyUser;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 在岗在位
 */

public class WorkOnDutyActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {
    /**
     * These fields are package-private so that the binder in this package can assign them. They
     * are null before binding and after unbinding.
     */
    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.spinnerStatus)
    Spinner spinnerStatus;
    @Bind(R.id.spinnerPlace)
    Spinner spinnerPlace;
    @Bind(R.id.spinnerGrade)
    Spinner spinnerGrade;
    @Bind(R.id.spinnerSubject)
    Spinner spinnerSubject;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.tvOnDutyCount)
    TextView tvOnDutyCount;
    @Bind(R.id.tvOutDutyCount)
    TextView tvOutDutyCount;
    @Bind(R.id.tvOffDutyCount)
    TextView tvOffDutyCount;
    @Bind(R.id.tvOnDutyCount1)
    TextView tvOnDutyCount1;
    @Bind(R.id.tvOnDutyCount2)
    TextView tvOnDutyCount2;
    @Bind(R.id.tvOnDutyCount3)
    TextView tvOnDutyCount3;
    /**
     * The next page index to request. It is reset to 1 for a new query and advanced only after a
     * page that returned rows.
     */
    private int page = 1;
    /**
     * Incremented for every list request; only the response of the latest request is applied.
     */
    private int requestSeq = 0;
    /**
     * Wraps teacherList itself, so the list is changed in place and then refreshed with
     * notifyDataSetChanged.
     */
    private WorkOnDutyAdapter mAdapter;

    /**
     * These are read from preferences when the instance is created, before initView runs, and used
     * only to build the grade and subject options.
     */
    List<Grade> gradeList = PreferenceUtil.getGrade();
    List<Subject> subjectList = PreferenceUtil.getSubject();
    /**
     * The option lists for the four spinners. Index 0 of each is a placeholder whose empty value
     * means no filter.
     */
    List<SelectListItem> spStatusList = new ArrayList<>();
    List<SelectListItem> spPlaceList = new ArrayList<>();
    List<SelectListItem> spGradeList = new ArrayList<>();
    List<SelectListItem> spSubjectList = new ArrayList<>();
    ItemSpinnerAdapter statusAdapter;
    ItemSpinnerAdapter placeAdapter;
    ItemSpinnerAdapter gradeAdapter;
    ItemSpinnerAdapter subjectAdapter;

    /**
     * The value of each spinner's current option. When it is null or empty, getData leaves that
     * parameter out.
     */
    private String selectStatus;
    private String selectPlace;
    private String selectGrade;
    private String selectSubject;

    /**
     * Shared with mAdapter. It is cleared when a page-1 response arrives and appended to on every
     * accepted response.
     */
    private List<WorkOnDutyUser> teacherList = new ArrayList<>();

    /**
     * True until the first list load ends. Setting the spinner adapters fires their first
     * selections, which only record the choice; the first load comes from getCount.
     */
    private boolean isFirst = true;

    /**
     * Starts this screen from any context. No extras are passed, because every filter starts at
     * its placeholder.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, WorkOnDutyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_onduty;
    }

    /**
     * Makes the title bar transparent. The back arrow and an added home icon go to the inherited
     * onLeftClicked and onToHomeClicked handlers.
     */
    protected void initTitleBar() {
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClicked();
            }
        });

        TitleBar.ImageAction homeImageAction = new TitleBar.ImageAction(R.drawable.ic_home) {
            @Override
            public void performAction(View view) {
                onToHomeClicked();
            }
        };
        mTitleBar.addAction(homeImageAction);
    }

    /**
     * initRefreshLayout runs before anything can load, so the adapter is in place. getCount comes
     * last and starts the first list load after the spinners are set up.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar();
        initRefreshLayout();
        initSearch();
        getCount();
    }

    private void initSearch() {
        // The placeholder carries an empty value, so getData sends no status. The other statuses
        // are sent as the strings 0, 1 and 2.
        spStatusList.add(new SelectListItem("选择状态", ""));
        spStatusList.add(new SelectListItem("外勤", "0"));
        spStatusList.add(new SelectListItem("在岗", "1"));
        spStatusList.add(new SelectListItem("离岗", "2"));
        statusAdapter = new ItemSpinnerAdapter(this, spStatusList);
        spinnerStatus.setAdapter(statusAdapter);

        // Place values equal their labels, so the label text itself is sent as the place filter.
        spPlaceList.add(new SelectListItem("在岗地点", ""));
        spPlaceList.add(new SelectListItem("办公室", "办公室"));
        spPlaceList.add(new SelectListItem("宿舍", "宿舍"));
        spPlaceList.add(new SelectListItem("其他", "其他"));
        placeAdapter = new ItemSpinnerAdapter(this, spPlaceList);
        spinnerPlace.setAdapter(placeAdapter);

        spGradeList.add(new SelectListItem("选择年级", ""));
        // One option is added per stored grade, after the placeholder. With no stored grades, the
        // spinner holds only the placeholder.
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


        // The listeners are added after the adapters are set. The first selection each spinner
        // reports still arrives while isFirst is true, so it is only recorded.
        spinnerStatus.setOnItemSelectedListener(this);
        spinnerPlace.setOnItemSelectedListener(this);
        spinnerGrade.setOnItemSelectedListener(this);
        spinnerSubject.setOnItemSelectedListener(this);

        // Tapping the box clears its focus, then showKeyBoard focuses it again and opens the soft
        // keyboard.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.clearFocus();
                showKeyBoard(view);
            }
        });
        // Only the keyboard's search action starts a new query and returns true to consume the
        // event. Any other action returns false so the default handling proceeds.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // page must be reset before getData, because getData reads it when it builds
                    // the request.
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
     * Focus is requested first because the input method shows the keyboard for the focused view.
     * Nothing happens if no input manager is available.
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
     * Hides the keyboard for the window of v and always clears etSearch's focus, whichever view is
     * passed.
     */
    public void hideKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        etSearch.clearFocus();
    }

    private void initRefreshLayout() {
        mAdapter = new WorkOnDutyAdapter(this, teacherList);
        listView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        // The list cannot be touched while a refresh or load-more runs, so rows are not tapped
        // while teacherList is being replaced.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }


    /**
     * Reads the SelectListItem at position i from the spinner's own adapter and stores its value
     * in the field chosen by the spinner's id.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()) {
            case R.id.spinnerStatus:
                selectStatus = ((SelectListItem) adapterView.getAdapter().getItem(i)).getValue();
                break;
            case R.id.spinnerPlace:
                selectPlace = ((SelectListItem) adapterView.getAdapter().getItem(i)).getValue();
                break;
            case R.id.spinnerGrade:
                selectGrade = ((SelectListItem) adapterView.getAdapter().getItem(i)).getValue();
                break;
            case R.id.spinnerSubject:
                selectSubject = ((SelectListItem) adapterView.getAdapter().getItem(i)).getValue();
                break;
        }
        // Any later selection restarts from page 1 with all current filters and the search text.
        if (!isFirst) {
            page = 1;
            getData();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Posts with no parameters. The first list page is requested only from onSuccess here, after
     * the six counters are filled.
     */
    private void getCount() {
        RequestParams params = new RequestParams();
        httpClient.post("/oa/GetDutyCount", params, new HttpBaseHandler<OADutyCount>(this) {
            @Override
            public BaseResult<OADutyCount> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<OADutyCount>>() {
                });
            }

            @Override
            public void onSuccess(OADutyCount oaDutyCount, Header[] headers) {
                // Each label is fixed text followed by the count, so an on-duty count of 12 shows
                // as 当日在岗：12.
                tvOnDutyCount.setText("当日在岗：" + oaDutyCount.getOnDutyCount());
                tvOutDutyCount.setText("外勤：" + oaDutyCount.getOutDutyCount());
                tvOffDutyCount.setText("离岗：" + oaDutyCount.getOffDutyCount());
                tvOnDutyCount1.setText("办公室在岗：" + oaDutyCount.getOnDutyCount1());
                tvOnDutyCount2.setText("宿舍在岗：" + oaDutyCount.getOnDutyCount2());
                tvOnDutyCount3.setText("其他在岗：" + oaDutyCount.getOnDutyCount3());
                getData();
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // Each call takes a new number. If a refresh sends request 3 and a spinner change then
        // sends request 4, the late response to 3 is ignored because requestSeq is 4.
        final int seq = ++requestSeq;
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // The search text is always sent, even when empty. The four filters below are sent only
        // when they have a value.
        params.put("NameOrCode", etSearch.getText().toString());
        if (StringUtil.isNotEmpty(selectGrade)) {
            params.put("gradeCode", selectGrade);
        }
        if (StringUtil.isNotEmpty(selectSubject)) {
            params.put("subjectCode", selectSubject);
        }
        if (StringUtil.isNotEmpty(selectStatus)) {
            params.put("status", selectStatus);
        }
        if (StringUtil.isNotEmpty(selectPlace)) {
            params.put("place", selectPlace);
        }
        httpClient.post("/oa/GetWorkOnDutyUser", params, new HttpBaseHandler<PageList<WorkOnDutyUser>>(this) {
            @Override
            public BaseResult<PageList<WorkOnDutyUser>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<WorkOnDutyUser>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<WorkOnDutyUser> pageList, Header[] headers) {
                // A stale response leaves both teacherList and page unchanged.
                if (seq != requestSeq) {
                    return;
                }
                // Clearing here, instead of before the request, keeps the old rows visible until
                // the new first page arrives.
                if (page == 1) {
                    teacherList.clear();
                }
                isFirst = false;
                teacherList.addAll(pageList.getList());
                mAdapter.notifyDataSetChanged();

                // 如果请求的数据为空，则不增加 page
                if (!pageList.getList().isEmpty()) {
                    page++;
                } else if (!teacherList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                // The empty view appears only when no rows are held at all, whichever page was
                // requested.
                if (teacherList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This stops the header or footer animation started by refresh or load-more. A
                // failed first load still lets spinner changes reload.
                isFirst = false;
                finishRefresh(refreshLayout);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 加入 activity
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 移除 activity
        removeActivity(this);
    }
}
