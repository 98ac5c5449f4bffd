/*
 * Shows one teacher's lesson plans for a given year, month and subject as a paged list with
 * pull-to-refresh and load-more. actionStart packs the user, year, month and subject code into an
 * Intent, and initView unpacks them and sets up the refresh layout. Its first automatic refresh
 * calls getData, which posts to /count/UserLessonPlan. The response handler appends or replaces
 * items in lessonPlanList, the list the adapter shows, and moves the shared page counter forward.
 * The refresh callback resets page to 1, while load-more reuses its current value.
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
import com.renletix.aixuebentea.adapter.count.TeacherLessonPlanAdapter;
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

public class TeacherLessonPlanActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    /**
     * Filled from the Intent in initView; getPageTitle and getData both dereference it, so a
     * missing extra would fail there.
     */
    private UserCount user;
    private int year;
    private int month;
    private String subCode;
    private TeacherLessonPlanAdapter adapter;
    /**
     * Shared with the adapter by reference, which is why onSuccess edits it in place and then
     * calls notifyDataSetChanged instead of replacing it.
     */
    private List<Resource> lessonPlanList = new ArrayList<>();
    /**
     * The next page index to request, starting at 1; it advances only after a non-empty page
     * arrives.
     */
    private int page = 1;

    /**
     * The user must be Serializable for putExtra, and initView reads it back with
     * getSerializableExtra under the same key.
     */
    public static void actionStart(Context context, UserCount user, int year, int month, String subCode) {
        Intent intent = new Intent(context, TeacherLessonPlanActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, user);
        intent.putExtra(ConstantsUtil.BUNDLE_YEAR, year);
        intent.putExtra(ConstantsUtil.BUNDLE_MONTH, month);
        intent.putExtra(ConstantsUtil.BUNDLE_SUBJECT_CODE, subCode);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_lesson_plan;
    }

    @Override
    protected String getPageTitle() {
        // Joins name, year, the 年 character, month, the 月 character and the resource string. For
        // example, a name of Li with 2023 and 5 gives "Li2023年5月" followed by that string.
        return user.getName() + year + "年" + month + "月" + getString(R.string.resource_lesson_plan);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives the calendar month: May reads as 4 and
        // becomes 5.
        int currentMonth = 1 + calendar.get(Calendar.MONTH);
        Intent intent = getIntent();
        user = (UserCount) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        // The current year and month are used only when the caller put no such extra; actionStart
        // always puts both.
        year = intent.getIntExtra(ConstantsUtil.BUNDLE_YEAR, currentYear);
        month = intent.getIntExtra(ConstantsUtil.BUNDLE_MONTH, currentMonth);
        subCode = intent.getStringExtra(ConstantsUtil.BUNDLE_SUBJECT_CODE);
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        adapter = new TeacherLessonPlanAdapter(this, lessonPlanList);
        listview.setAdapter(adapter);
        // Both callbacks share getData. Refresh sets page back to 1 first, so the response handler
        // clears the old list, whereas load-more keeps the list and asks for the page after the
        // last non-empty one.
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
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);
        // This goes through onRefresh, so the first request already has page 1 and takes the
        // clearing path.
        refreshLayout.autoRefresh();//第一次进入触发自动刷新
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("userId", user.getId());
        params.put("year", year);
        params.put("month", month);
        params.put("subjectCode", subCode);
        params.put("PageIndex", page);
        // Pages are fixed at 10 items. A page holding fewer still advances page, so the end shows
        // up only when a later request returns nothing.
        params.put("PageSize", 10);
        httpClient.post("/count/UserLessonPlan", params, new HttpBaseHandler<PageList<Resource>>(this) {
            @Override
            public BaseResult<PageList<Resource>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<Resource>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Resource> data, Header[] headers) {
                // Only the first page replaces the list; later pages are appended after the
                // existing rows.
                if (page == 1) {
                    lessonPlanList.clear();
                }
                lessonPlanList.addAll(data.getList());
                adapter.notifyDataSetChanged();
                // Trace: pages 1 and 2 return 10 items each, so page becomes 3. Page 3 returns
                // none, so page stays 3 and the toast reports loading finished, because the list
                // holds 20. A later load-more asks for page 3 again.
                if (!data.getList().isEmpty()) {
                    page++;
                } else {
                    if (!lessonPlanList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // An empty result on a refresh leaves the list empty and shows the empty state;
                // any items bring the content back.
                if (lessonPlanList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The refresh layout's animation ends here, after the parent handler's own finish
                // work, rather than inside onSuccess.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is added to ProjectApp on every resume and removed only in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
