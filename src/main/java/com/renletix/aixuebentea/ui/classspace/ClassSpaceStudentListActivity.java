/*
 * Shows the paged list of students set as publishers for one class and lets them be removed. Data
 * loads only in onResume, which resets to page one, so the list is rebuilt each time the screen
 * returns, for example after ClassSpaceAddPublisherActivity closes. Pull-to-refresh and pull-up
 * loading both go through getData, which shares page and the list backing the adapter. The title
 * bar action opens the add screen for the same group.
 */
package com.renletix.aixuebentea.ui.classspace;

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
import com.renletix.aixuebentea.adapter.classspace.ClassSpaceStudentListAdapter;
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

public class ClassSpaceStudentListActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    private ClassSpaceStudentListAdapter mAdapter;
    /**
     * Read from the launching intent in initView; its id scopes the list request.
     */
    private Group group;
    private List<StudentLeader> studentLeaderList = new ArrayList<>();
    /**
     * One-based page for the next request; onSuccess reads it when the response arrives and
     * advances it after a non-empty page.
     */
    private int page = 1;

    /**
     * 跳转到该Activity
     *
     * @param context
     * @param group
     */
    public static void actionStart(Context context, Group group) {
        Intent intent = new Intent(context, ClassSpaceStudentListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, group);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.class_space_set_publisher);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_space_student_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // No request is sent here; the first load comes from onResume, which runs after this.
        group = (Group) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initRefreshLayout();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.add_class_space_publisher)) {
            @Override
            public void performAction(View view) {
                ClassSpaceAddPublisherActivity.actionStart(ClassSpaceStudentListActivity.this, group);
            }
        });
    }

    private void initRefreshLayout() {
        mAdapter = new ClassSpaceStudentListAdapter(this, studentLeaderList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //下啦刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }

            //上啦加载
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }
        });

        //列表显示在HeaderView下方
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Load-more then runs only on an explicit pull-up, not when the list reaches its end.
        refreshLayout.setEnableAutoLoadMore(false);
        //下啦刷新的时候主题内容不动
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    private void getData() {
        final RequestParams params = new RequestParams();
        params.put("SchoolClassId", group.getId());
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        httpClient.post("/classSpace/GetClassSpaceStudentList", params, new HttpBaseHandler<PageList<StudentLeader>>(this) {

            @Override
            public BaseResult<PageList<StudentLeader>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<PageList<StudentLeader>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<StudentLeader> response, Header[] headers) {
                // The page field is read here, when the response arrives, to decide between
                // replacing and appending.
                if (page == 1) {
                    studentLeaderList.clear();
                }
                studentLeaderList.addAll(response.getList());
                mAdapter.notifyDataSetChanged();
                if (page == 1) {
                    // After a first-page reload, scrolls back to the top so the reset list starts
                    // at its first row.
                    listview.setSelection(0);
                }
                // A non-empty page advances the counter. An empty page shows the finished toast
                // only if earlier rows exist, and a list that is still empty switches to the empty
                // state.
                if (!response.getList().isEmpty()) {
                    page++;
                } else if (!studentLeaderList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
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
                // The base class's finishRefresh stops whichever indicator started this request.
                finishRefresh(refreshLayout);
            }
        });
    }

    public void delete(StudentLeader studentLeader, final int position) {
        RequestParams params = new RequestParams();
        // Sends the student's user id, not a row id, as ids; on success the row at the adapter's
        // position is removed.
        params.put("ids", studentLeader.getUserId());
        httpClient.post("/classSpace/DeleteClassSpaceUser", params, new HttpBaseHandler<String>(this) {

            @Override
            public BaseResult<String> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<String>>() {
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
        addActivity(this);
        // Resets to page one on every resume, first start included, so the list is reloaded from
        // scratch.
        page = 1;
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
