/*
 * Shows a paged, pull-to-refresh list of news categories and lets the user add, edit and delete
 * them. The refresh callbacks and the edit screen's results all lead to getData, which posts the
 * current page number and merges the returned page into newsCategoryList. The adapter holds that
 * same list, so each change is followed by notifyDataSetChanged. The page field is shared state:
 * setting it to 1 before a request makes the response replace the list, and any other value
 * appends. Deletion is posted per item, and only delete removes the row locally.
 */
package com.renletix.aixuebentea.ui.news;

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
import com.renletix.aixuebentea.adapter.news.NewsCategoryEditAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.news.NewsCategory;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class NewsCategoryListActivity extends BaseTitleBarActivity {

    /**
     * Request codes for the edit screen; onActivityResult treats both the same way, by reloading
     * from page 1.
     */
    private static final int REQ_ADD = 2;
    private static final int REQ_EDIT = 3;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.listview)
    ListView listview;
    private List<NewsCategory> newsCategoryList = new ArrayList<>();
    /**
     * Next page to request, starting at 1; it advances only after a non-empty page arrives.
     */
    private int page = 1;
    NewsCategoryEditAdapter mAdapter;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, NewsCategoryListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_category_list;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.news_category);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.news_category_add)) {
            @Override
            public void performAction(View view) {
                NewsCategoryEditActivity.actionStartForResult(NewsCategoryListActivity.this, REQ_ADD);
            }
        });
    }

    private void initRefreshLayout() {
        // The adapter wraps newsCategoryList itself, so the list has to be changed in place and
        // not reassigned for the rows to follow it.
        mAdapter = new NewsCategoryEditAdapter(this, newsCategoryList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            // Load-more leaves page untouched, so it requests whichever page the last non-empty
            // response advanced to.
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
        // Starts a refresh at once, which goes through onRefresh and so loads the first page when
        // the screen opens.
        refreshLayout.autoRefresh();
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

    private void getData() {
        RequestParams params = new RequestParams();
        // Ten categories per page, with page counted from 1.
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        httpClient.post("/news/GetCategoryPageList", params, new HttpBaseHandler<PageList<NewsCategory>>(this) {
            @Override
            public BaseResult<PageList<NewsCategory>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<PageList<NewsCategory>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<NewsCategory> data, Header[] headers) {
                // A first-page response replaces the list, so a refresh or a reload after add or
                // edit does not duplicate rows; later pages are appended.
                if (page == 1) {
                    newsCategoryList.clear();
                }
                newsCategoryList.addAll(data.getList());
                mAdapter.notifyDataSetChanged();
                // Example: page 1 returns 10 items, so the list holds 10 and page becomes 2; if
                // page 2 then comes back empty, page stays 2 and, because rows already exist, a
                // completion toast is shown.
                if (!data.getList().isEmpty()) {
                    page++;
                } else if (!newsCategoryList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                // The empty state is judged on the whole list and not on the last page, so an
                // empty later page keeps the content visible.
                if (newsCategoryList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Passes the layout to the inherited finishRefresh when the request finishes,
                // after the handler's own onFinish.
                finishRefresh(refreshLayout);
            }
        });
    }

    public void toEdit(NewsCategory newsCategory, int position) {
        // The position argument is not used; the edit screen gets only the category, and its OK
        // result triggers a full reload.
        NewsCategoryEditActivity.actionStartForResult(this, newsCategory, REQ_EDIT);
    }

    public void deleteCategoryNews(NewsCategory newsCategory, int position) {
        RequestParams params = new RequestParams();
        // Posts the category id; on success it only shows a toast and leaves newsCategoryList and
        // the rows unchanged.
        params.put("categoryId", newsCategory.getId());
        httpClient.post("/News/DeleteCategoryNews", params, new HttpBaseHandler<Boolean>(this) {
            @Override
            public BaseResult<Boolean> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<Boolean>>() {
                });
            }

            @Override
            public void onSuccess(Boolean data, Header[] headers) {
                super.onSuccess(data, headers);
                CommonUtils.showToast(R.string.tip_operation_success);
            }
        });
    }

    public void delete(NewsCategory newsCategory, int position) {
        RequestParams params = new RequestParams();
        params.put("ids", newsCategory.getId());
        httpClient.post("/News/DeleteCategory", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String ids, Header[] headers) {
                super.onSuccess(ids, headers);
                // Removes the row at the position captured when delete was called, then refreshes
                // the adapter; nothing changes locally until the success callback runs.
                newsCategoryList.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored; a successful add or edit reloads
        // from page 1, replacing the list.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_ADD:
                case REQ_EDIT:
                    page = 1;
                    getData();
                    break;
            }
        }
    }
}
