/*
 * Shows a paged, searchable list of students with their mark counts for one offline paper,
 * optionally filtered by group. initView reads the paper from the intent, binds the adapter to
 * markUserList and calls initGroup; only when the group list response arrives does getData load
 * the first page. The fields page, groupId and the search box text are shared by every query path:
 * tab clicks, pull to refresh, load more and the keyboard search action. Each of these paths
 * except load more resets page to 1. A broadcast receiver patches single rows in place, and
 * requestSeq drops responses that a newer request has superseded.
 */
package com.renletix.aixuebentea.ui.paperoffline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.renletix.aixuebentea.adapter.paperoffline.PaperOfflineStudentAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.paperoffline.PaperOffline;
import com.renletix.aixuebentea.model.paperoffline.PaperOfflineGroup;
import com.renletix.aixuebentea.model.paperoffline.PaperOfflineUser;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.paperoffline.receiver.PaperOfflineStudentMarkRefreshReceiver;
import com.renletix.aixuebentea.ui.widget.newv.GroupTabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PaperOfflineStudentActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {
    public static final int REQ_MARK = 0x3E9;
    /**
     * Next 1-based page to request. It advances only when a non-empty page arrives.
     */
    private int page = 1;
    /**
     * Zero means no group filter: getData then leaves out the groupId parameter.
     */
    private long groupId = 0;
    /**
     * Bumped by each getData call. A response is applied only if it belongs to the latest call.
     * For example, if a refresh runs as seq 3 and a tab click then runs as seq 4, the late reply
     * to 3 is ignored.
     */
    private int requestSeq = 0;
    private LayoutInflater inflater;
    private PaperOfflineStudentAdapter mAdapter;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    @Bind(R.id.etSearch)
    EditText etSearch;
    private PaperOffline paper;
    private PaperOfflineStudentMarkRefreshReceiver paperMarkRefreshReceiver;

    /**
     * initView reads the paper back from this extra, and getPageTitle and every request use it
     * without a null check.
     */
    public static void actionStart(Context context, PaperOffline paper) {
        Intent intent = new Intent(context, PaperOfflineStudentActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paper);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return paper.getName() + " - 错题上传情况";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        paper = (PaperOffline) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        inflater = LayoutInflater.from(this);
        initRefreshLayout();
        initGroup();
        listview.setOnItemClickListener(this);
        // The position is an index into markUserList as currently loaded, so it must match the
        // adapter rows at the time the broadcast arrives.
        paperMarkRefreshReceiver = PaperOfflineStudentMarkRefreshReceiver.register(this, new PaperOfflineStudentMarkRefreshReceiver.IOnPaperOfflineMarkRefreshListener() {
            @Override
            public void onRefresh(int position, int markCount) {
                markUserList.get(position).setMarkCount(markCount);
                mAdapter.notifyDataSetChanged();
            }
        });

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
                // Restarting at page 1 makes the name filter in etSearch apply to a fresh list
                // instead of being appended to the old pages.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch, etSearch);
                    return true;
                }
                return false;
            }
        });
    }

    private void initRefreshLayout() {
        // The adapter holds markUserList itself, so getData changes that list in place and only
        // needs to notify, never to set a new adapter.
        mAdapter = new PaperOfflineStudentAdapter(PaperOfflineStudentActivity.this, markUserList, paper);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more keeps the current page, which onSuccess has already moved past the
                // last loaded page.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });

        refreshLayout.setEnableHeaderTranslationContent(true);
        // Content is disabled while refreshing or loading, so rows can't be tapped while the list
        // is being replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    private void initGroup() {
        RequestParams params = new RequestParams();
        params.put("id", paper.getId());
        httpClient.get("/paperoffline/GetPaperGroupList", params, new HttpBaseHandler<List<PaperOfflineGroup>>(this) {
            @Override
            public BaseResult<List<PaperOfflineGroup>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<PaperOfflineGroup>>>() {
                });
            }

            @Override
            public void onSuccess(List<PaperOfflineGroup> groupList, Header[] headers) {
                llGroup.removeAllViews();
                // Tabs appear only for two or more groups. With none or one, the bar is hidden and
                // groupId stays 0, so no group filter is sent.
                if (groupList != null && groupList.size() > 1) {
                    List<Group> groups = new ArrayList<Group>();
                    for (int i = 0; i < groupList.size(); i++) {
                        PaperOfflineGroup paperOfflineGroup = groupList.get(i);
                        groups.add(new Group(paperOfflineGroup));
                    }
                    GroupTabView tabView = new GroupTabView(mContext, groups, groupId, true, new GroupTabView.ITabClickListener() {
                        @Override
                        public void onClick(Group group) {
                            groupId = group.getId();
                            page = 1;
                            getData();
                        }
                    });
                    llGroup.addView(tabView);
                    llGroup.setVisibility(View.VISIBLE);
                } else {
                    llGroup.setVisibility(View.GONE);
                }
                // Called in both branches, so the first student page always waits for the group
                // response.
                getData();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paperoffline_student;
    }

    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity with the base class's activity tracking each time it resumes.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
        // Unregisters the receiver that initView registered, so no broadcasts reach this activity
        // after it is destroyed.
        PaperOfflineStudentMarkRefreshReceiver.unregister(this, paperMarkRefreshReceiver);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    private List<PaperOfflineUser> markUserList = new ArrayList<PaperOfflineUser>();

    private void getData() {
        final int seq = ++requestSeq;
        RequestParams params = new RequestParams();
        params.put("paperId", paper.getId());
        params.put("pageIndex", page);
        // Fixed page size of 10 rows per request.
        params.put("pageSize", 10);
        if(groupId!=0){
            params.put("groupId",groupId);
        }
        // The trimmed search text is sent as UserName.
        if (StringUtil.isNotEmpty(etSearch.getText().toString())) {
            params.put("UserName", etSearch.getText().toString().trim());
        }
        httpClient.post("/paperoffline/GetMarkStudentList", params, new HttpBaseHandler<PageList<PaperOfflineUser>>(this) {
            @Override
            public BaseResult<PageList<PaperOfflineUser>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<PaperOfflineUser>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<PaperOfflineUser> pageList, Header[] headers) {
                // Drops the response when a later getData call has started after this one.
                if (seq != requestSeq) {
                    return;
                }
                // Page 1 replaces the list, and later pages append to it.
                if (page == 1) {
                    markUserList.clear();
                }
                markUserList.addAll(pageList.getList());
                mAdapter.notifyDataSetChanged();
                // Example: a non-empty reply for page 2 sets page to 3. An empty reply leaves page
                // unchanged, so the next load more asks for the same page again. The "all loaded"
                // toast appears only when rows are already shown.
                if (!pageList.getList().isEmpty()) {
                    page++;
                } else {
                    if (!markUserList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The stateful layout shows its empty view when the list as a whole has no rows,
                // not merely when this page is empty.
                if (markUserList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This has no sequence check, so even a discarded stale response ends the refresh
                // or load-more animation.
                finishRefresh(refreshLayout);
            }
        });
    }


}
