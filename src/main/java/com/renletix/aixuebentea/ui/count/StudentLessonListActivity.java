/*
 * Lists one student's lessons page by page under finished and unfinished tabs, filtered by the
 * optional dates and teacher id carried in the Intent. initView copies the extras and builds the
 * list, title and tabs; the refresh layout's autoRefresh triggers the first request. getData sends
 * the shared page and state values, and its handler fills lessonList only if those values have not
 * changed since the request went out. Tapping a row opens that lesson's detail screen for this
 * student.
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
import com.renletix.aixuebentea.adapter.count.StudentLessonListAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.count.StudentCount;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.lesson.LessonUserDetailActivity;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class StudentLessonListActivity extends BaseActivity {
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

    /**
     * Source of the student id, name, code and lesson counts. Every part of this screen
     * dereferences it, so launching without the extra fails.
     */
    private StudentCount user;
    private String startDate;
    private String endDate;
    /**
     * A value of 0 leaves the teacherId parameter out of requests.
     */
    private long teacherId;
    private StudentLessonListAdapter adapter;
    /**
     * Rows shown by the adapter. Replaced on a page-1 response, extended by later pages.
     */
    private List<Lesson> lessonList = new ArrayList<>();
    /**
     * Page sent with the next request. Reset to 1 by refresh or a tab click, and incremented only
     * when a response brings rows.
     */
    private int page = 1;
    /**
     * "0" selects finished lessons and "1" unfinished, the two values given to the tab items.
     */
    private String state = "0";
    TabView tabView;

    /**
     * Delegates with teacherId 0, which getData treats as no teacher filter.
     */
    public static void actionStart(Context context, StudentCount user, String startDate, String endDate) {
        actionStart(context, user, startDate, endDate, 0);
    }

    /**
     * Extras are written under the same ConstantsUtil keys that initView reads.
     */
    public static void actionStart(Context context, StudentCount user, String startDate, String endDate, long teacherId) {
        Intent intent = new Intent(context, StudentLessonListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, user);
        intent.putExtra(ConstantsUtil.BUNDLE_START_DATE, startDate);
        intent.putExtra(ConstantsUtil.BUNDLE_END_DATE, endDate);
        intent.putExtra(ConstantsUtil.BUNDLE_TEACHER_ID, teacherId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_lesson;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // user must be set before the init calls below, which all read it.
        user = (StudentCount) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        startDate = intent.getStringExtra(ConstantsUtil.BUNDLE_START_DATE);
        endDate = intent.getStringExtra(ConstantsUtil.BUNDLE_END_DATE);
        teacherId = intent.getLongExtra(ConstantsUtil.BUNDLE_TEACHER_ID, 0);
        initRefreshLayout();
        initTitleBar();
        initTabView();
    }

    protected void initTitleBar() {
        // Title is the student's name plus a fixed label.
        mTitleBar.setTitle(user.getName() + "学程完成情况");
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
        List<SelectListItem> list = new ArrayList<>();
        list.add(new SelectListItem(getResources().getString(R.string.finish) + "(" + user.getLessonFinishCount() + ")", "0"));
        // The unfinished count is derived, not sent. For example, lessonCount 8 and
        // lessonFinishCount 5 give labels ending in (5) and (3).
        list.add(new SelectListItem(getResources().getString(R.string.un_finish) + "(" + (user.getLessonCount() - user.getLessonFinishCount()) + ")", "1"));

        // Switching tabs restarts paging at 1 and reloads; rows from the previous tab remain until
        // that response arrives.
        tabView = new TabView(this, list, state, true, new TabView.ITabClickListener() {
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
        adapter = new StudentLessonListAdapter(this, lessonList);
        listview.setAdapter(adapter);
        // A tap reads the Lesson at that adapter position and opens its detail with a
        // LessonUserFeedback holding the student's id, name and code.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Lesson lesson = (Lesson) parent.getAdapter().getItem(position);
                LessonUserFeedback lessonUser = new LessonUserFeedback();
                lessonUser.setUserId(user.getId());
                lessonUser.setUserName(user.getName());
                lessonUser.setUserCode(user.getCode());
                LessonUserDetailActivity.actionStart(StudentLessonListActivity.this, lesson, lessonUser, true);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page already holds the next unread page, so load-more just calls getData.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Kicks off the first load through onRefresh.
        refreshLayout.autoRefresh();
    }

    private void getData() {
        // Snapshot of state and page, compared in onSuccess to reject a response overtaken by a
        // tab switch or refresh.
        final String reqState = state;
        final int reqPage = page;
        RequestParams params = new RequestParams();
        params.put("PageIndex", page);
        params.put("PageSize", 10);
        params.put("StudentId", user.getId());
        params.put("IsFinish", (state == "0"));
        // Optional bounds are added only when StringUtil.isNotEmpty accepts them.
        if (StringUtil.isNotEmpty(startDate)) {
            params.put("StartDate", startDate);
        }
        if (StringUtil.isNotEmpty(endDate)) {
            params.put("EndDate", endDate);
        }
        if (teacherId != 0) {
            params.put("teacherId", teacherId);
        }
        httpClient.post("/count/GetStudentLessonDetail", params, new HttpBaseHandler<PageList<Lesson>>(this) {

            @Override
            public BaseResult<PageList<Lesson>> getBaseResult(String content) {
                // The TypeReference subclass carries the full generic type
                // BaseResult<PageList<Lesson>> to fastjson.
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<Lesson>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Lesson> pageList, Header[] headers) {
                // For example, a tab switch made while the "0" request is in flight changes state
                // to "1", so the late "0" response is ignored.
                if (!reqState.equals(state) || reqPage != page) {
                    return;
                }
                if (page == 1) {
                    lessonList.clear();
                }
                lessonList.addAll(pageList.getList());
                adapter.notifyDataSetChanged();
                if (page == 1) {
                    listview.setSelection(0);
                }

                // An empty page stops paging. The end-of-data toast appears only when earlier rows
                // exist.
                if (!pageList.getList().isEmpty()) {
                    page++;
                } else {
                    if (!lessonList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The empty view shows only when no rows have been accumulated at all.
                if (lessonList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The indicator is stopped here so it ends even when onSuccess returns early for a
                // stale response.
                finishRefresh(refreshLayout);
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removeActivity in onDestroy to keep ProjectApp's registry current.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @OnClick({})
    public void onClick(View view) {
    }
}
