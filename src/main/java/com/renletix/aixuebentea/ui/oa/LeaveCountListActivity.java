/*
 * Shows teachers' leave counts from the server in a paged, pull-to-refresh list, filtered by
 * grade, subject, a name search and an optional start and end date. Spinner changes, date picks
 * and the clear buttons go through loadData, which resets to page 1. Load-more keeps the current
 * page, and getData moves it forward after each non-empty page. requestSeq tags each request so
 * that only the newest response changes the list. isFirst stops the spinner callbacks fired during
 * setup from starting a second load. Tapping a row opens that user's leave list for the current
 * date range.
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
import android.widget.ImageView;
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
import com.renletix.aixuebentea.adapter.oa.LeaveCountListAdapter;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.oa.UserOALeave;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LeaveCountListActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    @Bind(R.id.spinnerGrade)
    Spinner spinnerGrade;
    @Bind(R.id.spinnerSubject)
    Spinner spinnerSubject;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.listView)
    ListView listView;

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
     * The spinner lists hold a placeholder entry at index 0, then one entry per grade or subject
     * code.
     */
    ItemSpinnerAdapter gradeAdapter;
    ItemSpinnerAdapter subjectAdapter;
    List<Grade> gradeList = new ArrayList<>();
    List<Subject> subjectList = new ArrayList<>();
    List<SelectListItem> spGradeList = new ArrayList<>();
    List<SelectListItem> spSubjectList = new ArrayList<>();

    /**
     * Both stay null until the matching spinner reports a selection, and the placeholder sets them
     * to "". getData leaves either filter out when it is empty.
     */
    private String selectGrade, selectSubject;
    private LeaveCountListAdapter mAdapter;
    List<UserOALeave> userOALeaveList = new ArrayList<>();
    /**
     * This is the next page to request. At 1, a successful response replaces the list instead of
     * appending to it.
     */
    private int page = 1;
    /**
     * Incremented for every list request; only the response of the latest request is applied.
     */
    private int requestSeq = 0;
    /**
     * Stays true until the first load ends. Setting the spinner adapters fires onItemSelected for
     * the initial selection, and this flag keeps that from starting a second request. A failed
     * first request also clears it, so later spinner changes reload.
     */
    private boolean isFirst = true;

    /**
     * Callers need only a Context, because the screen takes no extras.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, LeaveCountListActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.oa_leave_count);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_count_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // These replace the empty initial lists and must be loaded before initSelect builds the
        // spinner entries from them.
        gradeList = PreferenceUtil.getGrade();
        subjectList = PreferenceUtil.getSubject();
        initSelect();
        initRefreshLayout();

        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus and then requesting it again in showKeyBoard makes a tap on the
                // field bring the keyboard back even when the field already has focus.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads from page 1. Returning false for any
                // other action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });

        // This is the first load. isFirst is still true here, so the initial spinner callbacks
        // that follow do not add a second request.
        getData();
    }

    //显示软件盘
    @Override
    public void showKeyBoard(View et) {
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view is focused before showSoftInput, because the input method shows the
            // keyboard for the focused view.
            et.requestFocus();
            imm.showSoftInput(et, 0);
        }
    }

    public void hideKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        // Focus is dropped so that the next tap goes through the click listener above and reopens
        // the keyboard.
        etSearch.clearFocus();
    }

    private void initSelect() {
        // The placeholder has value "", so when it is selected, position 0, no grade filter is
        // sent.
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
        // Listeners are set after the adapters. The spinners still report their initial position-0
        // selection once laid out, and isFirst absorbs that.
        spinnerGrade.setOnItemSelectedListener(this);
        spinnerSubject.setOnItemSelectedListener(this);
    }

    private void initRefreshLayout() {
        mAdapter = new LeaveCountListAdapter(this, userOALeaveList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is not reset here, because the last successful non-empty response already
                // moved it to the next page.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // List touches are blocked while a refresh or load-more runs, so no row click arrives
        // while the list is being cleared or appended.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Both spinners share this listener. Only the changed spinner's value is updated, and the
        // other filter is kept.
        switch (parent.getId()) {
            case R.id.spinnerGrade:
                selectGrade = ((SelectListItem) parent.getAdapter().getItem(position)).getValue();
                break;
            case R.id.spinnerSubject:
                selectSubject = ((SelectListItem) parent.getAdapter().getItem(position)).getValue();
                break;
        }
        // After the first load, any selection, including picking the placeholder again, restarts
        // from page 1.
        if (!isFirst) {
            loadData();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @OnClick({R.id.etStartDate, R.id.imgClearStartDate, R.id.etEndDate, R.id.imgClearEndDate, R.id
            .imgShowStartDate, R.id.imgShowEndDate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.etStartDate:
            case R.id.imgShowStartDate:
                // The dialog opens on the date already in the field, with a midnight time added so
                // the parse gets a full date-time, or on today when the field is empty.
                DateTimeDialog.showDateDialog(this,
                        etStartDate.getText().toString().length() > 0 ? StringUtil.stringToDate(etStartDate.getText
                                ().toString() + " 00:00:00") : new Date(),
                        new DateTimeDialog.OnSelectDateTimeListener() {
                            @Override
                            public void onSelectDateTime(Date date) {
                                // The chosen date is stored as yyyy-MM-dd text. getData sends it
                                // unchanged as startDate, and the row click passes it on.
                                String selectDate = StringUtil.dateToString(date, "yyyy-MM-dd");
                                etStartDate.setText(selectDate);
                                imgClearStartDate.setVisibility(View.VISIBLE);
                                loadData();
                            }
                        });
                break;
            case R.id.imgClearStartDate:
                // Clearing the text drops startDate from the next request, because getData skips
                // empty date fields.
                etStartDate.setText("");
                imgClearStartDate.setVisibility(View.GONE);
                loadData();
                break;
            case R.id.etEndDate:
            case R.id.imgShowEndDate:
                DateTimeDialog.showDateDialog(this,
                        etEndDate.getText().toString().length() > 0 ? StringUtil.stringToDate(etEndDate.getText()
                                .toString() + " 00:00:00") : new Date(),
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
            case R.id.imgClearEndDate:
                etEndDate.setText("");
                imgClearEndDate.setVisibility(View.GONE);
                loadData();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both date strings are passed as they stand, and either may be empty when no bound is
        // set.
        UserOALeave userOALeave = (UserOALeave) parent.getAdapter().getItem(position);
        UserLeaveListActivity.actionStart(this, userOALeave, etStartDate.getText().toString(), etEndDate.getText()
                .toString());
    }

    private void loadData() {
        page = 1;
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The counter rises before the request is sent, and seq captures that value for the
        // callback below. For example, a grade change sends request 5, then a date pick sends 6;
        // if 5 answers last, it is dropped because 5 is not 6.
        final int seq = ++requestSeq;
        params.put("pageIndex", page);
        // Pages hold 10 rows. pageIndex counts from 1.
        params.put("pageSize", 10);
        // The name filter is always sent, as trimmed text that may be empty, unlike the optional
        // filters below.
        params.put("UserName", etSearch.getText().toString().trim());
        if (StringUtil.isNotEmpty(selectGrade)) {
            params.put("gradeCode", selectGrade);
        }
        if (StringUtil.isNotEmpty(selectSubject)) {
            params.put("subjectCode", selectSubject);
        }
        if (StringUtil.isNotEmpty(etStartDate.getText().toString())) {
            params.put("startDate", etStartDate.getText().toString());
        }
        if (StringUtil.isNotEmpty(etEndDate.getText().toString())) {
            params.put("endDate", etEndDate.getText().toString());
        }
        httpClient.post("/oa/GetTeacherCountList", params, new HttpBaseHandler<PageList<UserOALeave>>(this) {
            @Override
            public BaseResult<PageList<UserOALeave>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<UserOALeave>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<UserOALeave> pageList, Header[] headers) {
                // A response that is no longer the newest is dropped whole, so a late reply cannot
                // mix old rows into a newer filter's list.
                if (seq != requestSeq) {
                    return;
                }
                // page is read when the response arrives. Any reset to 1 happens only together
                // with a newer request, and the check above already rejects the older one.
                if (page == 1) {
                    userOALeaveList.clear();
                }
                isFirst = false;
                userOALeaveList.addAll(pageList.getList());
                mAdapter.notifyDataSetChanged();
                // Only a non-empty page moves page forward, so a further load-more asks for the
                // same page again. An empty page after earlier rows shows the end-of-data toast
                // instead.
                if (!pageList.getList().isEmpty()) {
                    page++;
                } else if (!userOALeaveList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                // An empty list shows the stateful layout's empty view, whether from a first page
                // with no rows or from a cleared filter.
                if (userOALeaveList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This also runs for dropped stale responses and for failures, so the refresh or
                // load-more indicator always stops.
                isFirst = false;
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is registered again on every resume, and removeActivity below is called
        // once in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
