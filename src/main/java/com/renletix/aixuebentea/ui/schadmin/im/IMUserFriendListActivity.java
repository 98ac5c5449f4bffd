/*
 * Lists the messaging friends of one user carried in the launching intent. The viewer can search
 * them by nickname or code, pull to reload, open an add-friend screen, and remove a friend after a
 * confirm dialog. initView reads the user first, then wires search and the list, registers a
 * refresh receiver and loads once. Search, pull-down and the receiver's callback all go through
 * getData, which replaces userList in place. Deleting asks the server to drop one friend and, on
 * success, removes that entry locally without reloading.
 */
package com.renletix.aixuebentea.ui.schadmin.im;

import android.content.Context;
import android.content.DialogInterface;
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
import com.renletix.aixuebentea.adapter.schadmin.TIMUserAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.schadmin.TimUser;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.schadmin.im.receiver.TimUserFriendListRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class IMUserFriendListActivity extends BaseTitleBarActivity {

    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    /**
     * The adapter reads from this same list instance, so the list is only cleared, filled or
     * trimmed in place and the adapter is then notified. Assigning a new list would leave the
     * adapter showing the old one.
     */
    private List<TimUser> userList = new ArrayList<>();
    private TIMUserAdapter adapter;
    /**
     * Read from the intent in initView; getPageTitle, getData, delete and the add-friend action
     * all use it.
     */
    private User user;
    /**
     * Kept so onDestroy can unregister the same instance that register returned.
     */
    private TimUserFriendListRefreshReceiver refreshReceiver;

    /**
     * Passes the user as a serializable extra under ConstantsUtil.BUNDLE, which is the key
     * initView reads it back with.
     */
    public static void actionStart(Context context, User user) {
        Intent intent = new Intent(context, IMUserFriendListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, user);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_user_friend_list;
    }

    @Override
    protected String getPageTitle() {
        // Joins the user's name, 的 and the friend label, so a user named Li gets Li的 followed by
        // that label.
        return user.getName() + "的" + getString(R.string.im_friend);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before the getData call below, which sends the user's id.
        user = (User) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initSearch();
        initRefreshLayout();
        refreshReceiver = TimUserFriendListRefreshReceiver.register(this, new TimUserFriendListRefreshReceiver.OnTimUserFriendListRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // The first load runs after the adapter is set, since onSuccess notifies it.
        getData();
    }

    private void initSearch() {
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is dropped here and requested again inside showKeyBoard before the
                // keyboard is asked for.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key reloads, and returning true consumes it; other actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The filter is the field's current text, so an empty field sends an empty
                    // nickOrCode.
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
        // With no input method service, neither focus nor the keyboard is requested.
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
        // Focus is cleared even when the service is missing.
        etSearch.clearFocus();
    }

    private void initRefreshLayout() {
        // The adapter reports a remove tap with the row's TimUser. Only the yes button of the
        // confirm dialog goes on to delete; no just dismisses.
        adapter = new TIMUserAdapter(IMUserFriendListActivity.this, userList, new TIMUserAdapter.IOnRemoveClickListener() {
            @Override
            public void onRemove(TimUser timUser) {
                DialogLoader.getInstance().showConfirmDialog(mContext, mContext.getString(R.string.tip_tim_delete_friend), mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        delete(timUser);
                    }
                }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });
        listView.setAdapter(adapter);
        // Load more is switched off below, so this callback stays empty and the whole list comes
        // from one request.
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
        // Content ignores touches while a refresh or load runs, so rows cannot be tapped during a
        // reload.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Any existing actions are dropped so that only the add-friend action shows.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.add_friend)) {
            @Override
            public void performAction(View view) {
                IMUserAddFriendActivity.actionStart(IMUserFriendListActivity.this, user);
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
        // Stops the receiver from calling getData after the screen is gone.
        TimUserFriendListRefreshReceiver.unregister(this, refreshReceiver);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", user.getId());
        params.put("nickOrCode", etSearch.getText().toString());
        // Each call replaces the whole list, so when calls overlap, the response that arrives last
        // decides what is shown.
        httpClient.post("/SchTim/GetFriends", params, new HttpBaseHandler<List<TimUser>>(IMUserFriendListActivity.this) {
            @Override
            public BaseResult<List<TimUser>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<TimUser>>>() {
                });
            }

            @Override
            public void onSuccess(List<TimUser> result, Header[] headers) {
                userList.clear();
                userList.addAll(result);
                adapter.notifyDataSetChanged();
                // Jumps back to the first row after each reload.
                listView.setSelection(0);
                // An empty result shows the stateful layout's empty view instead of the list.
                if (userList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The pull-down indicator is ended in onFinish rather than onSuccess; this also
                // covers loads started by search or the receiver.
                finishRefresh(refreshLayout);
            }
        });
    }

    private void delete(TimUser info) {
        RequestParams params = new RequestParams();
        params.put("id", user.getId());
        // ids carries a single friend's id here.
        params.put("ids", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/SchTim/DeleteFriends", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                // Only the removed entry goes and the list is not fetched again. Content is
                // already showing whenever an entry existed, so only the empty case needs
                // switching.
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
