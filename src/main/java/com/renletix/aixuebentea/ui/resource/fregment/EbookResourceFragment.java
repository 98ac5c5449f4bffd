/*
 * Shows a paged, pull-to-refresh list of ebooks for one folder. initView reads the fragment
 * arguments, then initRefreshLayout sets the adapter over ebookList and starts an automatic
 * refresh. Refresh and load-more both call getData, which requests the page held in page with a
 * GET, then replaces or extends ebookList, advances page and picks the empty or content state.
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
import com.renletix.aixuebentea.adapter.resource.UserEbookAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.resource.Ebook;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class EbookResourceFragment extends BaseFragment {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    /**
     * Built over ebookList in initRefreshLayout; onSuccess notifies it after each change to that
     * list.
     */
    private UserEbookAdapter mAdapter;
    private List<Ebook> ebookList = new ArrayList<>();
    private boolean collect = false;
    /**
     * Next page index to request; onRefresh resets it to 1 and onSuccess raises it only after a
     * non-empty page.
     */
    private int page = 1;
    private long folderId;
    private String name;
    private boolean isSystemCategory = false;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_resource_ebook;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read before initRefreshLayout because its autoRefresh leads to getData, which sends
        // these values.
        folderId = getArguments().getLong(ConstantsUtil.BUNDLE_RESOURCE_FOLDER);
        name = getArguments().getString(ConstantsUtil.BUNDLE_RESOURCE_NAME);
        collect = getArguments().getBoolean(ConstantsUtil.BUNDLE_FLAG, false);
        isSystemCategory = getArguments().getBoolean(ConstantsUtil.BUNDLE_IS_SYSTEM_CATEGORY, false);
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        mAdapter = new UserEbookAdapter(getActivity(), ebookList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page first makes the response replace ebookList instead of appending.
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
        // Zero means no folder, so folderId is omitted.
        if (folderId != 0) {
            params.put("folderId", folderId);
        }
        params.put("isSystemCategory", isSystemCategory);
        // Sent as a GET with the Activity as context, and a fixed page size of 10.
        AppHttpClient.getHttpClient(getActivity()).get("/Ebook/GetEbookList" , params, new HttpBaseHandler<PageList<Ebook>>(getActivity()) {
            @Override
            public BaseResult<PageList<Ebook>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<Ebook>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Ebook> pageList, Header[] headers) {
                // A page-1 response replaces the list, which covers both the first load and a
                // pull-to-refresh.
                if (page == 1) {
                    ebookList.clear();
                }
                ebookList.addAll(pageList.getList());
                mAdapter.notifyDataSetChanged();
                // Example: page 1 returns 10 ebooks, so page becomes 2; an empty page 2 leaves
                // page at 2, and the completion toast shows because ebooks are already listed.
                if (!pageList.getList().isEmpty()) {
                    page++;
                } else {
                    if (!ebookList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }

                }
                // An empty first page shows the empty state with no toast.
                if (ebookList.size() == 0) {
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
