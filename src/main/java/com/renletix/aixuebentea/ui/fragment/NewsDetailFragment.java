/*
 * Shows a paged, pull-to-refresh news list for one category passed in the arguments, with an
 * optional side list of child categories for filtering. initView reads the category, wires the
 * list adapter and refresh listeners, and starts an automatic refresh, and all of these lead into
 * getData. getData posts the current category and page; its success handler appends results to the
 * shared newsList, advances page and switches the stateful layout between empty and content. The
 * refresh listener, the category click handler and the response handler all share page and
 * childCategoryId, and the response handler uses them to drop stale replies.
 */
package com.renletix.aixuebentea.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.news.NewsAdapter;
import com.renletix.aixuebentea.adapter.news.NewsCategoryAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.news.News;
import com.renletix.aixuebentea.model.news.NewsCategory;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailFragment extends BaseFragment {

    @Bind(R.id.lvCategory)
    ListView lvCategory;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    private NewsAdapter mAdapter;
    private NewsCategoryAdapter categoryAdapter;

    private NewsCategory newsCategory;
    /**
     * 0 means no child category is chosen, and getData then sends the parent category's id
     * instead.
     */
    private long childCategoryId = 0;
    private List<News> newsList = new ArrayList<>();
    /**
     * The next page index to request, starting at 1; it rises only after a non-empty page arrives.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The category must be read first, since the refresh started below ends in getData, which
        // reads newsCategory.
        newsCategory = (NewsCategory) getArguments().getSerializable(ConstantsUtil.BUNDLE);
        initRefreshLayout();
        initCategory();
    }

    private void initRefreshLayout() {

        mAdapter = new NewsAdapter(getActivity(), newsList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1 so the success handler clears newsList before
                // adding results; load-more keeps the current page.
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Fires onRefresh, which loads the first page; nothing else starts the first load.
        refreshLayout.autoRefresh();
    }

    private void initCategory() {

        // The filter list appears only when the category has children, and a name-only "全部" item
        // is placed ahead of them.
        if (newsCategory.getChildList() != null && newsCategory.getChildList().size() > 0) {
            List<NewsCategory> list = new ArrayList<>();
            NewsCategory item = new NewsCategory();
            item.setName("全部");
            list.add(item);
            list.addAll(newsCategory.getChildList());
            categoryAdapter = new NewsCategoryAdapter(getContext(), list);
            lvCategory.setAdapter(categoryAdapter);
            lvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Selecting an item sets childCategoryId and resets to page 1; if the item's
                    // id is 0, getData falls back to the parent category's id.
                    NewsCategory item = (NewsCategory) parent.getAdapter().getItem(position);
                    categoryAdapter.setSelectCategoryId(item.getId());
                    childCategoryId = item.getId();
                    page = 1;
                    getData();
                }
            });
            lvCategory.setVisibility(View.VISIBLE);
        } else {

            lvCategory.setVisibility(View.GONE);
        }
    }

    private void getData() {

        RequestParams params = new RequestParams();
        // Example: a parent category with id 5 and no child chosen sends 5; after tapping a child
        // with id 12, it sends 12.
        params.put("categoryId", childCategoryId == 0 ? newsCategory.getId() : childCategoryId);
        params.put("IsPublish", true);
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // Page and category are captured at send time so the reply can be checked against the
        // state current when it arrives.
        final int requestPage = page;
        final long requestCategoryId = childCategoryId;
        AppHttpClient.getHttpClient(getActivity()).post("/news/getNewsList", params, new HttpBaseHandler<PageList<News>>(getActivity()) {
            @Override
            public BaseResult<PageList<News>> getBaseResult(String baseResponseString) {
                return JSON.parseObject(baseResponseString, new TypeReference<BaseResult<PageList<News>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<News> model, Header[] headers) {
                super.onSuccess(model, headers);
                // A response for a page or category that is no longer the current one is dropped.
                if (requestPage != page || requestCategoryId != childCategoryId) {
                    return;
                }
                // For example, a page-3 reply that arrives after a category tap has reset page to
                // 1 fails the check above and is dropped; a page-1 reply replaces the list instead
                // of extending it.
                if (page == 1) {

                    newsList.clear();
                }
                newsList.addAll(model.getList());
                mAdapter.notifyDataSetChanged();
                // An empty page leaves page unchanged, so the next load-more asks for the same
                // page again; the toast appears only when earlier items exist.
                if (!model.getList().isEmpty()) {

                    page++;
                } else if (!newsList.isEmpty()) {

                    CommonUtils.showToast("数据加载完毕");
                }

                // Replies can arrive after unbind has nulled the bound fields, so the stateful
                // layout is checked before use.
                if (mLlStateful != null) {
                    if (newsList.size() == 0) {
                        mLlStateful.showEmpty();
                    } else {
                        mLlStateful.showContent();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Passes refreshLayout to finishRefresh so the refresh or load-more indicator is
                // ended when the request finishes.
                finishRefresh(refreshLayout);
            }
        });
    }
}
