/*
 * Shows a paged, searchable list of notices fetched from "/OA/GetNoticeList", with
 * pull-to-refresh, load-more, and a broadcast receiver that patches or reloads rows. getData posts
 * the current page and search title; its success handler replaces or appends to noticeList, which
 * the adapter displays, then switches between the empty and content states. The page field is
 * shared by every path: refresh, search, reload and first load reset it to 1, and each non-empty
 * reply advances it. requestSeq makes only the newest request's reply count. toTop and deletePost
 * send single-notice changes and then reload the list or remove a row.
 */
package com.renletix.aixuebentea.ui.oa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import com.renletix.aixuebentea.adapter.oa.OANoticeAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.oa.OANotice;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.oa.broadcast.OANoticeReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Row taps open the detail screen through onItemClick.
 */
public class NoticeListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.titlebar)
    TitleBar mTitleBar;

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.lineButton)
    LinearLayout lineButton;
    @Bind(R.id.etSearch)
    EditText etSearch;

    private OANoticeAdapter mAdapter;
    /**
     * Next 1-based page to request; after pages 1 and 2 come back with rows it holds 3.
     */
    private int page = 1;
    /**
     * Incremented for every list request; only the response of the latest request is applied.
     */
    private int requestSeq = 0;
    /**
     * The adapter is built on this same instance, so the list is only changed in place and
     * followed by notifyDataSetChanged.
     */
    private List<OANotice> noticeList = new ArrayList<>();
    /**
     * Registered in initView and released in onDestroy.
     */
    private OANoticeReceiver oaNoticeReceiver;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, NoticeListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oa_notice_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initRefreshLayout has to run before the receiver and getData, because both later call
        // mAdapter, which is created there.
        initTitleBar();
        initSearch();
        initRefreshLayout();
        // Count and read callbacks patch the first loaded row with the same id and redraw it;
        // notices not yet loaded are ignored, and added or edited notices trigger a reload from
        // page 1.
        oaNoticeReceiver = OANoticeReceiver.register(this, new OANoticeReceiver.IOANoticeListener() {
            @Override
            public void onViewCountChange(OANotice notice) {
                if (notice != null) {
                    for (OANotice oaNotice : noticeList) {
                        if (oaNotice.getId() == notice.getId()) {
                            oaNotice.setWatchCount(notice.getWatchCount());
                            mAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }

            @Override
            public void onCommentCountChange(OANotice notice) {
                if (notice != null) {
                    for (OANotice oaNotice : noticeList) {
                        if (oaNotice.getId() == notice.getId()) {
                            oaNotice.setCommentCount(notice.getCommentCount());
                            mAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }

            @Override
            public void onNoticeChange() {
                // A full reload is used because a new or changed notice can shift order and
                // paging.
                loadData();
            }

            @Override
            public void onNoticeModify(OANotice notice) {
                loadData();
            }

            @Override
            public void onNoticeRead(OANotice notice) {
                if (notice != null) {
                    for (OANotice oaNotice : noticeList) {
                        if (oaNotice.getId() == notice.getId()) {
                            oaNotice.setIsRead(true);
                            mAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        });
        // page is still 1 here, so this fetches the first page.
        getData();
    }

    protected void initTitleBar() {
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClicked();
            }
        });
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_home) {
            @Override
            public void performAction(View view) {
                onToHomeClicked();
            }
        });
    }

    private void initSearch() {
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focus is cleared first so that showKeyBoard's requestFocus takes effect again on
                // every tap.
                etSearch.clearFocus();
                showKeyBoard(view);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action runs a query, and page is reset so the results
                // replace the list; other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void showKeyBoard(View view) {
        //edittext获取焦点并且打开软键盘
        InputMethodManager manager = ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager != null) {
            // The input method only shows for a focused view, so focus is requested before
            // showSoftInput.
            view.requestFocus();
            manager.showSoftInput(view, 0);
        }
    }

    public void hideKeyBoard(View view) {
        //隐藏键盘，并且清除edittext焦点
        InputMethodManager manager = ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager != null) {
            // The window token of the given view identifies which window's keyboard to hide.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        etSearch.clearFocus();
    }

    private void initRefreshLayout() {
        mAdapter = new OANoticeAdapter(this, noticeList);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(this);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more keeps the current page, so it asks for the page after the last
                // non-empty one.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });

        //是否下拉Header的时候向下平移列表或者内容
        refreshLayout.setEnableHeaderTranslationContent(true);
        //刷新时禁止操作内容
        refreshLayout.setDisableContentWhenRefresh(true);
        //加载时禁止操作内容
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
        // Pairs with the registration in initView so the receiver's callbacks stop reaching this
        // activity.
        OANoticeReceiver.unregister(this, oaNoticeReceiver);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The notice is read from the adapter at the tapped position and passed to the detail
        // screen.
        NoticeDetailActivity.actionStart(this, (OANotice) parent.getAdapter().getItem(position));
    }

    @OnClick({ R.id.llAdd })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llAdd:
                // The add screen's result comes back through the receiver's onNoticeChange, which
                // reloads the list.
                NoticeAddActivity.actionStart(this);
                break;
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // Each call takes a new number, and the reply checks it; if a search (seq 3) is followed
        // by a refresh (seq 4), a late reply to 3 is dropped.
        final int seq = ++requestSeq;
        params.put("pageIndex", page);
        // Ten notices per page.
        params.put("pageSize", 10);
        if (StringUtil.isNotEmpty(etSearch.getText().toString())) {
            // The title filter is sent only when the box has text, so an empty box lists all
            // notices.
            params.put("title", etSearch.getText().toString().trim());
        }
        httpClient.post("/OA/GetNoticeList", params, new HttpBaseHandler<PageList<OANotice>>(this) {
            @Override
            public BaseResult<PageList<OANotice>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<PageList<OANotice>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<OANotice> pageList, Header[] headers) {
                if (seq != requestSeq) {
                    return;
                }
                // Page 1 replaces the list; later pages append.
                if (page == 1) {
                    noticeList.clear();
                }
                noticeList.addAll(pageList.getList());
                mAdapter.notifyDataSetChanged();
                if (page == 1) {
                    // After replacing the list, the view jumps back to the first row.
                    listview.setSelection(0);
                }
                // An empty page marks the end: page is not advanced, so a further load-more asks
                // for the same page again, and the toast shows only when rows are already on
                // screen.
                if (!pageList.getList().isEmpty()) {
                    page++;
                } else {
                    if (!noticeList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The empty state is chosen from the whole list, not the latest page.
                if (noticeList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh or load-more indicator once the request is done.
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * Posts the notice id to toggle its pinned status, then reloads from page 1 because pinning
     * can change the order.
     */
    public void toTop(OANotice notice) {
        RequestParams params = new RequestParams();
        params.put("id", notice.getId());
        httpClient.post("/OA/ChangeTopStatus", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                super.onSuccess(response, headers);
                loadData();
            }
        });
    }

    /**
     * Deletes one notice by id and, on success, removes the row at position instead of reloading;
     * position must still point at that notice in noticeList when the reply arrives.
     */
    public void deletePost(OANotice notice, int position) {
        RequestParams params = new RequestParams();
        params.put("ids", notice.getId());
        httpClient.post("/OA/DeleteNotice", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                super.onSuccess(response, headers);
                noticeList.remove(position);
                mAdapter.notifyDataSetChanged();
                if (noticeList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }
        });
    }

    private void loadData() {
        // Restarts paging so the reply replaces the whole list.
        page = 1;
        getData();
    }
}
