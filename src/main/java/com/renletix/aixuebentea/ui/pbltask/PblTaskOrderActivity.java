/*
 * Sends the order of one PBL task's items to the server. The task arrives as a serializable extra,
 * and getData loads its items from /pblTask/GetTaskItemList into the list shown by the adapter.
 * Save posts each item's id with its 1-based position in that list. A successful save broadcasts a
 * task-item refresh and closes the screen. Cancel closes it without posting.
 */
package com.renletix.aixuebentea.ui.pbltask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.pbltask.PblTaskItemOrderAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.pbltask.PblTask;
import com.renletix.aixuebentea.model.pbltask.PblTaskItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.pbltask.receiver.PblTaskItemRefreshReceiver;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PblTaskOrderActivity extends BaseTitleBarActivity {
    PblTask pblTask;
    @Bind(R.id.listView)
    XUIWrapContentListView listView;

    /**
     * This instance is handed to the adapter, so it is refilled in place instead of reassigned.
     * save reads its current sequence as the order to store.
     */
    private List<PblTaskItem> pblTaskItemList = new ArrayList<PblTaskItem>();
    private PblTaskItemOrderAdapter mAdapter;

    public static void actionStart(Context context, PblTask pblTask) {
        Intent intent = new Intent(context, PblTaskOrderActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, pblTask);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return pblTask.getName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pbl_task_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both getData and save dereference pblTask, so it must be read before the list is loaded.
        pblTask = (PblTask) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);

        // The adapter must exist before getData's success handler calls notifyDataSetChanged.
        initListView();

        getData();
    }

    private void initListView() {
        mAdapter = new PblTaskItemOrderAdapter(this, pblTaskItemList);
        listView.setAdapter(mAdapter);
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

    private void getData() {
        RequestParams p = new RequestParams();
        p.put("id", pblTask.getId());
        httpClient.post("/pblTask/GetTaskItemList", p, new HttpBaseHandler<List<PblTaskItem>>(this) {
            @Override
            public BaseResult<List<PblTaskItem>> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<List<PblTaskItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<PblTaskItem> object, Header[] headers) {
                // The reply replaces the list contents instead of appending to them, so a repeated
                // load cannot duplicate items.
                pblTaskItemList.clear();
                pblTaskItemList.addAll(object);
                mAdapter.notifyDataSetChanged();
            }

        });
    }

    @OnClick({R.id.tvCancel, R.id.tvSave})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvSave:
                save();
                break;
        }
    }

    private void save() {
        RequestParams p = new RequestParams();
        p.put("taskId", pblTask.getId());
        // Index i becomes the position sent for the item at that index. For items [A, B, C] the
        // request carries TaskItemId[0]=A, Order[0]=1 up to TaskItemId[2]=C, Order[2]=3. An empty
        // list sends only taskId.
        for (int i = 0; i < pblTaskItemList.size(); i++) {
            PblTaskItem item = pblTaskItemList.get(i);
            p.put("TaskItemId[" + i + "]", item.getId());
            p.put("Order[" + i + "]", i + 1);
        }
        httpClient.post("/pblTask/SetTaskItemOrder", p, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String object, Header[] headers) {
                // The broadcast goes out before finish, so screens listening for it can reload the
                // new order as this one closes.
                super.onSuccess(object, headers);
                PblTaskItemRefreshReceiver.sendBroadcast(PblTaskOrderActivity.this);
                PblTaskOrderActivity.this.finish();
            }
        });
    }
}
