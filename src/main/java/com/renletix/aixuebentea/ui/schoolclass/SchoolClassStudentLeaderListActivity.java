/*
 * Shows a paged list of a class's student leaders, or of its class monitors when the setMaster
 * extra is true; the flag chooses the title, the title-bar action, the adapter mode and the
 * request URL. Each onResume resets to page 1 and fetches, pull-to-refresh does the same, and
 * load-more fetches the current page. The success handler replaces the list on page 1 or appends
 * otherwise, and advances page only when rows came back. delete removes one leader on the server,
 * then drops it from the local list by position.
 */
package com.renletix.aixuebentea.ui.schoolclass;

import android.content.Context;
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
import com.renletix.aixuebentea.adapter.schoolclass.StudentLeaderListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.group.StudentLeader;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级管理-干部管理
 *
 */
public class SchoolClassStudentLeaderListActivity extends BaseTitleBarActivity {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    private StudentLeaderListAdapter mAdapter;
    /**
     * Read from the intent in initView; getData calls getId on it, so the extra must be present.
     */
    private Group group;
    /**
     * The adapter is handed this same list, so it is changed in place and followed by
     * notifyDataSetChanged instead of being replaced.
     */
    private List<StudentLeader> studentLeaderList = new ArrayList<>();
    /**
     * Next page index to request; a value of 1 makes the next successful response replace the list
     * rather than append.
     */
    private int page = 1;
    private boolean setMaster = false;//true 设置为正班长 false 设置为干部

    /**
     * Puts no flag extra, so initView falls back to false and the screen opens in leader mode.
     */
    public static void actionStart(Context from, Group group) {
        Intent intent = new Intent(from, SchoolClassStudentLeaderListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, group);
        from.startActivity(intent);
    }

    public static void actionStart(Context from, Group group, boolean setMaster) {
        Intent intent = new Intent(from, SchoolClassStudentLeaderListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, group);
        intent.putExtra(ConstantsUtil.BUNDLE_SET_MASTER, setMaster);
        from.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // The string depends on setMaster, so it reflects the intent extra only if this runs after
        // initView has read it.
        return getString(setMaster ? R.string.school_class_set_student_master : R.string.school_class_set_student_leader);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both extras are read before initRefreshLayout because the adapter is built with
        // setMaster.
        group = (Group) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        setMaster = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_SET_MASTER, false);
        initRefreshLayout();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Clears any actions set up by the base title bar, so the single add action below is the
        // only one.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(setMaster ? R.string.add_student_master : R.string.add_student_leader)) {
            @Override
            public void performAction(View view) {
                // The add screen gets the same group and mode; when it closes, onResume reloads
                // page 1, which shows the change.
                SchoolClassAddStudentLeaderActivity.actionStart(SchoolClassStudentLeaderListActivity.this, group, setMaster);
            }
        });
    }

    private void initRefreshLayout() {
        mAdapter = new StudentLeaderListAdapter(this, studentLeaderList, setMaster);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page makes the success handler clear the old rows before adding the
                // fresh first page.
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // With auto load-more off, the next page is requested only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        // Content is disabled while a refresh or load-more is running, so the list cannot be used
        // mid-request.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("SchoolClassId", group.getId());
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // Both lists take the same paging parameters; only the endpoint differs by mode.
        String url = setMaster ? "/Group/GetSchoolClassStudentMasterList" : "/Group/GetSchoolClassStudentLeaderList";
        httpClient.post(url, params, new HttpBaseHandler<PageList<StudentLeader>>(this) {
            @Override
            public BaseResult<PageList<StudentLeader>> getBaseResult(String response) {
                // The anonymous TypeReference keeps the nested generic type, so fastjson builds
                // StudentLeader items rather than plain maps.
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<StudentLeader>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<StudentLeader> response, Header[] headers) {
                // page still holds the index that was requested, because it is only increased
                // further down.
                if (page == 1) {
                    studentLeaderList.clear();
                }
                studentLeaderList.addAll(response.getList());
                mAdapter.notifyDataSetChanged();
                if (page == 1) {
                    // A fresh first page scrolls back to the top instead of keeping the old scroll
                    // position.
                    listview.setSelection(0);
                }
                // Example: page 1 returns 10 rows, so page becomes 2; page 2 returns 4, so page
                // becomes 3; page 3 returns none, so page stays 3 and later load-mores ask for
                // page 3 again.
                if (!response.getList().isEmpty()) {
                    page++;
                } else {
                    // The end-of-data toast appears only when rows are already shown; an empty
                    // class gets the empty state instead.
                    if (!studentLeaderList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                if (studentLeaderList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The refresh or load-more animation is stopped here rather than in onSuccess, so
                // ending it does not depend on a successful result.
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * Sends the leader's id as "ids" and removes by index on success, so position must still point
     * at the same entry in studentLeaderList when the reply arrives.
     */
    public void delete(StudentLeader studentLeader, final int position) {
        RequestParams params = new RequestParams();
        params.put("ids", studentLeader.getId());
        httpClient.post("/Group/DeleteStudentLeader", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                studentLeaderList.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removeActivity in onDestroy.
        addActivity(this);
        // Reloading on each resume also covers the first display, since initRefreshLayout starts
        // no load of its own.
        page = 1;
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_class_student_leader_list;
    }
}
