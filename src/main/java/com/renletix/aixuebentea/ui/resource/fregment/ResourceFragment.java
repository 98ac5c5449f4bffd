/*
 * Shows a paged, pull-to-refresh list of resources loaded from /resource/GetResourceList. initView
 * reads the filter arguments and then sets up the list and refresh layout, which starts a first
 * load. Each refresh or load-more gesture calls getData, which posts the current page and filters.
 * The response callback merges the returned rows into dataList, advances page and switches the
 * stateful layout between its empty view and the content. page and dataList are shared between the
 * listener and the callback.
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
import com.renletix.aixuebentea.adapter.resource.UserResourceAdapter;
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

public class ResourceFragment extends BaseFragment {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    /**
     * The list is handed to the adapter by reference and changed in place, followed by
     * notifyDataSetChanged, so it must never be replaced with a new instance.
     */
    List<Resource> dataList = new ArrayList<>();
    UserResourceAdapter mAdapter;
    private String name;
    private boolean collect = false;
    private long folderId;
    /**
     * One-based index of the next page to request. While it is 1, the next success replaces the
     * rows instead of appending.
     */
    private int page = 1;
    private boolean isSystemCategory = false;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getArguments() must not be null here. A folder id of 0, which is also the default when
        // the argument is missing, means no folderId filter is sent.
        folderId = getArguments().getLong(ConstantsUtil.BUNDLE_RESOURCE_FOLDER, 0);
        name = getArguments().getString(ConstantsUtil.BUNDLE_RESOURCE_NAME);
        collect = getArguments().getBoolean(ConstantsUtil.BUNDLE_FLAG, false);
        isSystemCategory = getArguments().getBoolean(ConstantsUtil.BUNDLE_IS_SYSTEM_CATEGORY, false);
        initRefreshLayout();
    }


    private void initRefreshLayout() {
        mAdapter = new UserResourceAdapter(getContext(), dataList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Setting page back to 1 before the request makes onSuccess clear the old rows
                // instead of appending to them.
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // autoRefresh starts the header animation and fires onRefresh, which loads the first page.
        refreshLayout.autoRefresh();
    }


    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        params.put("name", name);
        // isCollect is sent only when it is true, and folderId only when it is nonzero. In other
        // cases the request carries no such parameter.
        if(collect){
            params.put("isCollect", collect);
        }
        if(folderId!=0){
            params .put("folderId",folderId);
        }
        params.put("isSystemCategory",isSystemCategory);
        AppHttpClient.getHttpClient(getContext()).post("/resource/GetResourceList", params, new HttpBaseHandler<PageList<Resource>>(getContext()) {

            @Override
            public BaseResult<PageList<Resource>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<Resource>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Resource> result, Header[] headers) {
                // page still holds the index that was requested, so only a first-page response
                // discards the earlier rows.
                if(page == 1){
                    dataList.clear();
                }
                dataList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                // page advances only when rows come back. After pages 1 and 2 return 10 rows each,
                // page is 3. If page 3 returns none, page stays at 3 and the toast shows, because
                // 20 rows are already listed.
                if (!result.getList().isEmpty()){
                    page++;
                }else {
                    if(!dataList.isEmpty()){
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The empty view appears only when no rows are held at all, not when just the last
                // page was empty.
                if(dataList.size()==0){
                    mLlStateful.showEmpty();
                }else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                // Runs when the request ends. refreshLayout is passed to the base class's
                // finishRefresh.
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }
}
