/*
 * Lists the user's groups for evaluation in a pull-to-refresh list that loads ten groups per page
 * from /Group/GetGroupList. Refresh and load-more both go through getData, which shares the page
 * counter and groupList with the adapter. A refresh resets the counter to 1, the reply for page 1
 * replaces the list, and later pages are appended. A broadcast receiver blanks the TIM group id of
 * a group when its deletion is reported, and then the list redraws.
 */
package com.renletix.aixuebentea.ui.evaluate;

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
import com.renletix.aixuebentea.adapter.evaluate.EvaluateGroupListAdapter;
import com.renletix.aixuebentea.boardcastreceiver.TimGroupDeleteReceiver;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class EvaluateGroupActivity extends BaseTitleBarActivity {

    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Bind(R.id.listview)
    ListView listview;

    /**
     * The next page to request; it moves forward only after a non-empty reply.
     */
    private int page = 1;

    private List<Group> groupList = new ArrayList<>();

    private EvaluateGroupListAdapter mAdapter;

    TimGroupDeleteReceiver timGroupDeleteReceiver;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, EvaluateGroupActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_group_list;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.group_evaluate);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();
        // Registered here and unregistered in onDestroy.
        timGroupDeleteReceiver = TimGroupDeleteReceiver.register(this, new TimGroupDeleteReceiver.OnTimGroupDeleteListener() {
            @Override
            public void onTimGroupDelete(String timGroupId) {
                // Only the first group with a matching id is blanked; an empty id from the
                // broadcast changes nothing and skips the redraw.
                if (StringUtil.isNotEmpty(timGroupId)) {
                    for (Group group : groupList) {
                        if (StringUtil.isNotEmpty(group.getTimGroupId()) && group.getTimGroupId().equals(timGroupId)) {
                            group.setTimGroupId("");
                            break;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initRefreshLayout() {
        mAdapter = new EvaluateGroupListAdapter(this, groupList);
        listview.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes onSuccess clear the old rows before it adds the fresh first
                // page.
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // autoRefresh fires onRefresh, so the first page loads as soon as the screen opens.
        refreshLayout.autoRefresh();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        httpClient.post("/Group/GetGroupList", params, new HttpBaseHandler<PageList<Group>>(this) {
            @Override
            public BaseResult<PageList<Group>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<Group>>>() {});
            }

            @Override
            public void onSuccess(PageList<Group> groupPageList, Header[] headers) {
                if (page == 1) {
                    groupList.clear();
                }
                groupList.addAll(groupPageList.getList());
                mAdapter.notifyDataSetChanged();
                // Example: page 1 returns 10 groups, so page becomes 2; if page 2 then returns
                // none, page stays 2 and a toast reports that everything is loaded. The toast is
                // skipped while the whole list is empty.
                if (!groupPageList.getList().isEmpty()) {
                    page++;
                } else {
                    if(!groupList.isEmpty()){
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The empty state shows only when no groups exist at all, not when a later page
                // comes back empty.
                if (groupList.size() == 0) {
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
        // addActivity here is paired with removeActivity in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
        TimGroupDeleteReceiver.unregister(this, timGroupDeleteReceiver);
    }
}
