/*
 * Lists one teacher's homework for a given year, month and subject code, ten rows per page.
 * initView takes the user and period from the starting intent, and initRefreshLayout connects
 * pull-to-refresh and load-more to getData before triggering the first refresh. getData posts the
 * period, user id and page. The reply handler clears homeworkList on page 1 and appends otherwise,
 * advances page after any non-empty reply and toggles the empty view.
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
import com.renletix.aixuebentea.adapter.count.TeacherHomeworkListAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.model.user.UserCount;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TeacherHomeworkActivity extends BaseTitleBarActivity {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    private TeacherHomeworkListAdapter adapter;
    private List<Homework> homeworkList = new ArrayList<>();

    private UserCount user;
    private int year;
    private int month;
    private String subCode;
    /**
     * Shared by the listeners and onSuccess; refresh puts it back to 1.
     */
    private int page = 1;

    /**
     * initView reads the user back with getSerializableExtra and casts it to UserCount.
     */
    public static void actionStart(Context context, UserCount user, int year, int month, String subCode) {
        Intent intent = new Intent(context, TeacherHomeworkActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, user);
        intent.putExtra(ConstantsUtil.BUNDLE_YEAR, year);
        intent.putExtra(ConstantsUtil.BUNDLE_MONTH, month);
        intent.putExtra(ConstantsUtil.BUNDLE_SUBJECT_CODE, subCode);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Needs user set, since user.getName() is called. The title is the name, year, 年, month, 月
        // and the homework-list string.
        return user.getName() + year + "年" + month + "月" + getString(R.string.count_homework_list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_homework;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Calendar cal = Calendar.getInstance();
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH) + 1;
        Intent intent = getIntent();
        user = (UserCount) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        // Falls back to the current year and 1-based month when the extras are absent.
        year = intent.getIntExtra(ConstantsUtil.BUNDLE_YEAR, yearNow);
        month = intent.getIntExtra(ConstantsUtil.BUNDLE_MONTH, monthNow);
        subCode = intent.getStringExtra(ConstantsUtil.BUNDLE_SUBJECT_CODE);
        // Called last, so user, period and subject code are in place before the automatic refresh
        // requests data.
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        adapter = new TeacherHomeworkListAdapter(TeacherHomeworkActivity.this, homeworkList);
        listview.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1, so the reply replaces the list.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more keeps page, which points past the last page that returned rows.
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Triggers onRefresh and so the first page request.
        refreshLayout.autoRefresh();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("PageIndex", page);
        params.put("PageSize", 10);
        params.put("year", year);
        params.put("month", month);
        params.put("userId", user.getId());
        params.put("subjectCode", subCode);
        // Parsed with fastjson into a BaseResult around a PageList of Homework.
        httpClient.post("/count/UserHomework", params, new HttpBaseHandler<PageList<Homework>>(this) {
            @Override
            public BaseResult<PageList<Homework>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<Homework>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Homework> homeworkPageList, Header[] headers) {
                // Page 1 drops earlier rows; later pages append.
                if (page == 1) {
                    homeworkList.clear();
                }
                homeworkList.addAll(homeworkPageList.getList());
                adapter.notifyDataSetChanged();
                // E.g. page 3 returning 4 rows appends them and moves page to 4. Page 4 returning
                // none leaves page at 4 and, since rows exist, shows the all-loaded toast.
                if (!homeworkPageList.getList().isEmpty()) {
                    page++;
                } else if (!homeworkList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                // Empty view only when the whole list is empty, not when just the latest page is.
                if (homeworkList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the refresh or load-more animation after the request, via the inherited
                // finishRefresh.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added to ProjectApp on each resume; onDestroy removes it.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
