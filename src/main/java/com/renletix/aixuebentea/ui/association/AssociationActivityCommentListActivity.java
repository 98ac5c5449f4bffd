/*
 * Shows the comments of one association activity, fetched from the server ten at a time into a
 * list with pull-to-refresh and load-more. actionStart puts the association and the activity into
 * the intent, and initView reads them back before it sets up the refresh layout and triggers an
 * automatic refresh. A refresh resets page to 1 and a load-more keeps the current page; both go
 * through getData, whose success handler either replaces commentList or appends to it and advances
 * page. deleteComment removes a comment on the server and then from commentList, which the adapter
 * also reads.
 */
package com.renletix.aixuebentea.ui.association;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.association.AssociationActivityCommentListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.association.Association;
import com.renletix.aixuebentea.model.association.AssociationActivity;
import com.renletix.aixuebentea.model.association.AssociationActivityComment;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 协会活动——评论列表
 */
public class AssociationActivityCommentListActivity extends BaseTitleBarActivity {
    /**
     * 1-based index of the next page to request; it moves forward only when a request returns a
     * non-empty page.
     */
    private int page = 1;

    private Association association;
    private AssociationActivity associationActivity;
    private AssociationActivityCommentListAdapter mAdapter;
    /**
     * Shared with mAdapter, so every change here must be followed by notifyDataSetChanged.
     */
    private List<AssociationActivityComment> commentList = new ArrayList<>();

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    public static void actionStart(Context context, Association association, AssociationActivity associationActivity) {
        Intent intent = new Intent(context, AssociationActivityCommentListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, association);
        intent.putExtra(ConstantsUtil.BUNDLE_ASSOCIATION_ACTIVITY, associationActivity);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return associationActivity.getTitle() + " - 评论";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_association_activity_comment_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        association = (Association) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        associationActivity = (AssociationActivity) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_ASSOCIATION_ACTIVITY);
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        mAdapter = new AssociationActivityCommentListAdapter(this, commentList, true);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        // While a refresh or load-more runs, the list content is disabled so that the user cannot
        // interact with rows that are about to be replaced.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Fires onRefresh, which makes loadData the first load of the screen.
        refreshLayout.autoRefresh();
    }

    /**
     * Starts again from the first page; getData sees page == 1 and clears the old comments before
     * adding new ones.
     */
    private void loadData() {
        page = 1;
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        params.put("ActivityId", associationActivity.getId());
        httpClient.post("/Association/GetActivityCommentList", params, new HttpBaseHandler<PageList<AssociationActivityComment>>(AssociationActivityCommentListActivity.this) {
            @Override
            public BaseResult<PageList<AssociationActivityComment>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<AssociationActivityComment>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<AssociationActivityComment> t, Header[] headers) {
                // Only the first page replaces the list; later pages are appended to it.
                if (page == 1) {
                    commentList.clear();
                }
                commentList.addAll(t.getList());
                mAdapter.notifyDataSetChanged();
                // Example: a refresh loads 10 comments and page goes from 1 to 2. A load-more then
                // gets page 2; if that page is empty, page stays 2 and a toast says that all data
                // has been loaded.
                if (!t.getList().isEmpty()) {
                    page++;
                } else {
                    if (!commentList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The empty state depends on the whole list, not on the last page, so an empty
                // later page still leaves the content visible.
                if (commentList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the refresh or load-more animation once the request is over, so the list
                // becomes usable again.
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * After the server confirms, the comment is removed locally. List.remove(Object) matches it by
     * equals and drops the first match.
     */
    public void deleteComment(final AssociationActivityComment associationActivityComment) {
        RequestParams params = new RequestParams();
        params.put("id", associationActivityComment.getId());
        httpClient.post("/Association/DeleteActivityComment", params, new HttpBaseHandler<String>(AssociationActivityCommentListActivity.this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String s, Header[] headers) {
                CommonUtils.showToast("操作成功");
                commentList.remove(associationActivityComment);
                mAdapter.notifyDataSetChanged();
                // Switches to the empty state when the last comment has been deleted.
                if (commentList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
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
    }

}
