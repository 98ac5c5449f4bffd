/*
 * Lists either the resources of one knowledge node or a ranking of teachers for it, switched by a
 * two-tab bar that shares one list view and one pull-to-refresh layout. The state field ("0" for
 * resources, "1" for teachers) and the page counter are shared by both tabs. A refresh or tab
 * change resets page to 1, a load-more keeps it, and the matching fetch method requests that page
 * of ten. Each reply is dropped if the tab or page has changed; otherwise it clears its list on
 * page 1, appends its rows and advances page when it held any.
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
import com.renletix.aixuebentea.adapter.count.TeacherResourceAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.resource.Resource;
import com.renletix.aixuebentea.model.user.UserCount;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.tabbar.TabControlView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class NodeResourceActivity extends BaseTitleBarActivity {
    /**
     * Extra keys written by actionStart and read back in initView; both sides must use these
     * constants.
     */
    private final static String BUDLE_NODE_NAME = "nodeName";
    private final static String BUDLE_NODE_ID = "nodeId";
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.tcv_select)
    TabControlView mTabControlView;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    private TeacherResourceAdapter adapter;
    private List<Resource> resourceList = new ArrayList<>();
    /**
     * Next page to request, starting at 1; it advances only after a non-empty page arrives, so a
     * load-more after an empty page asks for the same page again.
     */
    private int page = 1;
    private long nodeId;
    private String nodeName;
    /**
     * Holds one of the tab values "0" or "1" set in initTabControlView; each fetch's result is
     * accepted only while state still holds that fetch's value.
     */
    private String state = "0"; /*0-资源列表、1-教师排名*/
    private NodeTeacherRankAdapter teacherRankAdapter;
    private List<UserCount> userCountList = new ArrayList<>();

    public static void actionStart(Context context, String nodeName, long nodeId) {
        Intent intent = new Intent(context, NodeResourceActivity.class);
        intent.putExtra(BUDLE_NODE_NAME, nodeName);
        intent.putExtra(BUDLE_NODE_ID, nodeId);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return nodeName;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_node_resource;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();
        initTabControlView();
        Intent intent = getIntent();
        nodeName = intent.getStringExtra(BUDLE_NODE_NAME);
        nodeId = intent.getLongExtra(BUDLE_NODE_ID, 0);
    }

    private void initRefreshLayout() {
        adapter = new TeacherResourceAdapter(mContext, resourceList);
        listview.setAdapter(adapter);
        // Both adapters are created up front so the tab listener can swap between them without
        // rebuilding either one.
        teacherRankAdapter = new NodeTeacherRankAdapter(mContext, userCountList, 2);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (state.equals("0")) getData();
                else getTeacherData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down always restarts at page 1, so the next accepted reply clears the
                // list before appending.
                page = 1;
                if (state.equals("0")) getData();
                else getTeacherData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // autoRefresh fires the onRefresh callback above, which performs the first load for the
        // resources tab.
        refreshLayout.autoRefresh();
    }

    private void initTabControlView() {
        // The catch only logs, so the selection listener below is still installed if setting the
        // items fails.
        try {
            mTabControlView.setItems(new String[]{getString(R.string.count_resource_list), getString(R.string.count_teacher)}, new String[]{"0", "1"});
            mTabControlView.setDefaultSelection(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTabControlView.setOnTabSelectionChangedListener(new TabControlView.OnTabSelectionChangedListener() {
            @Override
            public void newSelection(String oldValue, String newValue) {
                state = newValue;
                page = 1;
                // The adapter is swapped before fetching so the reply lands in the list being
                // shown; until page 1 arrives, the list shows whatever that tab last held.
                if (state.equals("0")) {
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
        // Captured so onSuccess can tell whether page changed while the request was in flight.
        final int requestedPage = page;
        RequestParams requestParams = new RequestParams();
        requestParams.put("PageIndex", page);
        requestParams.put("PageSize", 10);
        requestParams.put("nodeId", nodeId);
        httpClient.post("/count/GetNodeResource", requestParams, new HttpBaseHandler<PageList<Resource>>(this) {
            @Override
            public BaseResult<PageList<Resource>> getBaseResult(String res) {
                return JSON.parseObject(res, new TypeReference<BaseResult<PageList<Resource>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Resource> data, Header[] headers) {
                // Example: a load-more for page 3 is still pending when a refresh resets page to
                // 1; its reply carries requestedPage 3, which no longer equals page, so it cannot
                // append old rows to the fresh list.
                if (!state.equals("0") || requestedPage != page) return;
                if (page == 1) {
                    resourceList.clear();
                }
                resourceList.addAll(data.getList());
                adapter.notifyDataSetChanged();
                // With ten rows per page, a page 2 reply of 10 rows makes the list 20 and page 3.
                // A later empty reply leaves page at 3 and shows the all-loaded toast, unless the
                // list is empty, where only the empty state is shown.
                if (!data.getList().isEmpty()) {
                    page++;
                } else if (!resourceList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }

                if (resourceList.size() == 0) {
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

    private void getTeacherData() {
        final int requestedPage = page;
        RequestParams requestParams = new RequestParams();
        requestParams.put("PageIndex", page);
        requestParams.put("PageSize", 10);
        requestParams.put("nodeId", nodeId);
        httpClient.post("/count/NodeTeacherRankResource", requestParams, new HttpBaseHandler<PageList<UserCount>>(this) {
            @Override
            public BaseResult<PageList<UserCount>> getBaseResult(String res) {
                return JSON.parseObject(res, new TypeReference<BaseResult<PageList<UserCount>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<UserCount> data, Header[] headers) {
                // Same staleness rule as getData, but tied to the teacher tab value "1".
                if (!state.equals("1") || requestedPage != page) return;
                if (page == 1) {
                    userCountList.clear();
                }
                userCountList.addAll(data.getList());
                teacherRankAdapter.notifyDataSetChanged();
                if (!data.getList().isEmpty()) {
                    page++;
                } else if (!userCountList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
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
        // Passes this activity to ProjectApp.addActivity on each resume, paired with
        // removeActivity in onDestroy.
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

    /**
     * Opens the chosen teacher's resources for this same node, passing along the node id and name
     * this screen was started with.
     */
    public void toDetail(UserCount userCount) {
        TeacherResourceActivity.actionStart(this, userCount, nodeId, nodeName);
    }
}
