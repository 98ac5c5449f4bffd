/*
 * Shows a paged list of the teacher's groups. Pull-to-refresh restarts at page 1, and load-more
 * fetches the next page into the same list. Two broadcast receivers patch rows in place: one
 * updates student counts and the other clears chat-group ids. Adding and editing go through
 * GroupEditActivity. Edit results replace a row by position, and add results reload the list from
 * page 1.
 */
package com.renletix.aixuebentea.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.renletix.aixuebentea.adapter.group.GroupListAdapter;
import com.renletix.aixuebentea.boardcastreceiver.GroupStudentChangeReceiver;
import com.renletix.aixuebentea.boardcastreceiver.TimGroupDeleteReceiver;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class GroupListActivity extends BaseTitleBarActivity {
    private GroupListAdapter mAdapter;
    /**
     * Request codes that onActivityResult uses to tell an edit result from an add result.
     */
    public static final int REQ_EDIT = 2;
    public static final int REQ_ADD = 3;
    @Bind(R.id.listview)
    ListView listview;

    /**
     * Next page to request, 1-based; it advances only when a page returns rows.
     */
    private int page = 1;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    /**
     * Shared with the adapter and changed in place, so each change must be followed by
     * notifyDataSetChanged.
     */
    private List<com.renletix.aixuebentea.model.Group> groupList = new ArrayList<>();
    GroupStudentChangeReceiver groupStudentChangeReceiver;
    TimGroupDeleteReceiver timGroupDeleteReceiver;
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, GroupListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_list;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.my_group);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();
        //注册广播接收器
        groupStudentChangeReceiver = GroupStudentChangeReceiver.register(this, new GroupStudentChangeReceiver.OnGroupStudentChangeListener() {
            @Override
            public void onGroupStudentChange(long groupId, int studentCount) {
                if (groupList == null) {
                    return;
                }
                // Only the first group with a matching id is updated; with no match the list is
                // not refreshed.
                for (Group group : groupList) {
                    if (group.getId() == groupId) {
                        group.setStudentCount(studentCount);
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        });
        timGroupDeleteReceiver = TimGroupDeleteReceiver.register(this, new TimGroupDeleteReceiver.OnTimGroupDeleteListener() {
            @Override
            public void onTimGroupDelete(String groupId) {
                // Empty ids are ignored. The first group using that chat group loses its TIM id,
                // and the list refreshes even when nothing matched.
                if(StringUtil.isNotEmpty(groupId)){
                    for(Group group : groupList) {
                        if (StringUtil.isNotEmpty(group.getTimGroupId()) && group.getTimGroupId().equals(groupId)) {
                            group.setTimGroupId("");
                            break;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The adapter wraps groupList directly. Refresh resets page to 1 before loading, and load-more
     * reuses the current page. autoRefresh starts the first load through onRefresh.
     */
    private void initRefreshLayout() {
        mAdapter = new GroupListAdapter(this, groupList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Replaces the base title bar actions with one that opens the edit screen in add mode
        // under REQ_ADD.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.add_new_group)) {
            @Override
            public void performAction(View view) {
                GroupEditActivity.actionStartForResult(GroupListActivity.this, REQ_ADD);
            }
        });
    }

    /**
     * Pages hold 10 rows. Say page 1 returns 10 rows: the list holds 10 and page becomes 2. If
     * page 2 then returns none, the list stays at 10 and page stays 2. The "all loaded" toast
     * shows, and the next load-more asks for page 2 again.
     */
    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageIndex", page);
        requestParams.put("pageSize", 10);
        httpClient.post("/Group/GetGroupList", requestParams, new HttpBaseHandler<PageList<Group>>(this) {
            @Override
            public BaseResult<PageList<Group>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<Group>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Group> pageList, Header[] headers) {
                // Page 1 clears the list first, so a refresh replaces the rows instead of
                // appending to them.
                if (page == 1) {
                    groupList.clear();
                }
                groupList.addAll(pageList.getList());
                mAdapter.notifyDataSetChanged();
                if (!pageList.getList().isEmpty()) {
                    page++;
                } else {
                    // The toast appears only when rows exist, so an empty first page shows just
                    // the empty state.
                    if (!groupList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                if (groupList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * The position passed here comes back in the edit result and picks the row to replace.
     */
    public void toEdit(Group group, int position) {
        GroupEditActivity.actionStartForResult(this, group, position, REQ_EDIT);
    }

    public void delete(Group group, final int position) {
        RequestParams requestParams = new RequestParams();
        // Sends a single id under "ids"; the list changes only after the server reports success.
        requestParams.put("ids", group.getId());
        httpClient.post("/group/delete", requestParams, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String s, Header[] headers) {
                super.onSuccess(s, headers);
                // Removes the group object given at delete time, not the row now at its position.
                groupList.remove(group);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_EDIT:
                    // Replaces the row at the returned position with the edited copy; a missing
                    // position or group leaves the list as is.
                    int position = data.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                    Group group = (Group) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    if(position != -1 && group != null){
                        groupList.set(position, group);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case REQ_ADD:
                    // An add result carries no group, so the list reloads from page 1 to show the
                    // new one.
                    page = 1;
                    getData();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    /**
     * Unregisters both receivers registered in initView, after removeActivity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
        //解除广播
        GroupStudentChangeReceiver.unregister(this, groupStudentChangeReceiver);
        TimGroupDeleteReceiver.unregister(this, timGroupDeleteReceiver);
    }
}
