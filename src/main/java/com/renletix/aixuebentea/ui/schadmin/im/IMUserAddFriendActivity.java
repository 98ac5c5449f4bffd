/*
 * Searches for users who are not yet friends of a given user and adds one as a friend after a
 * confirmation dialog. initView reads the user, sets up the type spinner and search box, builds
 * the adapter over userList and makes the first load. getData posts the user id, the chosen type
 * and the typed text, and replaces userList with the reply. It reruns on the search key, on
 * pull-to-refresh and on spinner selections once isFirst is false. add posts the pair, broadcasts
 * a friend-list refresh and drops the added row locally.
 */
package com.renletix.aixuebentea.ui.schadmin.im;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.ItemSpinnerAdapter;
import com.renletix.aixuebentea.adapter.schadmin.TIMUserAddAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.schadmin.TimUser;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.schadmin.im.receiver.TimUserFriendListRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class IMUserAddFriendActivity extends BaseTitleBarActivity implements AdapterView.OnItemSelectedListener {
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.spinnerType)
    Spinner spinnerType;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    private List<TimUser> userList = new ArrayList<>();
    private TIMUserAddAdapter adapter;
    /**
     * Value of the selected spinner item: empty for the placeholder, "2" for the teacher entry,
     * "3" for the student entry; null until the spinner reports its first selection.
     */
    private String selectType;
    private User user;
    /**
     * Stays true until the first load finishes, whether or not it succeeded. Until then spinner
     * selections, including the initial one, do not send another request.
     */
    private boolean isFirst = true;
    /**
     * Spinner adapter over spTypeList, which initSearch fills with three items in a fixed order.
     */
    ItemSpinnerAdapter typeAdapter;
    List<SelectListItem> spTypeList = new ArrayList<>();

    /**
     * The user goes under BUNDLE here, unlike the group member screen, which uses BUNDLE_USER;
     * initView reads it back under BUNDLE.
     */
    public static void actionStart(Context context, User user) {
        Intent intent = new Intent(context, IMUserAddFriendActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, user);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_user_add_friend;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.add_friend);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        user = (User) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initSearch();
        initRefreshLayout();
        // If this runs before the spinner reports its first selection, selectType is still null
        // for this request.
        getData();
    }

    private void initSearch() {
        // The placeholder at position 0 carries an empty value, so leaving it selected sends an
        // empty type.
        spTypeList.add(new SelectListItem("选择类型", ""));
        spTypeList.add(new SelectListItem("老师", "2"));
        spTypeList.add(new SelectListItem("学生", "3"));
        typeAdapter = new ItemSpinnerAdapter(this, spTypeList);
        spinnerType.setAdapter(typeAdapter);
        // The spinner also reports its initial selection; isFirst keeps that callback from sending
        // a second request during the first load.
        spinnerType.setOnItemSelectedListener(this);
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is cleared here and requested again in showKeyBoard just before the
                // keyboard is asked to open.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is EditorInfo.IME_ACTION_SEARCH: the search key reloads with the current text
                // and hides the keyboard, and returning true consumes the action; other actions
                // return false for default handling.
                if(actionId == 3) {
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
        // Focus is requested and the keyboard shown only when an InputMethodManager is available;
        // with none the call does nothing.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    public void hideKeyBoard(View view){
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // etSearch loses focus whichever view was passed in, even when no InputMethodManager was
        // found.
        etSearch.clearFocus();
    }

    private void initRefreshLayout() {
        adapter = new TIMUserAddAdapter(this, userList, new TIMUserAddAdapter.IOnAddClickListener() {
            @Override
            public void onAdd(TimUser info) {
                // Only the yes button calls add; both buttons dismiss the dialog first.
                DialogLoader.getInstance().showConfirmDialog(mContext,
                        mContext.getString(R.string.tip_tim_add_friend),
                        mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                add(info);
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
        // Pull-down refresh only: load-more is off, so the empty onLoadMore is not reached, and
        // the list ignores touches during a refresh.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only spinnerType updates the filter, but any selection after the first load triggers a
        // reload.
        if(parent.getId() == R.id.spinnerType) {
            selectType = ((SelectListItem)parent.getAdapter().getItem(position)).getValue();
        }

        if(!isFirst){
            getData();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.removeAllActions();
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
        RequestParams params = new RequestParams();
        params.put("id", user.getId());
        params.put("type", selectType);
        // The text is sent as typed, with no trimming, and an empty box sends an empty string.
        params.put("nameOrCode", etSearch.getText().toString());
        httpClient.post("/SchTim/GetNotFriendUserList", params, new HttpBaseHandler<List<TimUser>>(this) {
            @Override
            public BaseResult<List<TimUser>> getBaseResult(String jsonString) {
                return JSON.parseObject(jsonString, new TypeReference<BaseResult<List<TimUser>>>() {
                });
            }

            @Override
            public void onSuccess(List<TimUser> result, Header[] headers) {
                // Replaces the list, scrolls to the top and switches between the empty and content
                // states by the reply's size.
                userList.clear();
                userList.addAll(result);
                adapter.notifyDataSetChanged();
                listView.setSelection(0);
                if (userList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
                isFirst = false;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh indicator and clears isFirst once the request ends, so later
                // spinner selections reload.
                finishRefresh(refreshLayout);
                isFirst = false;
            }
        });
    }

    private void add(TimUser info) {
        RequestParams params = new RequestParams();
        params.put("userId", user.getId());
        params.put("timUserIds", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/SchTim/AddNewFriends", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String jsonString) {
                return JSON.parseObject(jsonString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                // Tells any registered friend-list screen to reload before removing the added user
                // from this list of non-friends.
                TimUserFriendListRefreshReceiver.sendBroadcast(mContext);
                // Removal matches the object the adapter passed to onAdd; the list is not
                // refetched.
                userList.remove(info);
                adapter.notifyDataSetChanged();
                CommonUtils.showToast(R.string.tip_operation_success);
            }
        });
    }
}
