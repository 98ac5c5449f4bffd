/*
 * Lists Resource rows for one user in a chosen year, month and subject code, loaded page by page
 * from /count/UserLearnPlan. actionStart carries the four filters in the Intent, and initView
 * restores them before wiring the list and refresh layout. autoRefresh triggers the first request.
 * Pull-to-refresh restarts at page 1, while load-more asks for the page after the last non-empty
 * one. Results accumulate in learnPlanList, which the adapter shares, and the stateful layout
 * switches between its empty and content views from the total row count.
 */
package com.renletix.aixuebentea.ui.count;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.count.TeacherLearnPlanAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.resource.Resource;
import com.renletix.aixuebentea.model.user.UserCount;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TeacherLearnPlanActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    private TeacherLearnPlanAdapter adapter;
    private UserCount user;
    /**
     * This list is passed to the adapter at creation, so it must be mutated in place for
     * notifyDataSetChanged to show changes.
     */
    private List<Resource> learnPlanList = new ArrayList<>();
    private int year;
    private int month;
    private String subCode;
    /**
     * Shared by both listeners and onSuccess. It holds the page index the next getData will send.
     */
    private int page = 1;

    public static void actionStart(Context context, UserCount user, int year, int month, String subCode) {
        Intent intent = new Intent(context, TeacherLearnPlanActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, user);
        intent.putExtra(ConstantsUtil.BUNDLE_YEAR, year);
        intent.putExtra(ConstantsUtil.BUNDLE_MONTH, month);
        intent.putExtra(ConstantsUtil.BUNDLE_SUBJECT_CODE, subCode);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Uses the user set in initView. The month is not zero-padded, so month 11 becomes "11月".
        return user.getName() + year + "年" + month + "月" + getString(R.string.resource_learn_plan);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar months run 0 to 11, so adding 1 matches the 1 to 12 range the caller passes.
        // Example: December is 11, which becomes 12.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        Intent intent = getIntent();
        // Unlike year and month, user and subCode get no default when their extras are missing.
        user = (UserCount)intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        year = intent.getIntExtra(ConstantsUtil.BUNDLE_YEAR, currentYear);
        month = intent.getIntExtra(ConstantsUtil.BUNDLE_MONTH, currentMonth);
        subCode = intent.getStringExtra(ConstantsUtil.BUNDLE_SUBJECT_CODE);
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        adapter = new TeacherLearnPlanAdapter(TeacherLearnPlanActivity.this, learnPlanList);
        listview.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No page change is made here, because onSuccess has already moved page past the
                // last page that held rows.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starting over at page 1 makes onSuccess discard the previously loaded rows.
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // The list content does not take touches while either refresh or load-more is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // This call runs the onRefresh above, so the screen loads its first page without user
        // action.
        refreshLayout.autoRefresh();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("userId", user.getId());
        params.put("year", year);
        params.put("month", month);
        params.put("subjectCode", subCode);
        params.put("PageIndex", page);
        // Page size is ten. Paging ends only when a page returns no rows, not when it returns
        // fewer than ten.
        params.put("PageSize", 10);
        httpClient.post("/count/UserLearnPlan", params, new HttpBaseHandler<PageList<Resource>>(this) {
            @Override
            public BaseResult<PageList<Resource>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<Resource>>>() {});
            }

            @Override
            public void onSuccess(PageList<Resource> pageList, Header[] headers) {
                // Trace: a refresh returning 4 rows leaves 4 rows with page 2. A load-more
                // returning 0 leaves 4 rows, keeps page at 2 and shows the completion toast.
                if (page == 1) {
                    learnPlanList.clear();
                }
                learnPlanList.addAll(pageList.getList());
                adapter.notifyDataSetChanged();
                if (!pageList.getList().isEmpty()) {
                    page++;
                } else if (!learnPlanList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                // The total list decides the view, so an empty last page never hides rows already
                // loaded.
                if (learnPlanList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ending the refresh here, separately from onSuccess, keeps the header or footer
                // handling apart from the row-merging logic.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added to ProjectApp on each resume and removed once in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_learn_plan;
    }
}
