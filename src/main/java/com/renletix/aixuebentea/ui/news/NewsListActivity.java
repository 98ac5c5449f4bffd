/*
 * Lists news items page by page from the server, filtered by a title search, an optional publish
 * status and an optional category, and offers add, edit, pin and delete actions. getData is the
 * single loader. Every search, filter change, pull-to-refresh and successful return from the
 * editor resets page to 1 before calling it, while load-more calls it with the current page.
 * Results go into newsList, which the adapter shares, and page advances only when a non-empty page
 * arrives. toTop and delete update the local list in place instead of reloading.
 */
package com.renletix.aixuebentea.ui.news;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.renletix.aixuebentea.adapter.news.NewsEditAdapter;
import com.renletix.aixuebentea.dialog.CategoryDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.news.News;
import com.renletix.aixuebentea.model.news.NewsCategory;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表Activity
 */
public class NewsListActivity extends BaseTitleBarActivity {
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.stvCategory)
    SuperTextView stvCategory;
    @Bind(R.id.stvStatus)
    SuperTextView stvStatus;
    String searchName = "";
    /**
     * The same instance is handed to the adapter and only changed in place (clear, addAll,
     * remove), so notifyDataSetChanged is enough to show changes.
     */
    private List<News> newsList = new ArrayList<>();
    private List<NewsCategory> newsCategoryList = new ArrayList<>();
    NewsEditAdapter mAdapter;
    /**
     * The next 1-based page to request: reset to 1 to start over, and incremented after each
     * non-empty result.
     */
    private int page = 1;
    private final static int REQ_ADD = 2;
    private final static int REQ_EDIT = 3;
    private XUISimplePopup menuPopup;
    /**
     * The index into this array is the status filter: 0 sends IsPublish=true, 1 sends
     * IsPublish=false.
     */
    String[] statusList = new String[]{"已发布", "未发布"};
    /**
     * -1 means no status filter, so IsPublish is left out of the request.
     */
    private int selectStatus = -1;
    /**
     * null means no category filter, so CategoryId is not sent.
     */
    private NewsCategory selectNewsCategory;
    /**
     * Created on the first category click and reused afterwards, refreshed with the current
     * selection on each open.
     */
    private CategoryDialog categoryDialog;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, NewsListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.news_center);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initMenuPopup();
        initSearch();
        // Must run before getData, because onSuccess updates mAdapter, which is created here.
        initRefreshLayout();
        getData();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Only publishers or admins get the add button. It replaces the base title bar's actions
        // and opens menuPopup, so initMenuPopup has to have run before it is tapped.
        if (PreferenceUtil.isNewsPublisher() || PreferenceUtil.isNewsAdmin()) {
            mTitleBar.removeAllActions();
            mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.add_2) {
                @Override
                public void performAction(View view) {
                    menuPopup.show(view);
                }
            });
        }
    }

    private void initMenuPopup() {
        List<AdapterItem> adapterItems = new ArrayList<>();
        adapterItems.add(new AdapterItem(getString(R.string.news_add), R.drawable.paper_3));
        // The category item is added only for admins, so position 1 in the click handler can only
        // occur for them.
        if (PreferenceUtil.isNewsAdmin()) {
            adapterItems.add(new AdapterItem(getString(R.string.news_category_add), R.drawable.task_3));
        }
        menuPopup = new XUISimplePopup<>(this, adapterItems.toArray(new AdapterItem[adapterItems.size()])).create(new XUISimplePopup.OnPopupItemClickListener() {
            @Override
            public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                if (position == 0) {
                    NewsEditActivity.actionStartForResult(NewsListActivity.this, REQ_ADD);
                } else if (position == 1) {
                    NewsCategoryListActivity.actionStart(NewsListActivity.this);
                }
            }
        }).setHasDivider(true);
    }

    private void initSearch() {
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showKeyBoard requests focus again before showing the soft keyboard, so a tap
                // leaves the field focused with the keyboard up.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a new search from page 1, with the
                // title read from etSearch inside getData; returning false leaves every other
                // action to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
        stvCategory.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // The right icon works as a toggle: with a category set, it clears the filter and
                // reloads; with none set, it opens the picker through the same click path as
                // tapping the row.
                if (selectNewsCategory != null) {
                    selectNewsCategory = null;
                    stvCategory.setRightString(getString(R.string.not_set));
                    stvCategory.setRightIcon(R.drawable.add);
                    page = 1;
                    getData();
                } else {
                    stvCategory.performClick();
                }
            }
        });

        stvStatus.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // The same toggle for the status filter, where -1 is the cleared state.
                if (selectStatus != -1) {
                    selectStatus = -1;
                    stvStatus.setRightString(getString(R.string.not_set));
                    stvStatus.setRightIcon(R.drawable.add);
                    page = 1;
                    getData();
                } else {
                    stvStatus.performClick();
                }
            }
        });
    }

    private void initRefreshLayout() {
        mAdapter = new NewsEditAdapter(this, newsList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more keeps the current page, which the last non-empty result has already
                // advanced.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // List content is disabled while refreshing or loading more, so it cannot be operated
        // mid-update.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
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

    @OnClick({R.id.stvStatus, R.id.stvCategory})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvCategory:
                if (categoryDialog == null) {
                    categoryDialog = new CategoryDialog(mContext, selectNewsCategory);
                } else {
                    // Reusing the dialog keeps its tree and only marks the current selection
                    // again.
                    categoryDialog.refreshTree(selectNewsCategory);
                }
                categoryDialog.setOnSelectCategoryListener(new CategoryDialog.OnSelectNewsCategoryListener() {
                    @Override
                    public void onSelectCategory(NewsCategory newsCategory) {
                        // Choosing the category that is already selected, compared by id, does
                        // nothing, so no redundant reload happens.
                        if (selectNewsCategory != null && selectNewsCategory.getId() == newsCategory.getId()) {
                            return;
                        }
                        selectNewsCategory = newsCategory;
                        stvCategory.setRightString(newsCategory.getName());
                        stvCategory.setRightIcon(R.drawable.icon_clear);
                        loadData();
                    }
                });
                categoryDialog.show();
                break;
            case R.id.stvStatus:
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_news_status), statusList, selectStatus, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Indexes outside the array are ignored, so only 0 or 1 can reach
                                // selectStatus.
                                if (which >= statusList.length) {
                                    return;
                                }
                                selectStatus = which;
                                stvStatus.setRightString(statusList[which]);
                                stvStatus.setRightIcon(R.drawable.icon_clear);
                                loadData();
                            }
                        }, getString(R.string.yes),
                        getString(R.string.no));
                break;
        }
    }

    /**
     * 显示软键盘
     */
    @Override
    public void showKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyBoard(View v) {
        // Besides hiding the keyboard for the given view's window, this always clears focus from
        // etSearch.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        etSearch.clearFocus();
    }

    private void loadData() {
        // Restarts paging from the first page with the current search and filters.
        page = 1;
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // The title is always sent, as an empty string when the search box is blank.
        params.put("Title", etSearch.getText().toString().trim());
        if (selectStatus != -1) {
            // selectStatus 0 maps to true and 1 to false.
            params.put("IsPublish", Boolean.valueOf(selectStatus == 0));
        }
        if (selectNewsCategory != null) {
            params.put("CategoryId", selectNewsCategory.getId());
        }
        httpClient.post("/news/GetAllNewsList", params, new HttpBaseHandler<PageList<News>>(this) {
            @Override
            public BaseResult<PageList<News>> getBaseResult(String result) {
                BaseResult<PageList<News>> baseResult = JSON.parseObject(result, new TypeReference<BaseResult<PageList<News>>>() {
                });
                return baseResult;
            }

            @Override
            public void onSuccess(PageList<News> object, Header[] headers) {
                // A first-page result replaces the list; any later page is appended.
                if (page == 1) {
                    newsList.clear();
                }
                newsList.addAll(object.getList());
                mAdapter.notifyDataSetChanged();
                // Paging trace: page 1 returns 10 items, so page becomes 2; load-more returns 4,
                // so page becomes 3. The next load-more returns none, so page stays 3 and the
                // completion toast shows because the list already holds 14 items.
                if (!object.getList().isEmpty()) {
                    page++;
                } else {
                    if (!newsList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The empty state shows only when nothing at all is loaded, not when a later page
                // comes back empty.
                if (newsList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stopping the refresh indicator here rather than in onSuccess ends the
                // pull-to-refresh or load-more animation even when the request does not succeed.
                finishRefresh(refreshLayout);
            }
        });
    }

    public void toEdit(News news, int position) {
        // The editor returns through onActivityResult with REQ_EDIT, which reloads the list from
        // page 1.
        NewsEditActivity.actionStartForResult(this, news, REQ_EDIT);
    }

    /**
     * Sends only the item id to the change-top-status endpoint and stores the Boolean the server
     * returns as the item's top flag. The row is redrawn without reloading, so list order stays
     * the same until the next refresh.
     */
    public void toTop(final News news, int position) {
        RequestParams params = new RequestParams();
        params.put("id", news.getId());
        httpClient.post("/News/ChangeTopStatus", params, new HttpBaseHandler<Boolean>(this) {
            @Override
            public BaseResult<Boolean> getBaseResult(String result) {
                BaseResult<Boolean> baseResult = JSON.parseObject(result, new TypeReference<BaseResult<Boolean>>() {
                });
                return baseResult;
            }

            @Override
            public void onSuccess(Boolean object, Header[] headers) {
                super.onSuccess(object, headers);
                news.setIsTop(object);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sends the single id in the ids parameter. On success it removes the row at the given
     * position locally instead of reloading, so page is not adjusted.
     */
    public void delete(News news, final int position) {
        RequestParams params = new RequestParams();
        params.put("ids", news.getId());
        httpClient.post("/News/delete", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String result) {
                BaseResult<String> baseResult = JSON.parseObject(result, new TypeReference<BaseResult<String>>() {
                });
                return baseResult;
            }

            /**
             * 返回成功
             *
             */
            @Override
            public void onSuccess(String object, Header[] headers) {
                super.onSuccess(object, headers);
                newsList.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the add or edit screen reloads from page 1; a cancelled edit
        // leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_ADD:
                case REQ_EDIT:
                    loadData();
                    break;
            }
        }
    }
}
