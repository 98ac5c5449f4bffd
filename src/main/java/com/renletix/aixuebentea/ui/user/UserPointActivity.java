/*
 * Shows point totals handed over by the caller, above a paged list of shop note records.
 * actionStart places a ResourceCount in the intent, and initView reads it, fills both totals,
 * attaches the adapter and refresh listeners, then loads the first page. getData posts the current
 * page to /user/shopNote. On success it replaces or appends rows, advances page and switches
 * between empty and content states. onFinish ends the refresh or load animation.
 */
package com.renletix.aixuebentea.ui.user;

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
import com.renletix.aixuebentea.adapter.shop.PointAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.resource.ResourceCount;
import com.renletix.aixuebentea.model.shop.ShopNote;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class UserPointActivity extends BaseTitleBarActivity {

    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.stvTotalPoint)
    SuperTextView stvTotalPoint;
    @Bind(R.id.stvAvailablePoint)
    SuperTextView stvAvailablePoint;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Must arrive through actionStart, because initView calls its getters without a null check.
     */
    ResourceCount resourceCount;

    private PointAdapter adapter;
    /**
     * The adapter holds this same list, so it is changed in place and must not be reassigned.
     */
    private List<ShopNote> recordList = new ArrayList<>();
    /**
     * Next page number to request. Refresh resets it to 1, and it increases only when a page comes
     * back non-empty.
     */
    private int page = 1;

    public static void actionStart(Context context, ResourceCount resourceCount) {
        Intent intent = new Intent(context, UserPointActivity.class);
        // Passed as a Serializable extra, matching the getSerializableExtra read in initView.
        intent.putExtra(ConstantsUtil.BUNDLE, resourceCount);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.my_point);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        resourceCount = (ResourceCount) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);

        stvTotalPoint.setRightString(resourceCount.getTotalPoint() + "分");
        stvAvailablePoint.setRightString(resourceCount.getAvailablePoint() + "分");
        initRefreshLayout();
        getData();
    }

    private void initRefreshLayout() {
        adapter = new PointAdapter(this, recordList);
        listview.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Requests the current page number unchanged. After an empty page, the next
                // load-more asks for that same number again.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing happens in the success handler, so existing rows stay visible if the
                // refresh request fails.
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("page", page);
        httpClient.post("/user/shopNote", params, new HttpBaseHandler<PageList<ShopNote>>(this) {
            @Override
            public BaseResult<PageList<ShopNote>> getBaseResult(String jsonStr) {
                return JSON.parseObject(jsonStr, new TypeReference<BaseResult<PageList<ShopNote>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<ShopNote> shopNotePageList, Header[] headers) {
                super.onSuccess(shopNotePageList, headers);

                // Example: with page 1 returning 10 rows, the list is cleared, filled, scrolled to
                // the top, and page becomes 2. If page 2 then returns nothing, no rows are added,
                // page stays 2, and the toast shows because rows already exist.
                if (page == 1) {
                    recordList.clear();
                }

                recordList.addAll(shopNotePageList.getList());
                adapter.notifyDataSetChanged();

                if (page == 1) {
                    listview.setSelection(0);
                }

                if (!shopNotePageList.getList().isEmpty()) {
                    page++;
                } else if (!recordList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }

                // The empty state appears only when no records exist at all, not merely when the
                // latest page was empty.
                if (recordList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Placed in onFinish rather than onSuccess, so stopping the indicator does not
                // depend on a successful response.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_point;
    }
}
