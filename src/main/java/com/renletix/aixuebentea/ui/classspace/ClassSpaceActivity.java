/*
 * Shows the school's class list in a pull-to-refresh list. The adapter and refresh listener are
 * set up first, then the list is fetched from the server. Each later pull-down calls the same
 * getData, which refills the shared groupList in place and switches the stateful layout between
 * its empty and content views. The refresh indicator is stopped when each request finishes, and
 * the activity registers itself on resume and unregisters on destroy.
 */
package com.renletix.aixuebentea.ui.classspace;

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
import com.renletix.aixuebentea.adapter.classspace.ClassAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ClassSpaceActivity extends BaseTitleBarActivity {
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.listView)
    ListView listView;

    private ClassAdapter mAdapter;
    /**
     * The adapter keeps this same list instance, so it must be changed in place, never reassigned,
     * or the adapter would keep showing the old list.
     */
    List<Group> groupList =  new ArrayList<>();

    /**
     * Needs no extras; the list is always fetched fresh.
     */
    public static void actionStart(Context context){
       Intent intent = new Intent(context, ClassSpaceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.class_space);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_space;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter must exist before getData, because the response handler calls
        // mAdapter.notifyDataSetChanged.
        initRefreshLayout();
        getData();
    }

    private void initRefreshLayout() {
        mAdapter = new ClassAdapter(this, groupList);
        listView.setAdapter(mAdapter);
        // Only pull-down refresh reloads data; the load-more callback is left empty because
        // load-more is switched off below.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // The list content is locked during a refresh or load, so it can't be touched while it is
        // being replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    private void getData(){
        RequestParams requestParams = new RequestParams();
        // The request has no parameters; the TypeReference keeps the generic type so fastjson can
        // build a BaseResult holding a List of Group.
        httpClient.post("/Group/GetSchoolClassList", requestParams, new HttpBaseHandler<List<Group>>(this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<Group>>>() {});
            }

            @Override
            public void onSuccess(List<Group> data, Header[] headers){
                // Clearing first replaces the old entries instead of adding to them: with 5 groups
                // shown and 3 returned, the list ends with 3, not 8.
                groupList.clear();
                groupList.addAll(data);
                mAdapter.notifyDataSetChanged();
                // An empty response shows the empty view rather than a blank list.
                if(groupList.size() == 0){
                    mLlStateful.showEmpty();
                }else{
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish()
            {
                super.onFinish();
                // Stops the indicator whether the request came from a pull or from the first load
                // in initView.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers on every resume and unregisters only on destroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
