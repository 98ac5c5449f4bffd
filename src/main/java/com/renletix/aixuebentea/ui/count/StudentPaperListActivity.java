/*
 * Shows one student's papers in a paged list, split into finished and unfinished tabs and loaded
 * from the student paper detail endpoint. actionStart packs the student, an optional date range
 * and a teacher id into the intent, and initView reads them back before wiring the list, refresh
 * layout, title bar and tabs. Tab clicks, pull-to-refresh and load-more all go through getData,
 * which shares the page and state fields with them and ignores replies that no longer match.
 * Tapping a finished paper opens its marking detail.
 */
package com.renletix.aixuebentea.ui.count;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.renletix.aixuebentea.adapter.count.StudentPaperListAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.count.StudentCount;
import com.renletix.aixuebentea.model.paper.MarkUser;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.paper.PaperMarkDetailActivity;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class StudentPaperListActivity extends BaseActivity {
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
    TabView tabView;

    private StudentCount user;
    private String startDate;
    private String endDate;
    private long teacherId;
    /**
     * This is the list the adapter shows. getData clears it when it receives page 1, appends later
     * pages to it and then notifies the adapter.
     */
    private List<Paper> paperList = new ArrayList<>();
    private StudentPaperListAdapter adapter;
    /**
     * This is the page the next request asks for. Refresh and tab switches reset it to 1, and it
     * only moves forward when a non-empty page comes back.
     */
    private int page = 1;
    /**
     * Holds the selected tab value: "0" for finished and "1" for unfinished, matching the items
     * built in initTabView.
     */
    private String state = "0";

    /**
     * Opens the screen with no teacher filter, because a teacherId of 0 is left out of the
     * request.
     */
    public static void actionStart(Context context, StudentCount user, String startDate, String endDate) {
        actionStart(context, user, startDate, endDate, 0);
    }

    public static void actionStart(Context context, StudentCount user, String startDate, String endDate, long teacherId) {
        Intent intent = new Intent(context, StudentPaperListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, user);
        intent.putExtra(ConstantsUtil.BUNDLE_START_DATE, startDate);
        intent.putExtra(ConstantsUtil.BUNDLE_END_DATE, endDate);
        intent.putExtra(ConstantsUtil.BUNDLE_TEACHER_ID, teacherId);
        context.startActivity(intent);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extras must be read before initRefreshLayout, because the refresh it starts reaches
        // getData, which reads user and the filters.
        Intent intent = getIntent();
        user = (StudentCount) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        startDate = intent.getStringExtra(ConstantsUtil.BUNDLE_START_DATE);
        endDate = intent.getStringExtra(ConstantsUtil.BUNDLE_END_DATE);
        teacherId = intent.getLongExtra(ConstantsUtil.BUNDLE_TEACHER_ID, 0);

        initRefreshLayout();
        initTitleBar();
        initTabView();
    }

    protected void initTitleBar() {
        mTitleBar.setTitle(user.getName() + "卷子完成情况");
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));

        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClicked();
            }
        });

        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_home) {
            @Override
            public void performAction(View view) {
                onToHomeClicked();
            }
        });
    }

    private void initTabView() {
        llTab.removeAllViews();

        List<SelectListItem> tabList = new ArrayList<>();
        // The tab counts come from the student summary. With 12 papers of which 9 are finished,
        // the labels end in "(9)" and "(3)".
        tabList.add(new SelectListItem(getResources().getString(R.string.finish) + "(" + user.getPaperFinishCount() + ")", "0"));
        tabList.add(new SelectListItem(getResources().getString(R.string.un_finish) + "(" + (user.getPaperCount() - user.getPaperFinishCount()) + ")", "1"));
        // Switching tabs sets the new state and resets paging, so the chosen tab loads from page
        // 1. The current state is passed to TabView together with the items.
        tabView = new TabView(this, tabList, state, true, new TabView.ITabClickListener() {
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
        adapter = new StudentPaperListAdapter(this, paperList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the finished tab opens a detail screen; tapping an unfinished paper does
                // nothing.
                if (state.equals("0")) {
                    Paper paper = (Paper) parent.getAdapter().getItem(position);
                    // The detail screen takes a MarkUser, so the student's id, name and code are
                    // copied over from the StudentCount summary.
                    MarkUser student = new MarkUser();
                    student.setUserId(user.getId());
                    student.setUserName(user.getName());
                    student.setUserCode(user.getCode());
                    // The paper's paperName is copied into name before the paper is handed to the
                    // detail screen.
                    paper.setName(paper.getPaperName());
                    PaperMarkDetailActivity.actionStart(StudentPaperListActivity.this, paper, student);
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the current page, which already points one past the last
                // non-empty page received.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Starts the first load through onRefresh, so the first request asks for page 1.
        refreshLayout.autoRefresh();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_paper;
    }


    private void getData() {
        // The state and page are captured when the request is sent, so onSuccess can tell whether
        // the user has since switched tabs or paged.
        final String reqState = state;
        final int reqPage = page;
        RequestParams params = new RequestParams();
        params.put("PageIndex", page);
        params.put("PageSize", 10);
        params.put("StudentId", user.getId());
        // IsFinish is true only while the finished tab ("0") is selected.
        params.put("IsFinish", state.equals("0"));
        // The date bounds are sent only when they are non-empty, and the teacher id only when it
        // is non-zero.
        if (StringUtil.isNotEmpty(startDate)) {
            params.put("StartTime", startDate);
        }
        if (StringUtil.isNotEmpty(endDate)) {
            params.put("EndTime", endDate);
        }
        if (teacherId != 0) {
            params.put("teacherId", teacherId);
        }
        httpClient.post("/count/GetStudentPaperDetail", params, new HttpBaseHandler<PageList<Paper>>(this) {

            @Override
            public BaseResult<PageList<Paper>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<PageList<Paper>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Paper> pageList, Header[] headers) {
                // Replies that are out of date are dropped. For example, a first page-1 reply
                // moves page to 2, so a second page-1 reply from a repeated refresh has reqPage 1
                // ≠ 2 and is ignored. A tab switch during a request changes state and discards the
                // old reply in the same way.
                if (!reqState.equals(state) || reqPage != page) {
                    return;
                }
                if (page == 1) {
                    paperList.clear();
                }
                paperList.addAll(pageList.getList());
                adapter.notifyDataSetChanged();
                if (page == 1) {
                    listview.setSelection(0);
                }
                // A non-empty page moves page forward for the next load-more. An empty page leaves
                // it unchanged, so the next load-more asks for the same page again, and the toast
                // shows only if something is already listed.
                if (!pageList.getList().isEmpty()) {
                    page++;
                } else if (!paperList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                // The empty view appears only when nothing at all has been loaded for the current
                // tab.
                if (paperList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs once the request has ended and passes the refresh layout to the base
                // class's finishRefresh.
                finishRefresh(refreshLayout);
            }
        });
    }

    @OnClick({})
    public void onClick(final View view) {
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The activity registers with ProjectApp on every resume and unregisters in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
