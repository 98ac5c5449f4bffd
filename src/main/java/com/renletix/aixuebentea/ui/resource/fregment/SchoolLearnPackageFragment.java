/*
 * Displays school-shared learn packages as a paged list with pull-to-refresh and load-more,
 * fetched from /learnpackage/GetSchoolShareLearnPackageList. initView reads the grade, subject,
 * node, name, showMe and category arguments, and then initRefreshLayout connects
 * SchoolLearnPackageAdapter to dataList and starts a refresh. Every gesture calls getData. Its
 * callback parses rows as Resource items, replaces or extends dataList depending on page, advances
 * page on a non-empty page, and updates the stateful layout. page and dataList are shared state
 * between the refresh listener and the callback.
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
import com.renletix.aixuebentea.adapter.resource.SchoolLearnPackageAdapter;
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

public class SchoolLearnPackageFragment extends BaseFragment{
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    /**
     * The adapter is built over this same list, so it is cleared and extended in place, never
     * reassigned.
     */
    List<Resource> dataList = new ArrayList<>();
    SchoolLearnPackageAdapter mAdapter;
    private boolean isShowMe;
    private String gradeCode;
    private String subjectCode;
    private String name;
    private long nodeId;
    /**
     * One-based index of the page to fetch next. While it equals 1, a success replaces the list.
     */
    private int page =1;
    private boolean isSystemCategory = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // These reads need a non-null arguments bundle. A missing node id becomes 0, which keeps
        // nodeId out of the request.
        isShowMe = getArguments().getBoolean(ConstantsUtil.BUNDLE,false);
        gradeCode = getArguments().getString(ConstantsUtil.BUNDLE_GRADE_CODE);
        subjectCode = getArguments().getString(ConstantsUtil.BUNDLE_SUBJECT_CODE);
        nodeId = getArguments().getLong(ConstantsUtil.BUNDLE_NODE,0);
        name = getArguments().getString(ConstantsUtil.BUNDLE_RESOURCE_NAME);
        isSystemCategory = getArguments().getBoolean(ConstantsUtil.BUNDLE_IS_SYSTEM_CATEGORY,false);
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        mAdapter = new SchoolLearnPackageAdapter(getContext(), dataList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to the first page makes the callback drop the stale rows.
                page =1 ;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // The automatic refresh runs onRefresh immediately, loading page 1 when the fragment is
        // set up.
        refreshLayout.autoRefresh();
    }


    private void getData(){
        RequestParams params = new RequestParams();
        params.put("pageIndex",page);
        params.put("pageSize",10);
        params.put("gradeCode",gradeCode);
        params.put("subjectCode", subjectCode);
        params.put("name", name);
        // nodeId is included only when nonzero, while showMe and isSystemCategory are included on
        // every request.
        if(nodeId!=0){
            params.put("nodeId",nodeId);
        }
        params.put("showMe",isShowMe);
        params.put("isSystemCategory",isSystemCategory);
        AppHttpClient.getHttpClient(getContext()).post("/learnpackage/GetSchoolShareLearnPackageList",params,new HttpBaseHandler<PageList<Resource>>(getContext()){

            @Override
            public BaseResult<PageList<Resource>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<Resource>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Resource> result, Header[] headers) {
                // Only a response for page 1 clears the rows already held.
                if (page==1){
                    dataList.clear();
                }
                dataList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                // With 10 rows per page, two full pages leave page at 3. An empty third page keeps
                // it at 3 and shows the toast, since 20 rows remain listed.
                if(!result.getList().isEmpty()){
                    page++;
                }else {
                    if(!dataList.isEmpty()){
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The empty view is chosen only when no rows are held after the merge.
                if(dataList.size()==0){
                    mLlStateful.showEmpty();
                }else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                // Invoked once the request has finished. It then passes refreshLayout to the base
                // class's finishRefresh.
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }
}
