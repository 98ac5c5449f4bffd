/*
 * Shows a paged ranking of teacher counts for one year and month, narrowed by a subject or grade
 * code and ordered by the selected tab value, loaded from "/count/TeacherRank". initView reads the
 * filters from the launching intent and then builds the title bar, the tab strip and the list
 * adapter with its refresh layout, which starts the first load through autoRefresh. After that it
 * loads the grade and subject lists and builds the two popups and the date picker. A tab click, a
 * popup pick or a date pick sets its filter, resets page to 1 and calls getData, which is the only
 * place a request is sent. getData numbers each request so that only the newest reply changes the
 * list: a page-1 reply replaces the rows, a later page appends them, and page moves forward only
 * when the reply held rows.
 */
package com.renletix.aixuebentea.ui.count;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.count.TeacherRankAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.user.UserCount;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectChangeListener;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TeacherRankActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.llTab)
    LinearLayout llTab;
    TabView tabView;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    private TimePickerView mDatePicker;
    Calendar cal = Calendar.getInstance();
    List<Grade> gradeList = new ArrayList<>();
    List<Subject> subjectList = new ArrayList<>();
    List<AdapterItem> gradeItemList = new ArrayList<>();
    List<AdapterItem> subjectItemList = new ArrayList<>();
    private int year;
    private int month;
    private XUISimplePopup subjectPopup;
    private XUISimplePopup gradePopup;
    private TeacherRankAdapter adapter;
    private List<UserCount> userCountList = new ArrayList<>();
    private int page = 1;
    private String state = "0";
    private String subCode = "";
    private String subName = "";
    private String gradeCode = "";
    private String gradeName = "";
    private boolean isGrade;
    private boolean isLeader;
    private int requestSeq;

    /**
     * Calls from this overload leave the leader flag out of the intent, so initView reads isLeader
     * as false and builds the lists with the prepended "all" entries.
     */
    public static void actionStart(Context context, String gradeCode, String gradeName, String subCode, String subName, boolean isGrade, int year, int month) {
        Intent intent = new Intent(context, TeacherRankActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_YEAR, year);
        intent.putExtra(ConstantsUtil.BUNDLE_MONTH, month);
        intent.putExtra(ConstantsUtil.BUNDLE_FLAG, isGrade);
        intent.putExtra(ConstantsUtil.BUNDLE_SUBJECT_CODE, subCode);
        intent.putExtra(ConstantsUtil.BUNDLE_SUBJECT_NAME, subName);
        intent.putExtra(ConstantsUtil.BUNDLE_GRADE_CODE, gradeCode);
        intent.putExtra(ConstantsUtil.BUNDLE_GRADE_NAME, gradeName);
        context.startActivity(intent);
    }

    /**
     * Matches the overload above except that it also stores isLeader, which switches initView to
     * the leader grade and subject lists and skips the prepended "all" entries.
     */
    public static void actionStart(Context context, String gradeCode, String gradeName, String subCode, String subName, boolean isGrade, int year, int month, boolean isLeader) {
        Intent intent = new Intent(context, TeacherRankActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_YEAR, year);
        intent.putExtra(ConstantsUtil.BUNDLE_MONTH, month);
        intent.putExtra(ConstantsUtil.BUNDLE_FLAG, isGrade);
        intent.putExtra(ConstantsUtil.BUNDLE_SUBJECT_CODE, subCode);
        intent.putExtra(ConstantsUtil.BUNDLE_SUBJECT_NAME, subName);
        intent.putExtra(ConstantsUtil.BUNDLE_GRADE_CODE, gradeCode);
        intent.putExtra(ConstantsUtil.BUNDLE_GRADE_NAME, gradeName);
        intent.putExtra(ConstantsUtil.BUNDLE, isLeader);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_rank;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    /**
     * Must run after initView has read year, month, gradeName and subName, because the title is
     * built from them here. The popups and the date picker are used only inside click handlers, so
     * they can still be null when this runs and are built later in initView.
     */
    protected void initTitleBar() {
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClicked();
            }
        });
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.add_2) {
            @Override
            public void performAction(View view) {
                // With isGrade true the action offers subjects; otherwise it offers grades.
                // getData sends the same flag inverted as IsUserSubject.
                if(isGrade) {
                    subjectPopup.show(view);
                } else {
                    gradePopup.show(view);
                }
            }
        });
        // The title joins year, month, grade name and subject name. An empty name adds nothing, so
        // after an "all" pick only the year and month remain, and the three later copies of this
        // line keep the title in step.
        mTitleBar.setTitle(year + "年" + month + "月" + gradeName + subName, "选择年月", 1);
        mTitleBar.setCenterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDatePicker.show();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives a month from 1 to 12, the same form used
        // in the title and in the request.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;

        Intent intent = getIntent();
        subCode = intent.getStringExtra(ConstantsUtil.BUNDLE_SUBJECT_CODE);
        gradeCode = intent.getStringExtra(ConstantsUtil.BUNDLE_GRADE_CODE);
        subName = intent.getStringExtra(ConstantsUtil.BUNDLE_SUBJECT_NAME);
        gradeName = intent.getStringExtra(ConstantsUtil.BUNDLE_GRADE_NAME);
        year = intent.getIntExtra(ConstantsUtil.BUNDLE_YEAR, currentYear);
        month = intent.getIntExtra(ConstantsUtil.BUNDLE_MONTH, currentMonth);
        // With no flag in the intent the screen opens in grade mode, where the title-bar action
        // offers the subject popup.
        isGrade = intent.getBooleanExtra(ConstantsUtil.BUNDLE_FLAG, true);
        isLeader = intent.getBooleanExtra(ConstantsUtil.BUNDLE, false);

        initTitleBar();
        initTabControlView();
        initRefreshLayout();

        if (isLeader) {
            gradeList = PreferenceUtil.getLeaderGrade();
            subjectList = PreferenceUtil.getLeaderSubject();
        } else {
            gradeList = PreferenceUtil.getGrade();
            subjectList = PreferenceUtil.getSubject();
            // Each "all" entry is placed at index 0 with an empty code. An empty code is sent as
            // "no filter", and the popup handlers test for it to clear the shown name.
            subjectList.add(0, new Subject("", "所有学科"));
            gradeList.add(0, new Grade("", "所有年级"));
        }
        initMenuPopup();
        initDatePicker();
    }

    private void initRefreshLayout() {
        // The adapter receives year, month and subCode once, when it is built. Only year and month
        // are pushed to it again later, through setYearAndMonth after a date pick.
        adapter = new TeacherRankAdapter(this, userCountList, year, month, subCode);
        listview.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh always asks for page 1, so the reply replaces the list.
                // Load-more leaves page as the last successful reply set it.
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Content is disabled during refresh and load, so the list cannot be touched while its
        // rows are being cleared or appended.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Starts the first getData through onRefresh, so no separate first-load call is needed.
        refreshLayout.autoRefresh();
    }

    private void initTabControlView() {
        llTab.removeAllViews();
        List<SelectListItem> resultItemList = new ArrayList<>();
        // Each tab's value is sent unchanged as the request's state. The initial state "0" matches
        // the first tab, so that tab starts selected.
        resultItemList.add(new SelectListItem(getString(R.string.count_order_course), "0"));
        resultItemList.add(new SelectListItem(getString(R.string.count_order_task), "1"));
        resultItemList.add(new SelectListItem(getString(R.string.count_order_paper), "2"));
        resultItemList.add(new SelectListItem(getString(R.string.count_order_homework), "4"));
        resultItemList.add(new SelectListItem(getString(R.string.count_order_lesson), "5"));
        tabView = new TabView(this, resultItemList, state, true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem selectListItem) {
                // Changing the order must restart at page 1; otherwise rows ranked under the old
                // state would stay above the new ones.
                state = selectListItem.getValue();
                page = 1;
                getData();
            }
        });
        llTab.addView(tabView);
    }

    private void initDatePicker() {
        mDatePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelected(Date date, View v) {
                // The picker shows only year and month, so only those two fields are read from the
                // chosen date.
                cal.setTime(date);
                year = cal.get(Calendar.YEAR);
                month = cal.get(Calendar.MONTH) + 1;
                mTitleBar.setTitle(year + "年" + month + "月" + gradeName + subName, "选择年月", 1);
                page = 1;
                // The adapter is updated before getData, so rows that arrive afterwards are shown
                // with the new year and month.
                adapter.setYearAndMonth(year, month);
                getData();
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        }).setType(true, true, false, false, false, false)//分别对应年月日时分秒
                .setTitleText("年月选择")
                .build();
    }

    private void initMenuPopup() {
        //学科
        for (int i = 0; i < subjectList.size(); i++) {
            // One item is added per subject in list order, so a popup position can index
            // subjectList directly in the click handler.
            subjectItemList.add(new AdapterItem(subjectList.get(i).getName()));
        }
        subjectPopup = new XUISimplePopup<>(mContext, subjectItemList)
                .create(0, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                        subCode = subjectList.get(position).getCode();
                        // Position 0 in the non-leader list has an empty code. Picking it clears
                        // subName, so the title shows no subject while subjectCode is sent empty.
                        subName = subCode.equals("") ? "" : subjectList.get(position).getName();
                        mTitleBar.setTitle(year + "年" + month + "月" + gradeName + subName, "选择年月", 1);
                        page = 1;
                        getData();
                    }
                })
                .setHasDivider(true);
        //年级
        for (int i = 0; i < gradeList.size(); i++) {
            gradeItemList.add(new AdapterItem(gradeList.get(i).getName()));
        }
        gradePopup = new XUISimplePopup<>(mContext, gradeItemList)
                .create(0, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                        gradeCode = gradeList.get(position).getCode();
                        // Works like the subject handler: an entry with an empty code clears
                        // gradeName, so the grade drops out of the title.
                        gradeName = gradeCode.equals("") ? "" : gradeList.get(position).getName();
                        mTitleBar.setTitle(year + "年" + month + "月" + gradeName + subName, "选择年月", 1);
                        page = 1;
                        getData();
                    }
                })
                .setHasDivider(true);
    }

    @OnClick({})
    public void onClick(View v) {
        v.getId();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The server gets the inverse of isGrade. In grade mode (isGrade true) this sends false,
        // and in subject mode it sends true.
        params.put("IsUserSubject", Boolean.valueOf(!isGrade));
        params.put("year", year);
        params.put("month", month);
        params.put("state", state);
        params.put("subjectCode", subCode);
        params.put("gradeCode", gradeCode);
        // The page is captured when the request is sent, so the reply is handled against the page
        // it asked for even if page changes before it arrives.
        final int requestPage = page;
        // Each call takes a new number. Example: a tab click sends request 1, and a date pick then
        // sends request 2; if reply 1 arrives last, its number no longer equals requestSeq and it
        // is dropped.
        final int requestId = ++requestSeq;
        params.put("PageIndex", requestPage);
        // Ten rows are asked for per page, and page moves forward by one after any reply that held
        // rows.
        params.put("PageSize", 10);
        httpClient.post("/count/TeacherRank", params, new HttpBaseHandler<PageList<UserCount>>(this) {
            @Override
            public BaseResult<PageList<UserCount>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<UserCount>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<UserCount> data, Header[] headers) {
                // A dropped reply changes neither the list nor page. onFinish still runs for it,
                // so the refresh indicator is stopped either way.
                if (requestId != requestSeq) {
                    return;
                }
                // Only a page-1 reply clears the list. Clearing here, not when the request is
                // sent, keeps the old rows on screen until the new ones arrive.
                if (requestPage == 1) {
                    userCountList.clear();
                }
                userCountList.addAll(data.getList());
                adapter.notifyDataSetChanged();
                // An empty page leaves page unchanged, so the next load-more asks for the same
                // page again.
                if (!data.getList().isEmpty()) {
                    page = requestPage + 1;
                } else {
                    // The end-of-data toast shows only when rows are already listed. An empty
                    // page-1 result gets the empty state below instead.
                    if (!userCountList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The empty or content view is chosen from the whole accumulated list, not from
                // this reply alone.
                if (userCountList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after every request, including dropped ones, so the pull or load-more
                // indicator always stops.
                finishRefresh(refreshLayout);
            }
        });
    }
}
