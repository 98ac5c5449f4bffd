/*
 * Shows the students of one group as a paged, searchable list and lets the user add or remove
 * students and create the group's chat group. The group arrives as an intent extra, and the title,
 * menu and every request read it. getData fills userList page by page, with page holding the next
 * index to ask for, and each reply that changes the roster updates the group's student count and
 * broadcasts it with the group id. A background load fills timFriendList for the adapter, and a
 * registered receiver removes entries from it when it reports a deleted id.
 */
package com.renletix.aixuebentea.ui.group;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.qcloud.tim.uikit.utils.ThreadHelper;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.group.GroupStudentListAdapter;
import com.renletix.aixuebentea.boardcastreceiver.GroupStudentChangeReceiver;
import com.renletix.aixuebentea.boardcastreceiver.TimFriendDeleteReceiver;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级学生列表
 */
public class GroupStudentListActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etKey)
    EditText etKey;

    /**
     * Request code for the add-student picker; onActivityResult matches it to know the result
     * carries picked users.
     */
    private static final int REQ_ADD_STU = 5;

    /**
     * One-based index of the next page to fetch; reset to 1 for a fresh load and advanced only
     * when a page comes back non-empty.
     */
    private int page = 1;
    /**
     * Rows shown by the adapter; this list object is handed to its constructor, so it is cleared
     * and appended to in place rather than replaced.
     */
    private List<User> userList = new ArrayList<>();
    private GroupStudentListAdapter mAdapter;
    private Group group;
    /**
     * Filled from a background thread by loadFriendList and trimmed by the delete receiver; passed
     * to the adapter along with the rows.
     */
    private List<TIMFriend> timFriendList = new ArrayList<>();
    private TimFriendDeleteReceiver timFriendDeleteReceiver;

    /**
     * Opens the screen for one group; the group goes in as a serializable extra under
     * ConstantsUtil.BUNDLE, the key initView reads.
     */
    public static void actionStart(Context context, Group group) {
        Intent intent = new Intent(context, GroupStudentListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, group);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // group must already be set from the intent when the title is built.
        return group.getName() + " - " + getString(R.string.student);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The add button appears under the same conditions that give initMenuPopup at least one
        // item: a non-school group gets the add-student item, and a missing chat group id or name
        // gets the bind item, so the popup is never empty when shown.
        if (!group.isSchoolClass() || StringUtil.isEmpty(group.getTimGroupId()) || StringUtil.isEmpty(group.getTimGroupName())) {
            mTitleBar.removeAllActions();
            mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.add_2) {
                @Override
                public void performAction(View view) {
                    // menuPopup is read at tap time, not when the action is added, so it only has
                    // to exist before the first tap.
                    menuPopup.show(view);
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_student_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run first: the friend load, the adapter, the menu and every request below read
        // group.
        group = (Group) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // The friend load runs in the background and may finish before or after the adapter is
        // built with timFriendList.
        loadFriendList();
        initRefreshLayout();
        initMenuPopup();
        timFriendDeleteReceiver = TimFriendDeleteReceiver.register(this, new TimFriendDeleteReceiver.OnTimFriendDeleteListener() {
            @Override
            public void onTimFriendDelete(String studentId) {
                // An empty id changes nothing and skips the redraw.
                if (StringUtil.isNotEmpty(studentId)) {
                    for (TIMFriend timFriend : timFriendList) {
                        if (timFriend.getIdentifier().equals(studentId)) {
                            timFriendList.remove(timFriend);
                            // At most one matching friend is removed; the break also ends the
                            // for-each right after remove, which would otherwise throw
                            // ConcurrentModificationException on the next step.
                            break;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initRefreshLayout() {
        mAdapter = new GroupStudentListAdapter(this, userList, group, timFriendList);
        listview.setAdapter(mAdapter);

        // Pull-to-refresh resets to page 1; load-more keeps the current page, which the last
        // non-empty reply already advanced.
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
        // Content is disabled while a refresh or load runs, so rows can't be used while the list
        // is about to be cleared or grown.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Triggers the first onRefresh, which loads page 1; there is no separate initial fetch.
        refreshLayout.autoRefresh();
    }

    private XUISimplePopup menuPopup;

    /**
     * Items are added only when they apply, so the popup holds one or two entries; clicks are told
     * apart by title, so both branches compare against the same string resources used here.
     */
    private void initMenuPopup() {
        List<AdapterItem> mData = new ArrayList<>();
        if (!group.isSchoolClass()) {
            mData.add(new AdapterItem(getString(R.string.group_add_student)));
        }
        if (StringUtil.isEmpty(group.getTimGroupId()) || StringUtil.isEmpty(group.getTimGroupName())) {
            mData.add(new AdapterItem(getString(R.string.bind_tim_group)));
        }
        //创建列表popup
        menuPopup = new XUISimplePopup<>(this, mData.toArray(new AdapterItem[mData.size()]));
        menuPopup.create(new XUISimplePopup.OnPopupItemClickListener() {
            @Override
            public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                if (item.getTitle().equals(getString(R.string.group_add_student))) {
                    GroupAddStudentActivity.actionStart(GroupStudentListActivity.this, group, REQ_ADD_STU);
                } else if (item.getTitle().equals(getString(R.string.bind_tim_group))) {
                    // Asks before creating the chat group; only the yes button calls bindTimGroup,
                    // and both buttons dismiss the dialog.
                    DialogLoader.getInstance().showConfirmDialog(mContext,
                            mContext.getString(R.string.tip_bind_tim_group),
                            mContext.getString(R.string.yes),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    bindTimGroup();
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
            }
        }).setHasDivider(true);
    }

    @OnClick(R.id.imgSearch)
    public void onClick(View view) {
        // A search restarts from page 1 so the filtered result replaces the old rows instead of
        // being appended.
        if (view.getId() == R.id.imgSearch) {
            page = 1;
            getData();
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // Pages are ten rows each; NameOrCode takes the search box's current text, which may be
        // empty.
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        params.put("groupId", group.getId());
        params.put("NameOrCode", etKey.getText());
        httpClient.post("/group/getStudentList", params, new HttpBaseHandler<PageList<User>>(this) {
            @Override
            public BaseResult<PageList<User>> getBaseResult(String str) {
                return JSON.parseObject(str, new TypeReference<BaseResult<PageList<User>>>() {});
            }

            @Override
            public void onSuccess(PageList<User> result, Header[] headers) {
                super.onSuccess(result, headers);
                // A page-1 reply replaces the rows, covering refresh, search and the reload after
                // adding students; later pages append.
                if (page == 1) {
                    userList.clear();
                }
                userList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                // Example: page 1 brings 10 rows and page becomes 2; page 2 brings 3 rows and page
                // becomes 3; page 3 brings none, page stays 3 and, since rows exist, a toast is
                // shown.
                if (!result.getList().isEmpty()) {
                    page++;
                } else {
                    if (!userList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The empty view depends on the whole list, not this reply, so an empty later page
                // keeps the content showing.
                if (userList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }

                // The server's total is written to the group object and broadcast with the group
                // id, so the count follows the latest reply.
                group.setStudentCount(result.getTotalCount());
                GroupStudentChangeReceiver.sendBroadcast(GroupStudentListActivity.this, group.getId(), result.getTotalCount());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh or load-more indicator once the request ends.
                finishRefresh(refreshLayout);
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
        // Unregisters the receiver from initView, so it stops touching timFriendList and mAdapter
        // after the screen is gone.
        TimFriendDeleteReceiver.unregister(this, timFriendDeleteReceiver);
    }

    /**
     * The user object itself is removed from userList when the response arrives, so a refresh or
     * delete in between cannot make another row go. The count is decremented locally instead of
     * reloaded.
     */
    public void delete(User user, int position) {
        RequestParams params = new RequestParams();
        params.put("groupId", group.getId());
        params.put("StudentIds", user.getId());
        httpClient.post("/group/DeleteStu", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String str) {
                return JSON.parseObject(str, new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                super.onSuccess(response, headers);
                userList.remove(user);
                mAdapter.notifyDataSetChanged();
                // The decrement starts from the group's stored count, which getData last set from
                // the server total.
                group.setStudentCount(group.getStudentCount() - 1);
                GroupStudentChangeReceiver.sendBroadcast(GroupStudentListActivity.this, group.getId(), group.getStudentCount());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are read, so a cancelled picker adds nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_ADD_STU) {
                // This local userList holds the picked students and hides the field of the same
                // name; the displayed rows are not touched here.
                List<User> userList = (List<User>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                addStudent(userList);
            }
        }
    }

    private void addStudent(List<User> userList) {
        // A null or empty pick returns without sending a request.
        if (userList == null || userList.size() == 0) {
            return;
        }
        String studentIds = "";
        // Joins the ids with commas, e.g. users with ids 3, 7 and 9 give "3,7,9"; the empty-string
        // check decides whether a comma goes first.
        for (User user : userList) {
            if (StringUtil.isEmpty(studentIds)) {
                studentIds += user.getId();
            } else {
                studentIds += "," + user.getId();
            }
        }
        RequestParams params = new RequestParams();
        params.put("groupId", group.getId());
        params.put("StudentIds", studentIds);
        httpClient.post("/group/AddGroupStudent", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String str) {
                return JSON.parseObject(str, new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                super.onSuccess(response, headers);
                // Once the server accepts the ids, the list reloads from page 1 so the new
                // students and total count come from the server.
                page = 1;
                getData();
            }
        });
    }

    private void bindTimGroup() {
        RequestParams params = new RequestParams();
        params.put("groupId", group.getId());
        httpClient.post("/group/CreateTimGroup", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String str) {
                return JSON.parseObject(str, new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                super.onSuccess(response, headers);
                CommonUtils.showToast("创建群聊成功");
            }
        });
    }

    /**
     * Runs off the main thread and fills timFriendList: first from queryFriendList, and only if
     * that leaves the list empty, from the asynchronous getFriendList callback.
     */
    private void loadFriendList() {
        ThreadHelper.INST.execute(new Runnable() {
            @Override
            public void run() {
                List<TIMFriend> lists = TIMFriendshipManager.getInstance().queryFriendList();
                if (lists != null) {
                    timFriendList.addAll(lists);
                }
                if (timFriendList.size() == 0) {
                    TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onSuccess(List<TIMFriend> lists) {
                            if (lists != null) {
                                timFriendList.addAll(lists);
                            }
                        }
                    });
                }
            }
        });
    }
}
