/*
 * Shows the devices the account has logged in on. The list is fetched once when the view is set
 * up. Each successful reply replaces deviceList, which is shared with the adapter, and the state
 * layout switches to empty or content from the result's size.
 */
package com.renletix.aixuebentea.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.user.DeviceListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.user.Device;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class DeviceListActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    private DeviceListAdapter mAdapter;
    private List<Device> deviceList = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, DeviceListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.my_device);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initListView();
        // The load runs only here, not in onResume, so the list is not refreshed when the user
        // returns to this screen.
        getData();
    }

    private void initListView() {
        mAdapter = new DeviceListAdapter(this, deviceList);
        listview.setAdapter(mAdapter);
    }

    /**
     * 获取数据
     */
    private void getData() {
        // The request sends no parameters.
        httpClient.post("/user/GetLoginDeviceList", null, new HttpBaseHandler<List<Device>>(this) {

            @Override
            public BaseResult<List<Device>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<List<Device>>>() {
                });
            }

            @Override
            public void onSuccess(List<Device> result, Header[] headers) {
                super.onSuccess(result, headers);
                // The old contents are cleared before the reply is added, so repeated loads never
                // show duplicate devices. The list object itself stays the one the adapter holds.
                deviceList.clear();
                deviceList.addAll(result);
                mAdapter.notifyDataSetChanged();

                // A reply with no devices shows the empty view. Anything else shows the list.
                if (deviceList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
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

    protected int getLayoutId() {
        return R.layout.activity_device_list;
    }
}
