/*
 * Shows a list of class groups loaded from the server and opens ClassDetailActivity for the one
 * tapped. initView binds the adapter to groupList and posts a request to
 * /QiangDa/GetGroupListByTea. The parsed response replaces groupList's contents and switches the
 * stateful layout between its content and empty states. The activity adds itself to ProjectApp on
 * every resume and removes itself on destroy.
 */
package com.renletix.aixuebentea.ui.qiangda;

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
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.qiangda.ClassListAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SelectClassActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.listview)
    ListView listview;

    private ClassListAdapter adapter;
    /**
     * The adapter shares this list by reference, so it must be changed in place, not replaced, for
     * the adapter to see new data.
     */
    private List<Group> groupList = new ArrayList<>();
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selectclass;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.qiangda_select_class);
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SelectClassActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle extras) {
        // The adapter and listener are set before getData so that the response has a bound adapter
        // to notify.
        adapter = new ClassListAdapter(this, groupList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The item is read from the adapter by position, and its id and name are passed to the
        // detail screen.
        Group group = (Group) adapterView.getAdapter().getItem(i);
        ClassDetailActivity.actionStart(this, group.getId(), group.getName());
    }

    private void getData() {
        RequestParams params = new RequestParams();
        httpClient.post("/QiangDa/GetGroupListByTea", params, new HttpBaseHandler<List<Group>>(this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<Group>>>() {});
            }
            @Override
            public void onSuccess(List<Group> list, Header[] headers) {
                // Clearing first means a repeated load replaces the groups instead of appending to
                // them.
                groupList.clear();
                groupList.addAll(list);
                adapter.notifyDataSetChanged();
                // An empty result shows the layout's empty state instead of a blank list.
                if(groupList.size()==0){
                    mLlStateful.showEmpty();
                }else {
                    mLlStateful.showContent();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
