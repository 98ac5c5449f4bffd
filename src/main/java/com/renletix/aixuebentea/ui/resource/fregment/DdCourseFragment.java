/*
 * Shows a paged, pull-to-refresh list of the user's DdCourse items for one folder. initView reads
 * the folder, name and system-category arguments, then initRefreshLayout sets the adapter over
 * dataList and starts an automatic refresh. Refresh and load-more both call getData, whose
 * response replaces or extends dataList, advances page and picks the empty or content state.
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
import com.renletix.aixuebentea.adapter.resource.UserDdCourseAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.resource.DdCourse;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class DdCourseFragment extends BaseFragment {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    UserDdCourseAdapter mAdapter;
    List<DdCourse> dataList = new ArrayList<>();
    /**
     * Next page index to request; onRefresh sets it back to 1 and onSuccess raises it only when a
     * page has rows.
     */
    private int page = 1;
    private long folderId;
    private String name;
    private boolean isSystemCategory = false;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dd_course;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read before initRefreshLayout because its autoRefresh leads to getData, which sends
        // these values.
        folderId = getArguments().getLong(ConstantsUtil.BUNDLE_RESOURCE_FOLDER);
        name = getArguments().getString(ConstantsUtil.BUNDLE_RESOURCE_NAME);
        isSystemCategory = getArguments().getBoolean(ConstantsUtil.BUNDLE_IS_SYSTEM_CATEGORY, false);
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        mAdapter = new UserDdCourseAdapter(getContext(), dataList);
        listview.setAdapter(mAdapter);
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
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Fires onRefresh, so the first load takes the page = 1 path.
        refreshLayout.autoRefresh();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        params.put("name", name);
        // A folderId of 0 means no folder, so the parameter is omitted.
        if (folderId != 0) {
            params.put("folderId", folderId);
        }
        params.put("isSystemCategory", isSystemCategory);
        // POSTs the query with a fixed page size of 10; the handler parses and applies the
        // response.
        AppHttpClient.getHttpClient(getContext()).post("/DdCourse/GetUserCourseList" , params, new HttpBaseHandler<PageList<DdCourse>>(getContext()) {
            @Override
            public BaseResult<PageList<DdCourse>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<DdCourse>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<DdCourse> pageList, Header[] headers) {
                // Example: page 1 returns 10 rows, so the list holds 10 and page becomes 2; an
                // empty page 2 leaves page at 2 and shows the completion toast because rows exist.
                if (page == 1) {
                    dataList.clear();
                }
                dataList.addAll(pageList.getList());
                mAdapter.notifyDataSetChanged();
                if (!pageList.getList().isEmpty()) {
                    page++;
                } else {
                    if (!dataList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }

                }
                // An empty first page shows the empty state and no toast.
                if (dataList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the refresh or load-more indicator in the finish callback, not only on
                // success.
                finishRefresh(refreshLayout);
            }
        });
    }
}
