/*
 * Shows the member list of one department, fetched by POST ten rows per page into a list that the
 * adapter reads directly. The department comes in as an intent extra and every request needs its
 * id. Pull-to-refresh restarts at page one and load-more asks for the next page. A broadcast
 * receiver either reloads the list or patches one row in place after an edit. The title-bar action
 * and toEdit open the edit screen, and delete removes a member on the server and then locally. The
 * receiver registered in initView is unregistered in onDestroy.
 */
package com.renletix.aixuebentea.ui.dept;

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
import com.renletix.aixuebentea.adapter.dept.DeptUserListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.dept.Dept;
import com.renletix.aixuebentea.model.dept.DeptUser;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.dept.broadcast.DeptUserRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class DeptUserListActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    private DeptUserListAdapter mAdapter;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place and never
     * reassigned.
     */
    List<DeptUser> deptUserList =  new ArrayList<DeptUser>();
    private Dept dept;
    /**
     * 1-based index of the next page to request; it moves forward only after a page comes back
     * with rows.
     */
    private int page = 1;
    /**
     * Kept so onDestroy can unregister the same instance that initView registered.
     */
    DeptUserRefreshReceiver deptUserRefreshReceiver;

    /**
     * The department goes under ConstantsUtil.BUNDLE, and initView reads it back from that key
     * with getSerializableExtra.
     */
    public static void actionStart(Context context, Dept dept){
        Intent intent = new Intent(context, DeptUserListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, dept);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dept_user_list;
    }

    @Override
    protected String getPageTitle() {
        return dept.getName() + " - " + getString(R.string.dept_member);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // dept must be read before initRefreshLayout, whose autoRefresh leads to getData reading
        // dept.getId().
        dept =(Dept) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initRefreshLayout();
        // An add reloads from page one. An edit updates the matching row where it stands, so the
        // list keeps its position.
        deptUserRefreshReceiver = DeptUserRefreshReceiver.register(this, new DeptUserRefreshReceiver.IOnRefreshListener() {
            @Override
            public void onAddRefresh() {
                loadData();
            }
            @Override
            public void onEditRefresh(DeptUser deptUser) {
                // Rows are matched by id, and the user and job fields are copied onto the existing
                // item. The loop stops at the first match, and nothing changes when no row
                // matches.
                for (DeptUser item : deptUserList) {
                    if (item.getId() == deptUser.getId()) {
                        item.setUserId(deptUser.getUserId());
                        item.setUserCode(deptUser.getUserCode());
                        item.setUserName(deptUser.getUserName());
                        item.setUserPhoto(deptUser.getUserPhoto());
                        item.setJobCode(deptUser.getJobCode());
                        item.setJobName(deptUser.getJobName());
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Drops any actions set up by super.initTitleBar so that the add-member action is the only
        // one.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.dept_add_member)) {
            @Override
            public void performAction(View view) {
                DeptUserEditActivity.actionStart(DeptUserListActivity.this, dept);
            }
        });
    }

    private void initRefreshLayout() {
        // The adapter is attached before autoRefresh so that the first page has somewhere to show.
        mAdapter = new DeptUserListAdapter(this, deptUserList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more keeps the current page value, which onSuccess already advanced after
                // the last non-empty page.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }
        });

        refreshLayout.setEnableHeaderTranslationContent(true);
        // List content is disabled while refreshing or loading, so rows cannot be touched while
        // the list underneath is being replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // autoRefresh fires onRefresh, and that is how the first page gets loaded.
        refreshLayout.autoRefresh();
    }

    private void loadData() {
        // Resetting to page one makes onSuccess clear the old rows before adding the new ones.
        page = 1;
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // Example: with page 3 and pageSize 10, the third block of ten members for this department
        // is requested.
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        params.put("deptId", dept.getId());
        httpClient.post("/Dept/GetDeptUserList", params, new HttpBaseHandler<PageList<DeptUser>>(this) {
            @Override
            public BaseResult<PageList<DeptUser>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<DeptUser>>>(){});
            }

            @Override
            public void onSuccess(PageList<DeptUser> list, Header[] h) {
                // Page one replaces the list and later pages append to it. page is read when the
                // response arrives, not when the request was sent.
                if(page == 1){
                    deptUserList.clear();
                }
                deptUserList.addAll(list.getList());
                mAdapter.notifyDataSetChanged();

                // Example: a first load returning 10 rows sets page to 2. A load-more returning 0
                // rows leaves page at 2, so the next load-more asks for page 2 again, and the done
                // toast shows because the list is not empty.
                if(!list.getList().isEmpty()){
                    page++;
                }
                else{
                    if(!deptUserList.isEmpty()){
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The empty state depends on the whole merged list, not on the page just received.
                if(deptUserList.size() == 0){
                    mLlStateful.showEmpty();
                }
                else{
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the header or footer indicator once the request is over.
                finishRefresh(refreshLayout);
            }
        });
    }

    public void toEdit(DeptUser deptUser){
        // Opens the edit screen with both the department and the member to change.
        DeptUserEditActivity.actionStart(this, dept, deptUser);
    }

    /**
     * Sends the member's own deptId and its id as ids. On success the row at position is removed,
     * so position must still point at the same member when the response arrives.
     */
    public void delete(DeptUser deptUser, int position){
        RequestParams params = new RequestParams();
        params.put("deptId", deptUser.getDeptId());
        params.put("ids", deptUser.getId());
        httpClient.post("/Dept/DeleteDeptUser", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String content, Header[] h) {
                deptUserList.remove(position);
                mAdapter.notifyDataSetChanged();
                // Removing the last row switches the screen to the empty state.
                if(deptUserList.size() == 0){
                    mLlStateful.showEmpty();
                }
                else{
                    mLlStateful.showContent();
                }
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
        // Uses the instance stored in initView, so the same receiver that was registered is the
        // one removed.
        DeptUserRefreshReceiver.unregister(this, deptUserRefreshReceiver);
    }
}
