/*
 * Shows a paged, searchable list of a class's students, loaded ten per page and filtered by the
 * text in the search field. The first load comes from autoRefresh during setup; refresh and the
 * search icon reset page to 1, while load-more fetches the current page. The success handler
 * replaces the list on page 1 or appends otherwise, advances page only when rows came back, and
 * switches between the empty and content states. onResume does not reload, so the list keeps its
 * rows when the screen returns.
 */
package com.renletix.aixuebentea.ui.schoolclass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.schoolclass.SchoolClassStudentListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.schoolclass.SchoolClassStudent;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级学生管理 - 班级学生
 *
 */
public class SchoolClassStudentListActivity extends BaseTitleBarActivity {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etKey)
    EditText etKey;
    /**
     * Next page index to request; 1 means the next successful response replaces userList.
     */
    private int page = 1;
    private SchoolClassStudentListAdapter mAdapter;
    /**
     * Read from the intent in initView; getPageTitle and getData both dereference it.
     */
    private Group schoolClass;
    /**
     * Shared with the adapter and changed in place, then followed by notifyDataSetChanged.
     */
    private List<SchoolClassStudent> userList = new ArrayList<>();

    public static void actionStart(Context from, Group group) {
        Intent intent = new Intent(from, SchoolClassStudentListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, group);
        from.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Builds a title such as "<class name> - " followed by the student label, so schoolClass
        // must be set first.
        return schoolClass.getName() + " - " + getString(R.string.student);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        schoolClass = (Group) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        mAdapter = new SchoolClassStudentListAdapter(this, userList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Fires onRefresh, which sets page to 1 and calls getData; this is the screen's initial
        // load.
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.imgSearch)
    public void onClick(View view) {
        if (view.getId() == R.id.imgSearch) {
            // A new search restarts at page 1 so its results replace the previous ones instead of
            // being appended.
            page = 1;
            getData();
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        params.put("SchoolClassId", schoolClass.getId());
        // The text is read each time a request is built, so load-more uses whatever is in the
        // field now, even if it was edited after the last search.
        params.put("NameOrCode", etKey.getText());
        httpClient.post("/group/GetSchoolClassStudentList", params, new HttpBaseHandler<PageList<SchoolClassStudent>>(this) {
            @Override
            public BaseResult<PageList<SchoolClassStudent>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<SchoolClassStudent>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<SchoolClassStudent> response, Header[] headers) {
                super.onSuccess(response, headers);
                // page still equals the requested index here; it is only increased below.
                if (page == 1) {
                    userList.clear();
                }
                userList.addAll(response.getList());
                mAdapter.notifyDataSetChanged();
                // Example: page 1 returns 10 rows, so page becomes 2; page 2 returns none, so page
                // stays 2 and the toast shows because rows are listed.
                if (!response.getList().isEmpty()) {
                    page++;
                } else {
                    if (!userList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // An empty result on page 1, such as a search with no match, shows the empty
                // state.
                if (userList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the refresh or load-more animation here instead of in onSuccess.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removeActivity in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_class_student_list;
    }
}
