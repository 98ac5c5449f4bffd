/*
 * Lists sport clock records page by page for a chosen class, filtered by checked or unchecked
 * state and by a name typed into the search box. The class list is fetched first, and its first
 * entry is selected before any records are requested. After that every filter change resets page
 * to 1 and calls getData, which clears the list for the first page and appends for later pages.
 * page, state, selectGroup and the search text are read when each request is built, and requestSeq
 * lets only the newest request's reply change the list.
 */
package com.renletix.aixuebentea.ui.oa;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.renletix.aixuebentea.adapter.oa.SportClockListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.oa.SportClock;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动打卡
 */

public class SportClockListActivity extends BaseTitleBarActivity {


    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.stvGroup)
    SuperTextView stvGroup;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.tvNotCheck)
    TextView tvNotCheck;
    @Bind(R.id.tvCheck)
    TextView tvCheck;

    private SportClockListAdapter mAdapter;
    /**
     * Next page to request, starting at 1. Every filter change resets it to 1, and it only goes up
     * after a reply that brings rows.
     */
    private int page = 1;
    /**
     * Incremented for every list request; only the response of the latest request is applied.
     */
    private int requestSeq = 0;
    private List<SportClock> sportClockList = new ArrayList<>();
    /**
     * 0 shows unchecked records and 1 checked ones; it is sent as ischeck = (state == 1).
     */
    private int state = 0;
    /**
     * Classes from getClassList in server order. Indexes in the group dialog map straight onto
     * this list.
     */
    List<Group> groupList = new ArrayList<>();
    /**
     * Currently chosen class, matched by code rather than by object. It is null until getClassList
     * returns a non-empty list.
     */
    private Group selectGroup;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SportClockListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport_clock;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.oa_sport_clock_check);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAdapter = new SportClockListAdapter(this, sportClockList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull to refresh starts again at page 1, while load more keeps page as the last
                // reply left it.
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Marks the unchecked tab to match the initial state 0 without calling onClick, so no
        // request goes out yet.
        tvNotCheck.setSelected(true);
        initSearch();
        // Records are first requested from getClassList's reply, once a class is selected. If no
        // classes come back, nothing is loaded here.
        getClassList();
    }

    private void initTabView(){
        switch (state){
            case 0:
                tvNotCheck.performClick();
                break;
            case 1:
                tvCheck.performClick();
                break;
        }
    }

    private void initSearch() {
        etSearch.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Focus is cleared and then requested again in showKeyBoard, so the soft keyboard
                // is asked for on every tap.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only action id 3 starts a search: it restarts at page 1 with the current text,
                // hides the keyboard and returns true to consume the event. Any other action
                // returns false and is left to default handling.
                if (actionId== 3) {
                    //关闭输入法
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void showKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the system returns no input method manager, nothing happens, not even the focus
        // request.
        if(imm != null) {
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }

    public void hideKeyBoard(View et) {
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null) {
            imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        }
        etSearch.clearFocus();
    }

    @OnClick({R.id.stvGroup, R.id.tvCheck, R.id.tvNotCheck})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.stvGroup://选择班级
                // Builds the dialog's names in list order and preselects the row whose code
                // matches selectGroup. With no match or no selection, row 0 is preselected; with
                // classes A, B, C and B selected, index is 1.
                String[] groupNames = new String[groupList.size()];
                int index = 0;
                for (int i = 0; i < groupList.size(); i++) {
                    groupNames[i] = groupList.get(i).getName();
                    if(selectGroup != null && selectGroup.getCode().equals(groupList.get(i).getCode())) {
                        index = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this,getString(R.string.select_group),  groupNames, index, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ignores a row index past the end of groupList.
                        if(which >= groupList.size()) {
                            return;
                        }
                        // Picking the class that is already selected does nothing. A different
                        // class updates the label and reloads from page 1.
                        if(selectGroup == null || !selectGroup.getCode().equals(groupList.get(which).getCode())) {
                            selectGroup = groupList.get(which);
                            stvGroup.setRightString(selectGroup.getName());
                            page = 1;
                            getData();
                        }
                    }
                },getString(R.string.yes),getString(R.string.no));
                break;
            case R.id.tvNotCheck:
                // Each tab sets state and both selected flags, then reloads from page 1. Tapping
                // the tab that is already active reloads as well.
                state = 0;
                tvCheck.setSelected(false);
                tvNotCheck.setSelected(true);
                page = 1;
                getData();
                break;
            case R.id.tvCheck:
                state = 1;
                tvNotCheck.setSelected(false);
                tvCheck.setSelected(true);
                page = 1;
                getData();
                break;
        }
    }

    private void getClassList() {
        RequestParams params = new RequestParams();
        httpClient.post("/Group/GetSchoolClassList", params, new HttpBaseHandler<List<Group>>(this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<Group>>>() {});
            }

            @Override
            public void onSuccess(List<Group> data, Header[] headers) {
                groupList.clear();
                // The list is replaced, not merged, and the first class is selected automatically
                // when there is one.
                groupList.addAll(data);
                if(data.size() > 0) {
                    selectGroup = groupList.get(0);
                    stvGroup.setRightString(selectGroup.getName());
                    getData();
                }
            }
        });
    }

    private void getData(){
        RequestParams params = new RequestParams();
        // The number is taken before the request goes out. A reply that arrives after a newer
        // request has started is dropped in onSuccess.
        final int seq = ++requestSeq;
        params.put("pageIndex", page);
        // Ten rows per page, with the page index taken from page as it is right now.
        params.put("pageSize", 10);
        params.put("ischeck", state == 1);
        // The search text is sent on every request, including paging and tab changes, not only
        // after a search action.
        params.put("userName", etSearch.getText().toString());
        if(selectGroup != null) {
            params.put("classCode", selectGroup.getCode());
        }
        httpClient.post("/oa/GetSportClockList", params, new HttpBaseHandler<PageList<SportClock>>(this) {
            @Override
            public BaseResult<PageList<SportClock>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<SportClock>>>() {});
            }

            @Override
            public void onSuccess(PageList<SportClock> data, Header[] headers) {
                // A newer getData call has started since this one, for example a tab switch during
                // a load more, so this reply is ignored.
                if (seq != requestSeq) {
                    return;
                }
                // page still holds the index this request sent. Every other write to page is
                // followed by a getData call, which bumps requestSeq.
                if (page == 1){
                    sportClockList.clear();
                }
                sportClockList.addAll(data.getList());
                mAdapter.notifyDataSetChanged();
                // Example: page 1 returns 10 rows and page becomes 2; page 2 returns 3 rows and
                // page becomes 3. A load more then gets no rows, page stays 3, and a toast says
                // loading is complete. An empty first page shows no toast because the list is
                // still empty.
                if(!data.getList().isEmpty()) {
                    page = page + 1;
                } else if(!sportClockList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }

                // The empty state depends on the whole accumulated list, not on this page alone.
                if(sportClockList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This is not guarded by seq, so a dropped reply still ends the animation.
                finishRefresh(refreshLayout);
            }
        });
    }

    public void showEmpty() {
        mLlStateful.showEmpty();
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
}
