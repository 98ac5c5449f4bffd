/*
 * Lists school-shared lesson plans page by page, with pull to refresh and load more. initView
 * copies the filter arguments into fields and calls initRefreshLayout, which sets the adapter on
 * dataList and fires an automatic refresh. The listener then calls getData, which posts the
 * filters and page to the lesson plan endpoint. On success the handler rebuilds or extends
 * dataList, moves page forward when items arrive, and shows either the empty or the content view.
 * The listener and handler coordinate only through page and dataList.
 */
package com.renletix.aixuebentea.ui.resource.fregment;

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
import com.renletix.aixuebentea.adapter.resource.SchoolLessonPlanAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.resource.Resource;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 全校分享
 */
public class SchoolLessonPlanFragment extends BaseFragment {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    SchoolLessonPlanAdapter mAdapter;
    /**
     * The same list instance is given to the adapter and updated in place by the success handler.
     */
    List<Resource> dataList = new ArrayList<>();
    /**
     * Next page to fetch, starting at 1. A refresh resets it, and it grows only when a response
     * contains items.
     */
    private int page = 1;
    private boolean isShowMe;
    private String gradeCode;
    private String subjectCode;
    /**
     * A value of 0 stands for no node, matching the getLong default, and stops nodeId from being
     * sent.
     */
    private long nodeId;
    private String name;
    private boolean isSystemCategory = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    protected void initView(Bundle state) {
        // Absent flags fall back to false, and absent strings remain null and are posted as such.
        isShowMe = getArguments().getBoolean(ConstantsUtil.BUNDLE, false);
        gradeCode = getArguments().getString(ConstantsUtil.BUNDLE_GRADE_CODE);
        subjectCode = getArguments().getString(ConstantsUtil.BUNDLE_SUBJECT_CODE);
        nodeId = getArguments().getLong(ConstantsUtil.BUNDLE_NODE, 0);
        name = getArguments().getString(ConstantsUtil.BUNDLE_RESOURCE_NAME);
        isSystemCategory = getArguments().getBoolean(ConstantsUtil.BUNDLE_IS_SYSTEM_CATEGORY, false);

        initRefreshLayout();
    }

    private void initRefreshLayout() {
        // The adapter shares dataList, so later changes to the list reach it without creating a
        // new adapter.
        mAdapter = new SchoolLessonPlanAdapter(getContext(), dataList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more reuses page as it stands, which already points past the last non-empty
                // page.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh goes back to page 1 so that the success handler clears the old items
                // first.
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // List interaction is disabled during refresh and loading while dataList is rebuilt.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Starts the first load through onRefresh, so page is 1 and the list is cleared before
        // filling.
        refreshLayout.autoRefresh();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        // The page size is fixed at 10.
        params.put("pageSize", 10);
        params.put("gradeCode", gradeCode);
        params.put("subjectCode", subjectCode);
        params.put("name", name);

        if (nodeId != 0)
            params.put("nodeId", nodeId);

        params.put("showMe", isShowMe);
        params.put("isSystemCategory", isSystemCategory);
        AppHttpClient.getHttpClient(getContext()).post("/lessonplan/GetSchoolShareLessonPlanList", params,
                new HttpBaseHandler<PageList<Resource>>(getContext()) {
                    @Override
                    public BaseResult<PageList<Resource>> getBaseResult(String result) {
                        // The TypeReference preserves the generic types, so the page's list holds
                        // Resource items.
                        return JSON.parseObject(result, new TypeReference<BaseResult<PageList<Resource>>>() {
                        });
                    }

                    @Override
                    public void onSuccess(PageList<Resource> data, Header[] headers) {
                        // Page 1 means a refresh, so the old items go. Example: 10 items on page 1
                        // give a list of 10 with page set to 2.
                        if (page == 1)
                            dataList.clear();

                        dataList.addAll(data.getList());
                        mAdapter.notifyDataSetChanged();

                        // An empty page marks the end. When earlier pages had items, a completion
                        // toast appears instead of advancing page.
                        if (!data.getList().isEmpty()) {
                            page++;
                        } else if (!dataList.isEmpty()) {
                            CommonUtils.showToast("数据加载完毕");
                        }
                        // The stateful view follows the whole list, not the last response, so an
                        // empty load-more keeps the content view.
                        if (dataList.size() == 0) {
                            mLlStateful.showEmpty();
                        } else {
                            mLlStateful.showContent();
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the refresh or load-more indicator through the base class when the
                        // request ends.
                        finishRefresh(refreshLayout);
                    }
                });
    }
}
