/*
 * Lets a user mark sign-in for each member of one association and submit the result. initView
 * reads the association from the launching intent, and initRefreshLayout attaches an adapter over
 * associationUserList and calls getData once. getData replaces that list with the server's members
 * and switches between the empty and content states. Select-all and unselect-all change each
 * member's isSign flag locally, and save posts every member's id with its current flag. A
 * title-bar action opens AssociationSignListActivity for the same association.
 */
package com.renletix.aixuebentea.ui.association;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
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
import com.renletix.aixuebentea.adapter.association.AssociationUserSignListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.association.Association;
import com.renletix.aixuebentea.model.association.AssociationUser;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AssociationSignActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.tvTip)
    TextView tvTip;

    /**
     * Assigned in initView from the intent extra; getPageTitle, getData, save and the title action
     * all read it.
     */
    Association association;
    private AssociationUserSignListAdapter mAdapter;
    /**
     * The adapter holds this same list instance, so the list is only changed in place (clear,
     * addAll, flag changes) and never reassigned; each change is followed by notifyDataSetChanged.
     */
    private List<AssociationUser> associationUserList = new ArrayList<>();

    public static void actionStart(Context context, Association association) {
        Intent intent = new Intent(context, AssociationSignActivity.class);
        // Puts the association in as a serializable extra under ConstantsUtil.BUNDLE, the key that
        // initView reads it back from.
        intent.putExtra(ConstantsUtil.BUNDLE, association);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_association_sign;
    }

    @Override
    protected String getPageTitle() {
        // Needs association to have been assigned by initView already; the title is its name plus
        // a fixed suffix.
        return association.getName() + " - 签到";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        association = (Association) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // Shows the current date formatted as yyyy-MM-dd, followed by a fixed suffix.
        tvTip.setText(StringUtil.dateToString(new Date(), "yyyy-MM-dd") + "签到");
        initRefreshLayout();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Drops whatever actions the base title bar added, so the record-list action below is the
        // only one.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction("签到记录") {
            @Override
            public void performAction(View view) {
                AssociationSignListActivity.actionStart(AssociationSignActivity.this, association);
            }
        });
    }

    private void initRefreshLayout() {
        mAdapter = new AssociationUserSignListAdapter(this, associationUserList);
        listview.setAdapter(mAdapter);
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
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Pull-to-refresh and load-more are both switched off, so the listener above is not
        // reached by gestures and the list is loaded only by the direct getData call that follows.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The key here is "id", while save sends the same value under "associationId".
        params.put("id", association.getId());
        httpClient.post("/Association/GetAssociationSingUserList", params, new HttpBaseHandler<List<AssociationUser>>(this){

            @Override
            public BaseResult<List<AssociationUser>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<AssociationUser>>>() {});
            }

            @Override
            public void onSuccess(List<AssociationUser> data, Header[] headers) {
                // Clearing and refilling in place keeps the adapter's list reference valid; a
                // response with no members leaves the list empty and shows the empty state.
                associationUserList.clear();
                associationUserList.addAll(data);
                mAdapter.notifyDataSetChanged();
                if (associationUserList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs once the request has ended and passes the refresh layout to the base
                // class's finishRefresh.
                finishRefresh(refreshLayout);
            }
        });
    }

    @OnClick({R.id.tvSave, R.id.tvSelectAll, R.id.tvUnSelectAll})
    public void onClick(View view) {
        // The three ids match the views the binder gives listeners to; any other id is ignored.
        switch (view.getId()) {
            case R.id.tvSave:
                save();
                break;
            case R.id.tvSelectAll:
                selectAll();
                break;
            case R.id.tvUnSelectAll:
                cancelSelect();
                break;
            default:
                break;
        }
    }

    private void selectAll() {
        for (AssociationUser associationStudent: associationUserList) {
            // Only the local flags change; nothing reaches the server until save runs.
            associationStudent.setIsSign(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void cancelSelect() {
        for (AssociationUser associationUser: associationUserList) {
            associationUser.setIsSign(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void save() {
        RequestParams params = new RequestParams();
        params.put("associationId", association.getId());
        // Index i pairs the i-th member's id with its state. With two members where only the first
        // is signed, this sends UserId[0]=first id, State[0]=1, UserId[1]=second id and
        // State[1]=0. An empty list sends only associationId.
        for (int i=0; i<associationUserList.size(); i++) {
            params.put("UserId[" + i +"]", associationUserList.get(i).getUserId());
            params.put("State[" + i +"]", associationUserList.get(i).isSign() ? 1: 0);
        }
        httpClient.post("/Association/SaveSign", params, new HttpBaseHandler<Association>(this){

            @Override
            public BaseResult<Association> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Association>>() {});
            }

            @Override
            public void onSuccess(Association data, Header[] headers) {
                // The returned Association is not read; a successful save only shows a toast.
                CommonUtils.showToast("签到成功");
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with the base class's activity tracking on every resume, and onDestroy removes
        // it again.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
