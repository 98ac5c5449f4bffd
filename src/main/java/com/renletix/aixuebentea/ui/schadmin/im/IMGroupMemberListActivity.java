/*
 * Lists the members of one IM group, lets each be removed after a confirmation dialog, and opens
 * the add-member screen from the title bar. initView reads the group and user from the intent,
 * builds the adapter over userList, registers a refresh receiver and starts the first load.
 * getData posts the group id and replaces userList with the returned members; it runs at start, on
 * pull-to-refresh and on each refresh broadcast. delete drops one row locally after the server
 * confirms, and onDestroy unregisters the receiver registered in initView.
 */
package com.renletix.aixuebentea.ui.schadmin.im;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.schadmin.TIMUserAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.group.TimGroup;
import com.renletix.aixuebentea.model.schadmin.TimUser;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.schadmin.im.receiver.TimGroupMemberListRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class IMGroupMemberListActivity extends BaseTitleBarActivity {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    /**
     * Backing list handed to the adapter; it is only cleared, refilled or shrunk in place, and
     * each change is followed by notifyDataSetChanged.
     */
    private List<TimUser> userList = new ArrayList<>();
    private TIMUserAdapter adapter;
    private TimGroup timGroup;
    private User user;
    private TimGroupMemberListRefreshReceiver refreshReceiver;

    /**
     * The group goes under BUNDLE and the user under BUNDLE_USER; initView reads them back with
     * getSerializableExtra under the same keys, so both extras must be set.
     */
    public static void actionStart(Context context, TimGroup timGroup, User user) {
        Intent intent = new Intent(context, IMGroupMemberListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, timGroup);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, user);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_group_member_list;
    }

    @Override
    protected String getPageTitle() {
        // Dereferences timGroup, so it throws if called before initView has read the group extra.
        return timGroup.getName() + " - 成员详细";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        timGroup = (TimGroup) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        user = (User) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_USER);
        // Builds the adapter and listView wiring that the getData callbacks use, so it runs before
        // the first load.
        initRefreshLayout();
        // Each refresh broadcast reruns getData; the returned receiver is kept so onDestroy can
        // unregister it.
        refreshReceiver = TimGroupMemberListRefreshReceiver.register(this, new TimGroupMemberListRefreshReceiver.OnTimGroupMemberListRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        getData();
    }

    private void initRefreshLayout() {
        adapter = new TIMUserAdapter(this, userList, new TIMUserAdapter.IOnRemoveClickListener() {
            @Override
            public void onRemove(TimUser info) {
                // Only the yes button calls delete; both buttons dismiss the dialog first.
                DialogLoader.getInstance().showConfirmDialog(mContext,
                        mContext.getString(R.string.tip_tim_delete_member),
                        mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                delete(info);
                            }
                        },
                        mContext.getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }
        });
        listView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }
        });
        // Pull-down refresh only: load-more is switched off, so the empty onLoadMore is not
        // reached, and the list ignores touches while a refresh or load runs.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Drops any actions the base title bar set up, leaving a single text action that opens the
        // add-member screen for the same group and user.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.im_group_add_member)) {
            @Override
            public void performAction(View view) {
                IMGroupMemberAddActivity.actionStart(IMGroupMemberListActivity.this, timGroup, user);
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
        // Pairs with the register call in initView; leaving it out would keep the receiver
        // registered against a destroyed activity.
        TimGroupMemberListRefreshReceiver.unregister(this, refreshReceiver);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("timGroupId", timGroup.getGroupId());
        httpClient.post("/SchTim/GetMemberList", params, new HttpBaseHandler<List<TimUser>>(this) {
            @Override
            public BaseResult<List<TimUser>> getBaseResult(String jsonString) {
                // The anonymous TypeReference keeps the generic List<TimUser> element type, so
                // fastjson builds TimUser objects rather than plain JSON objects.
                return JSON.parseObject(jsonString, new TypeReference<BaseResult<List<TimUser>>>() {
                });
            }

            @Override
            public void onSuccess(List<TimUser> data, Header[] headers) {
                // Replaces the whole list rather than appending, then scrolls to the top; for
                // example a reply of 0 members shows the empty state, while 5 members show the
                // content.
                userList.clear();
                userList.addAll(data);
                adapter.notifyDataSetChanged();
                listView.setSelection(0);
                if (userList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                // Stops the pull-to-refresh indicator once the request ends, independent of
                // onSuccess.
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * Removes one member, sending its id under "timUseIds". On success the row is dropped locally
     * without refetching, and the empty state shows once the last row is gone.
     */
    private void delete(final TimUser info) {
        RequestParams params = new RequestParams();
        params.put("timGroupId", timGroup.getGroupId());
        params.put("timUseIds", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/SchTim/DeleteMembers", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String jsonString) {
                return JSON.parseObject(jsonString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                // Removes the object the adapter handed to onRemove; if no equal element is in the
                // list, nothing changes but the toast still shows.
                userList.remove(info);
                adapter.notifyDataSetChanged();
                if (userList.size() == 0) {
                    mLlStateful.showEmpty();
                }
                CommonUtils.showToast(R.string.tip_operation_success);
            }
        });
    }
}
