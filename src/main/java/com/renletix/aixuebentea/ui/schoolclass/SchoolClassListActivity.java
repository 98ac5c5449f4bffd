/*
 * Shows the school class list from /Group/GetSchoolClassList in a pull-to-refresh ListView.
 * Tapping a class opens SchoolClassStudentListActivity for that Group. The refresh layout drives
 * every load, starting with an automatic refresh in initView. Each response replaces groupList in
 * place and tells the adapter, and the stateful layout switches between empty and content. When
 * the request ends, the refresh indicator is closed.
 */
package com.renletix.aixuebentea.ui.schoolclass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.schoolclass.SchoolClassListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SchoolClassListActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener{

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    /**
     * The same list object is handed to the adapter in initRefreshLayout and is only ever cleared
     * and refilled, never reassigned. This lets notifyDataSetChanged pick up the new rows.
     */
    private List<Group> groupList = new ArrayList<>();
    private SchoolClassListAdapter mAdapter;

    @Override
    protected String getPageTitle() {
        return getString(R.string.school_class_sub_group);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        mAdapter = new SchoolClassListAdapter(this, groupList);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Loading more calls the same getData as refreshing, so it reloads the whole list;
                // no page state is kept.
                getData();
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // With auto load more off, a load only starts when the user pulls up at the end of the
        // list.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // autoRefresh fires onRefresh, which is the only first load, since initView never calls
        // getData directly.
        refreshLayout.autoRefresh();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The request carries no parameters.
        httpClient.post("/Group/GetSchoolClassList", params, new HttpBaseHandler<List<Group>>(this) {

            @Override
            public BaseResult<List<Group>> getBaseResult(String data) {
                return JSON.parseObject(data,new TypeReference<BaseResult<List<Group>>>(){});
            }

            @Override
            public void onSuccess(List<Group> result, Header[] headers) {
                groupList.clear();
                groupList.addAll(result);
                mAdapter.notifyDataSetChanged();
                // An empty reply shows the layout's empty state instead of a blank list.
                if(groupList.size() == 0){
                    mLlStateful.showEmpty();
                }else{
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after the request ends, so the refresh or load animation is closed
                // even when no data arrives.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the parent's adapter at the tapped position, which gives the
        // Group shown in that row.
        Group item  = (Group) parent.getAdapter().getItem(position);
        SchoolClassStudentListActivity.actionStart(this, item);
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
        return R.layout.activity_school_class_list;
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SchoolClassListActivity.class);
        // Uses a plain startActivity, so no result comes back to the caller.
        context.startActivity(intent);
    }
}
