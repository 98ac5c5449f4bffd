/*
 * Lists the messaging groups that a user, carried in the launching intent, has joined. The list is
 * filtered by group name, reloads on pull-down, and has a title action that opens
 * IMGroupAddActivity for that user. initView reads the user, wires search and the list, registers
 * a refresh receiver and loads once. Search, pull-down and the receiver all call getData, which
 * replaces groupList in place. Rows offer no remove path here, and the adapter receives the user
 * along with the list.
 */
package com.renletix.aixuebentea.ui.schadmin.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.schadmin.TIMGroupAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.group.TimGroup;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.schadmin.im.receiver.TimUserGroupListRefreshReceiver;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class IMUserGroupListActivity extends BaseTitleBarActivity {

    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    /**
     * Shared with the adapter, so it is only cleared and refilled in place and never reassigned.
     */
    private List<TimGroup> groupList = new ArrayList<>();
    private TIMGroupAdapter adapter;
    /**
     * Read from the intent in initView and used by the title, the adapter, getData and the title
     * action.
     */
    private User user;
    /**
     * Kept so onDestroy can unregister the instance that register returned.
     */
    private TimUserGroupListRefreshReceiver refreshReceiver;

    /**
     * Stores the user under ConstantsUtil.BUNDLE, the same key initView reads back.
     */
    public static void actionStart(Context context, User user) {
        Intent intent = new Intent(context, IMUserGroupListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, user);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_user_group_list;
    }

    @Override
    protected String getPageTitle() {
        // Joins the user's name, 加入的 and the group label.
        return user.getName() + "加入的" + getString(R.string.im_group);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Set before initRefreshLayout, which hands user to the adapter, and before getData, which
        // sends its id.
        user = (User) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initSearch();
        initRefreshLayout();
        refreshReceiver = TimUserGroupListRefreshReceiver.register(this, new TimUserGroupListRefreshReceiver.OnTimUserGroupListRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // The first load comes after the adapter exists, since onSuccess notifies it.
        getData();
    }

    private void initSearch() {
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is dropped, then requested again inside showKeyBoard before the keyboard
                // is shown.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key triggers a reload and is consumed; other actions return
                // false and are handled normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    public void showKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without an input method service, no focus or keyboard request is made.
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }

    }

    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Focus is cleared whether or not the service was found.
        etSearch.clearFocus();
    }

    private void initRefreshLayout() {
        // The adapter is built before the first getData so onSuccess has something to notify.
        adapter = new TIMGroupAdapter(IMUserGroupListActivity.this, user, groupList);
        listView.setAdapter(adapter);
        // Load more is disabled below, so this stays empty and one request returns the full list.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Touches on content are ignored during a refresh or load, so rows cannot be tapped
        // mid-reload.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Existing actions are removed so that only the group action appears.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.im_group_add)) {
            @Override
            public void performAction(View view) {
                IMGroupAddActivity.actionStart(IMUserGroupListActivity.this, user);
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
        // Keeps the receiver from calling getData once the screen is destroyed.
        TimUserGroupListRefreshReceiver.unregister(this, refreshReceiver);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", user.getId());
        // The filter goes out as name, so an empty field sends an empty name.
        params.put("name", etSearch.getText().toString());
        httpClient.post("/SchTim/GetGroupList", params, new HttpBaseHandler<List<TimGroup>>(IMUserGroupListActivity.this) {
            @Override
            public BaseResult<List<TimGroup>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<TimGroup>>>() {
                });
            }

            @Override
            public void onSuccess(List<TimGroup> result, Header[] headers) {
                groupList.clear();
                groupList.addAll(result);
                adapter.notifyDataSetChanged();
                // Scrolls back to the first row after each reload.
                listView.setSelection(0);
                // No groups switches the stateful layout to its empty view; otherwise the list is
                // shown.
                if (groupList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The refresh indicator is stopped here rather than in onSuccess; this also covers
                // loads started by search or the receiver.
                finishRefresh(refreshLayout);
            }
        });
    }
}
