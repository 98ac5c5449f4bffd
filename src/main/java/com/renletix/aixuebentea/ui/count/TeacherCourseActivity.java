/*
 * Lists one teacher's courses page by page, in one of two modes chosen by how the screen was
 * started: a year, month and subject code, or a node id and name. initView reads the extras, and
 * initRefreshLayout wires refresh and load-more to getData, then starts an automatic refresh. The
 * page field is shared by those listeners and the reply handler. Refresh resets it, page 1 replies
 * replace courseList, later replies append, and each non-empty reply advances it.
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
import com.renletix.aixuebentea.adapter.count.TeacherCourseAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.model.user.UserCount;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TeacherCourseActivity extends BaseTitleBarActivity {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    private TeacherCourseAdapter adapter;
    private List<Course> courseList = new ArrayList<>();

    private UserCount user;
    private int year;
    private int month;
    private String subCode;
    private long nodeId;
    private String nodeName;
    /**
     * Next page to request, starting at 1; only a non-empty reply moves it on.
     */
    private int page = 1;

    /**
     * Month mode; no node extra is sent, so nodeId reads 0.
     */
    public static void actionStart(Context context, UserCount user, int year, int month, String subCode) {
        Intent intent = new Intent(context, TeacherCourseActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, user);
        intent.putExtra(ConstantsUtil.BUNDLE_YEAR, year);
        intent.putExtra(ConstantsUtil.BUNDLE_MONTH, month);
        intent.putExtra(ConstantsUtil.BUNDLE_SUBJECT_CODE, subCode);
        context.startActivity(intent);
    }

    /**
     * Node mode; no year, month or subject extras are sent, so those fields take the defaults from
     * initView.
     */
    public static void actionStart(Context context, UserCount user, long nodeId, String nodeName) {
        Intent intent = new Intent(context, TeacherCourseActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, user);
        intent.putExtra(ConstantsUtil.BUNDLE_NODE, nodeId);
        intent.putExtra(ConstantsUtil.BUNDLE_NODE_NAME, nodeName);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // nodeId 0 selects the month title: the name, year, 年, month, 月 and the course-list
        // string. Otherwise the title is the name, a dash and the node name.
        if (nodeId == 0) {
            return user.getName() + year + "年" + month + "月" + getString(R.string.count_course_list);
        } else {
            return user.getName() + " - " + nodeName + getString(R.string.count_course_list);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_course;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The current year and 1-based month are used only when the starter sent none.
        Calendar cal = Calendar.getInstance();
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH) + 1;
        Intent intent = getIntent();
        user = (UserCount) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        year = intent.getIntExtra(ConstantsUtil.BUNDLE_YEAR, yearNow);
        month = intent.getIntExtra(ConstantsUtil.BUNDLE_MONTH, monthNow);
        subCode = intent.getStringExtra(ConstantsUtil.BUNDLE_SUBJECT_CODE);
        // A missing node extra gives 0, which selects month mode in both the title and the
        // request.
        nodeId = intent.getLongExtra(ConstantsUtil.BUNDLE_NODE, 0);
        nodeName = intent.getStringExtra(ConstantsUtil.BUNDLE_NODE_NAME);
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        adapter = new TeacherCourseAdapter(TeacherCourseActivity.this, courseList);
        listview.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Back to the first page, so onSuccess clears the old rows.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Asks for whatever page the last non-empty reply advanced to.
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Fires onRefresh, which sets page to 1 and makes the first request.
        refreshLayout.autoRefresh();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("userId", user.getId());
        // Node mode sends the node id with IsShare true and no period; month mode sends year,
        // month and subject code instead.
        if (nodeId != 0) {
            params.put("nodeId", nodeId);
            params.put("IsShare", Boolean.valueOf(true));
        } else {
            params.put("year", year);
            params.put("month", month);
            params.put("subjectCode", subCode);
        }
        params.put("PageIndex", page);
        // Fixed page size of 10; PageIndex counts from 1 here.
        params.put("PageSize", 10);
        httpClient.post("/count/UserCourse", params, new HttpBaseHandler<PageList<Course>>(this) {
            @Override
            public BaseResult<PageList<Course>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<Course>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Course> content, Header[] headers) {
                if (page == 1) {
                    courseList.clear();
                }
                courseList.addAll(content.getList());
                adapter.notifyDataSetChanged();
                // Trace: page 1 brings 10 courses, so the list holds 10 and page becomes 2. A
                // load-more that then gets 0 adds nothing, keeps page at 2 and shows the
                // all-loaded toast. An empty first reply shows no toast, only the empty view.
                if (!content.getList().isEmpty()) {
                    page++;
                } else if (!courseList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                if (courseList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh or load-more animation through the inherited finishRefresh
                // once the request finishes.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removeActivity in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
