/*
 * Shows a searchable, paged list of learning materials loaded from the server. initRefreshLayout
 * wires the adapter and the pull-to-refresh layout and starts the first load. Every trigger of
 * getData (pull, load-more, the search key, a refresh broadcast) sets page before the call, except
 * load-more, which relies on the counter left by the previous response. getData posts the current
 * search text and page, and its success callback either replaces or appends to learnMeterialList,
 * which the adapter reads directly, so the counter and the list are shared by all of these
 * callers.
 */
package com.renletix.aixuebentea.ui.learnmeterial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.renletix.aixuebentea.adapter.learnmeterial.LearnMeterialListAdapter;
import com.renletix.aixuebentea.boardcastreceiver.LearnMeterialListRefreshReceiver;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.learnmeterial.LearnMeterial;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LearnMeterialListActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etSerarch)
    EditText etSearch;

    /**
     * Next page index to request; reset to 1 for a fresh load and advanced only after a response
     * that carried items.
     */
    private int page = 1;
    /**
     * Same list instance the adapter was built with, so it is changed in place and never
     * reassigned.
     */
    private List<LearnMeterial> learnMeterialList = new ArrayList<>();
    private LearnMeterialListAdapter mAdapter;
    /**
     * Handle kept so onDestroy can unregister the receiver registered in initView.
     */
    private LearnMeterialListRefreshReceiver refreshReceiver;

    public static void actionStart(Context context){
        context.startActivity(new Intent(context,LearnMeterialListActivity.class));
    }

    public static void actionStart(Context context, int year){
        Intent intent = new Intent(context,LearnMeterialListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE,year);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.learn_meterial);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learnmeterial_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();
        // The click first drops focus, then showKeyBoard requests it again before asking for the
        // soft keyboard.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key starts a new query from page 1; returning false
                // for other actions leaves them to default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
        // A refresh broadcast reloads the first page with whatever search text is in the field.
        refreshReceiver = LearnMeterialListRefreshReceiver.register(this, new LearnMeterialListRefreshReceiver.OnLearnMeterialListRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });
    }

    @Override
    public void showKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null) {
            // The input method shows the keyboard for the focused view, so focus is requested
            // first.
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }

    public void hideKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        // Focus is cleared on etSearch whichever view was passed in.
        etSearch.clearFocus();
    }

    private void initRefreshLayout(){
        mAdapter = new LearnMeterialListAdapter(this,learnMeterialList,false);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(this);

        //设置刷新回调监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is not touched here because it already points past the last page that
                // returned items.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        // The list content moves down with the header while it is pulled.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);//刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);//加载的时候禁止列表的操作
        // Triggers onRefresh, which makes the first page-1 request when the screen opens.
        refreshLayout.autoRefresh();
    }

    @OnClick({})
    public void onClick(View v){
        switch (v.getId()) {
        }
    }

    @Override
    protected void initTitleBar(){
        super.initTitleBar();
        // Replaces any actions set by the base title bar with a single add action, which opens
        // LearnMeterialAddActivity with null as its second argument.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.learn_meterial_add)) {
            @Override
            public void performAction(View v) {
                LearnMeterialAddActivity.actionStart(LearnMeterialListActivity.this,null);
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
        // Pairs with addActivity in onResume and with the receiver registration in initView.
        removeActivity(this);
        LearnMeterialListRefreshReceiver.unregister(this,refreshReceiver);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LearnMeterial learnMeterial = (LearnMeterial) parent.getAdapter().getItem(position);
    }

    private void getData(){
        RequestParams params = new RequestParams();
        // Search text is trimmed; an empty field still sends the Name parameter.
        params.put("Name",etSearch.getText().toString().trim());
        params.put("pageIndex",page);
        params.put("pageSize",10);
        httpClient.post("/learnmeterial/GetLearnMeterialList",params,new HttpBaseHandler<PageList<LearnMeterial>>(this) {
            @Override
            public BaseResult<PageList<LearnMeterial>> getBaseResult(String s) {
                // The anonymous TypeReference keeps the nested generic type, so fastjson builds
                // PageList<LearnMeterial> rather than raw maps.
                return JSON.parseObject(s, new TypeReference<BaseResult<PageList<LearnMeterial>>>(){});
            }

            @Override
            public void onSuccess(PageList<LearnMeterial> result, Header[] headers) {
                // Page 1 replaces the list and later pages append. Example: after a refresh
                // returns 10 items, page becomes 2; a load-more returning 0 items leaves page at 2
                // and shows the end-of-data toast, because the list still holds 10.
                if(page == 1){
                    learnMeterialList.clear();
                }
                learnMeterialList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                if(page == 1){
                    listview.setSelection(0);
                }
                if(!result.getList().isEmpty()){
                    page++;
                }else {
                    // The toast is skipped when nothing at all was loaded; the empty state below
                    // covers that case.
                    if (!learnMeterialList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                if(learnMeterialList.size()==0){
                    mLlStateful.showEmpty();
                }
                else{
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Placed in onFinish rather than onSuccess, so finishing the refresh layout does
                // not depend on onSuccess being reached.
                finishRefresh(refreshLayout);
            }
        });
    }
}
