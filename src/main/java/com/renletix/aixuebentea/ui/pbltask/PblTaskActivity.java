/*
 * Shows the items of one PBL task, passed in as an intent extra, in a pull-to-refresh list, and
 * opens screens to add items, order them, edit the task, view the report and publish. initView
 * reads the task first, because the rest of the setup uses it. It then wires the list, loads the
 * items from the server, makes the llQiangDa button draggable, and registers a receiver that
 * reloads the list. getData refills pblTaskItemList in place so that the adapter, which holds the
 * same list, sees the new items. onDestroy unregisters the receiver.
 */
package com.renletix.aixuebentea.ui.pbltask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.pbltask.PblTaskItemAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.pbltask.PblTask;
import com.renletix.aixuebentea.model.pbltask.PblTaskItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.pbltask.receiver.PblTaskItemRefreshReceiver;
import com.renletix.aixuebentea.ui.qiangda.SelectClassActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PblTaskActivity extends BaseTitleBarActivity {
    PblTask pblTask;
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.llQiangDa)
    LinearLayout llQiangDa;
    @Bind(R.id.tvPublish)
    TextView tvPublish;

    private PblTaskItemAdapter mAdapter;
    /**
     * The adapter holds this same list object, so it must be changed in place and never
     * reassigned.
     */
    private List<PblTaskItem> pblTaskItemList = new ArrayList<>();
    /**
     * lastX and lastY hold the previous pointer position used for drag deltas. originX and originY
     * hold the ACTION_DOWN position used for the click test on release.
     */
    private float lastX;
    private float lastY;
    private float originX;
    private float originY;
    private PblTaskItemRefreshReceiver pblTaskItemRefreshReceiver;

    /**
     * The task is read back with getSerializableExtra, so PblTask has to travel as a Serializable.
     */
    public static void actionStart(Context context, PblTask pblTask) {
        Intent intent = new Intent(context, PblTaskActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, pblTask);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pbl_task;
    }

    @Override
    protected String getPageTitle() {
        return pblTask.getName();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        pblTask = (PblTask)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initRefreshLayout();
        // The publish button is shown only when the task's user id equals the signed-in user's id.
        if (pblTask.getUserId() == PreferenceUtil.getUserId()) {
            tvPublish.setVisibility(View.VISIBLE);
        } else {
            tvPublish.setVisibility(View.GONE);
        }
        getData();
        initQiangDa();
        // The reference is kept so onDestroy can unregister this receiver. Each broadcast reloads
        // the whole list.
        pblTaskItemRefreshReceiver = PblTaskItemRefreshReceiver.register(this, new PblTaskItemRefreshReceiver.OnPblTaskItemRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    private void initRefreshLayout() {
        mAdapter = new PblTaskItemAdapter(this, pblTaskItemList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }
        });
        // Load-more is turned off, so pull-to-refresh is the only gesture that triggers a reload.
        // The list stays blocked while a refresh runs.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }


    private void initQiangDa() {
        llQiangDa.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates are used because the view moves under the finger,
                        // and view-relative coordinates would shift as it does.
                        lastX = event.getRawX();
                        originX = event.getRawX();
                        lastY = event.getRawY();
                        originY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The view moves by the pointer's change since the last event. For
                        // example, x=100 with lastX=300 and rawX=320 gives x=120.
                        v.setX(v.getX() + event.getRawX() - lastX);
                        v.setY(v.getY() + event.getRawY() - lastY);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Treat a touch that barely moved as a click
                        if (Math.abs( event.getRawX() - originX) < 10 && Math.abs(event.getRawY() - originY) < 10) {
                            // onTouch consumes every event, so the normal click detection never
                            // runs. This call is the only way a tap reaches onClick and opens
                            // SelectClassActivity.
                            v.performClick();
                        }
                        break;
                }
                // Returning true for ACTION_DOWN keeps the MOVE and UP events coming to this
                // listener.
                return true;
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
        PblTaskItemRefreshReceiver.unregister(this, pblTaskItemRefreshReceiver);
    }

    /**
     * Posts the task id and replaces the list with the returned items. onFinish ends the refresh
     * animation that a pull started.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", pblTask.getId());
        httpClient.post("/pblTask/GetTaskItemList", params, new HttpBaseHandler<List<PblTaskItem>>(this) {
            @Override
            public BaseResult<List<PblTaskItem>> getBaseResult(String response) {
                // The TypeReference keeps the generic element type, so fastjson builds PblTaskItem
                // objects rather than plain maps.
                return JSON.parseObject(response, new TypeReference<BaseResult<List<PblTaskItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<PblTaskItem> t, Header[] headers) {
                // The list is cleared before the add, so repeated refreshes never stack up
                // duplicate items.
                pblTaskItemList.clear();
                pblTaskItemList.addAll(t);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * The ids listed here match the listeners wired in the binder. llQiangDa only gets here
     * through performClick in the touch listener.
     */
    @OnClick({R.id.tvAddItem, R.id.tvOrder, R.id.llEdit, R.id.llStudent, R.id.llQiangDa, R.id.tvPublish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llQiangDa:
                SelectClassActivity.actionStart(this);
                break;
            case R.id.tvAddItem:
                // The new item carries only the task id, so the edit screen creates it under this
                // task.
                PblTaskItem pblTaskItem = new PblTaskItem();
                pblTaskItem.setTaskId(pblTask.getId());
                PblTaskItemEditActivity.actionStart(this, pblTaskItem);
                break;
            case R.id.tvOrder:
                PblTaskOrderActivity.actionStart(this, pblTask);
                break;
            case R.id.llEdit:
                PblTaskAddActivity.actionStart(this, pblTask);
                break;
            case R.id.llStudent:
                PblTaskReportActivity.actionStart(this, pblTask);
                break;
            case R.id.tvPublish:
                PblTaskUserActivity.actionStart(this, pblTask, true);
                break;
        }
    }
}
