/*
 * Lists learn plans page by page from the server, using filters taken from the fragment arguments.
 * initView stores the arguments and calls initRefreshLayout, which wires the adapter to dataList
 * and triggers the first refresh. Pull-down and load-more both call getData. getData sends the
 * current page number and merges each successful response into dataList, advancing page and
 * choosing the empty or content view. page and dataList are state shared between the listener and
 * the response handler.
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
import com.renletix.aixuebentea.adapter.resource.UserLearnPlanAdapter;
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

public class LearnPlanFragment extends BaseFragment {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    /**
     * Shared by reference with the adapter. It is cleared and appended to, never replaced.
     */
    List<Resource> dataList = new ArrayList<>();
    private long folderId;
    private boolean collect = false;

    UserLearnPlanAdapter mAdapter;

    /**
     * 1-based index of the page getData will request next. It grows only when a response holds
     * rows.
     */
    private int page = 1;
    private boolean isSystemCategory = false;
    private String name;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // folderId 0 is the default and means no folder filter is sent. collect false likewise
        // omits isCollect.
        folderId = getArguments().getLong(ConstantsUtil.BUNDLE_RESOURCE_FOLDER, 0);
        name = getArguments().getString(ConstantsUtil.BUNDLE_RESOURCE_NAME);
        collect = getArguments().getBoolean(ConstantsUtil.BUNDLE_FLAG, false);
        isSystemCategory = getArguments().getBoolean(ConstantsUtil.BUNDLE_IS_SYSTEM_CATEGORY,false);
        initRefreshLayout();
    }

    private void initRefreshLayout(){
        mAdapter = new UserLearnPlanAdapter(getContext(), dataList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // With page back at 1, the success handler clears the stale rows before adding the
                // new ones.
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Invokes the onRefresh listener, so the initial load reuses the refresh path.
        refreshLayout.autoRefresh();
    }


    private void getData(){
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        params.put("name", name);
        if (this.collect){
            params.put("isCollect", this.collect);
        }
        if (this.folderId != 0){
            params.put("folderId", this.folderId);
        }
        params.put("isSystemCategory",this.isSystemCategory);
        AppHttpClient.getHttpClient(this.getContext()).post("/learnplan/GetLearnPlanList", params, new HttpBaseHandler<PageList<Resource>>(this.getContext()) {
            @Override
            public BaseResult<PageList<Resource>> getBaseResult(String rawJson) {
                // TypeReference keeps the generic types, so the list elements come back as
                // Resource objects rather than plain maps.
                return JSON.parseObject(rawJson, new TypeReference<BaseResult<PageList<Resource>>>(){});
            }

            @Override
            public void onSuccess(PageList<Resource> result, Header[] headers) {
                if (page == 1){
                    dataList.clear();
                }
                dataList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                // Example: two pages of 10 rows leave page at 3 with 20 rows shown. An empty third
                // response keeps page at 3 and shows the all-loaded toast.
                if (!result.getList().isEmpty()){
                    page++;
                }else if (!dataList.isEmpty()){
                    CommonUtils.showToast("数据加载完毕");
                }
                if (dataList.size() == 0){
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                // Keeps the base handler's end step, then passes refreshLayout to finishRefresh.
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }

}
