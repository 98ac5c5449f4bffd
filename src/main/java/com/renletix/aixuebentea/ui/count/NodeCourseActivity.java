/*
 * Shows two tabs for one node: the courses under it and a teacher ranking, each fetched ten items
 * per page. The tab code kept in state, "0" for courses and "1" for teachers, decides which
 * adapter the shared list view shows and which request refresh and load-more send. Both loaders
 * share page: refresh and tab switches reset it to 1, and each successful non-empty page moves it
 * forward by one. Responses that arrive after the tab or page has changed are dropped, and every
 * request ends the refresh animation. toDetail opens one teacher's courses for this node.
 */
package com.renletix.aixuebentea.ui.count;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.renletix.aixuebentea.adapter.count.NodeTeacherRankAdapter;
import com.renletix.aixuebentea.adapter.count.TeacherCourseAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.model.user.UserCount;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.tabbar.TabControlView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 节点下课程
 */
public class NodeCourseActivity extends BaseTitleBarActivity {

    /**
     * These key values match the literals initView uses to read the extras.
     */
    private final static String BUDLE_NODE_ID = "nodeId";
    private final static String BUDLE_NODE_NAME = "nodeName";

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.tcv_select)
    TabControlView mTabControlView;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    private TeacherCourseAdapter adapter;
    private NodeTeacherRankAdapter teacherRankAdapter;
    private List<Course> courseList = new ArrayList<>();
    private List<UserCount> userCountList = new ArrayList<>();
    /**
     * Next page to request, 1-based; it is shared by both tabs.
     */
    private int page = 1;
    private long nodeId;
    private String nodeName;

    private String state = "0"; //选课程列表 0 老师排名 1

    public static void actionStart(Context context, String nodeName, long nodeId) {
        Intent intent = new Intent(context, NodeCourseActivity.class);
        intent.putExtra(BUDLE_NODE_NAME, nodeName);
        intent.putExtra(BUDLE_NODE_ID, nodeId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_node_course;
    }

    @Override
    protected String getPageTitle() {
        return nodeName;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapters are created here, before any data is fetched, and the course adapter is
        // shown first to match default tab 0.
        initRefreshLayout();
        initTabControlView();
        Intent intent = getIntent();
        nodeName = intent.getStringExtra("nodeName");
        nodeId = intent.getLongExtra("nodeId", 0);
    }

    private void initRefreshLayout() {
        adapter = new TeacherCourseAdapter(mContext, courseList);
        listview.setAdapter(adapter);
        teacherRankAdapter = new NodeTeacherRankAdapter(mContext, userCountList, 1);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the current page, which already points past the last page
                // received.
                if (state.equals("0")) {
                    getData();
                } else {
                    getTeacherData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next successful response clear the list instead of
                // appending to it.
                page = 1;
                if (state.equals("0")) {
                    getData();
                } else {
                    getTeacherData();
                }
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Refresh and load-more both block interaction with the list while running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.autoRefresh();
    }

    private void initTabControlView() {
        // Any exception from setting the items is printed and ignored, and the listener below is
        // still attached.
        try {
            mTabControlView.setItems(new String[]{getString(R.string.count_course_list), getString(R.string.count_teacher)}, new String[]{"0", "1"});
            mTabControlView.setDefaultSelection(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTabControlView.setOnTabSelectionChangedListener(new TabControlView.OnTabSelectionChangedListener() {
            @Override
            public void newSelection(String name, String code) {
                // Codes are the "0" and "1" given in setItems, matching the state values checked
                // elsewhere.
                state = code;
                page = 1;
                if (state.equals("0")) {
                    // The adapter is swapped at once, but its list keeps rows from earlier loads
                    // until a page-1 response clears it.
                    listview.setAdapter(adapter);
                    getData();
                } else {
                    listview.setAdapter(teacherRankAdapter);
                    getTeacherData();
                }
            }
        });

    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("nodeId", nodeId);
        params.put("PageIndex", page);
        params.put("PageSize", 10);
        // Captured so onSuccess can detect a stale reply; e.g. page 2 is requested, the user
        // refreshes (page becomes 1), and the late page-2 reply has 2 != 1, so it is dropped.
        final int requestPage = page;
        httpClient.post("/count/GetNodeCourse", params, new HttpBaseHandler<PageList<Course>>(this) {

            @Override
            public BaseResult<PageList<Course>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<Course>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Course> data, Header[] headers) {
                // Also drops course replies that arrive after the user has switched to the teacher
                // tab.
                if (!state.equals("0") || requestPage != page) {
                    return;
                }
                if (page == 1) {
                    courseList.clear();
                }
                courseList.addAll(data.getList());
                adapter.notifyDataSetChanged();
                // An empty page leaves page unchanged, so the next load-more asks for the same
                // page again; the finished toast appears only when earlier rows exist.
                if (!data.getList().isEmpty()) {
                    page++;
                } else {
                    if (!courseList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // Checked after appending, so an empty first page shows the empty view.
                if (courseList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs even when onSuccess returned early for a stale reply, so the refresh
                // animation always ends.
                finishRefresh(refreshLayout);
            }
        });
    }

    private void getTeacherData() {
        RequestParams params = new RequestParams();
        params.put("nodeId", nodeId);
        params.put("PageIndex", page);
        params.put("PageSize", 10);
        final int requestPage = page;
        httpClient.post("/count/NodeTeacherRankCourse", params, new HttpBaseHandler<PageList<UserCount>>(this) {

            @Override
            public BaseResult<PageList<UserCount>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<UserCount>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<UserCount> data, Header[] headers) {
                // Same staleness check as the course loader, but for the teacher tab's code "1".
                if (!state.equals("1") || requestPage != page) {
                    return;
                }
                if (page == 1) {
                    userCountList.clear();
                }
                userCountList.addAll(data.getList());
                teacherRankAdapter.notifyDataSetChanged();
                // Paging works as in the course loader: only a non-empty page advances page.
                if (!data.getList().isEmpty()) {
                    page++;
                } else {
                    if (!userCountList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                if (userCountList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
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

    @OnClick({})
    public void onClick(View v) {

    }

    /**
     * Passes the chosen teacher's count record along with this screen's node id and name to the
     * teacher course screen.
     */
    public void toDetail(UserCount userCount) {
        TeacherCourseActivity.actionStart(NodeCourseActivity.this, userCount, nodeId, nodeName);
    }

}
