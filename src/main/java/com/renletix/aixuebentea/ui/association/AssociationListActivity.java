/*
 * Shows a paged, searchable list of associations and lets the user open one or join it. The
 * initView method wires the list, the refresh layout and the search box, and it starts an
 * automatic refresh. Pull-to-refresh and the keyboard search action reset page to 1 before calling
 * getData, while load-more calls getData with the current page. The getData method posts the page,
 * a size of 10 and the search text, then fills associationList, which the adapter shares. The
 * requestSeq counter drops replies that a newer request has overtaken, and join posts a join
 * request, broadcasts a refresh and closes the screen.
 */
package com.renletix.aixuebentea.ui.association;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.association.AssociationListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.association.Association;
import com.renletix.aixuebentea.ui.association.broadcast.AssociationRefreshReceiver;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生社团搜索界面
 */
public class AssociationListActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    private AssociationListAdapter mAdapter;

    /**
     * Next page index to request; loadData resets it to 1 and onSuccess raises it only after a
     * non-empty page.
     */
    private int page = 1;
    /** Sequence number of the latest list request; replies to older requests are ignored. */
    private int requestSeq;
    /**
     * Same list object the adapter was built with, so it is changed in place and followed by
     * notifyDataSetChanged; assigning a new list here would leave the adapter showing the old one.
     */
    private List<Association> associationList = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intentNewsList = new Intent(context, AssociationListActivity.class);
        context.startActivity(intentNewsList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_association_list;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.association_join);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();
        // Clears focus and then lets showKeyBoard request it again, so a tap on the box always
        // brings up the soft keyboard.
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
                // Only the keyboard's search action reloads from page 1 with the current text and
                // hides the keyboard; any other action returns false and is left to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 显示键盘
     */
    @Override
    public void showKeyBoard(View view) {
        // The null check on the input service skips both the focus request and the keyboard.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Focus is cleared even when no input service was found.
        etSearch.clearFocus();
    }

    private void initRefreshLayout() {
        // The adapter gets associationList itself, and getData later fills that list.
        mAdapter = new AssociationListAdapter(this, associationList);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(this);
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
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Content is disabled while refreshing or loading, so the list cannot be tapped while its
        // data is being replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Starts the first refresh, which reaches onRefresh and so loadData, loading page 1 when
        // the screen opens.
        refreshLayout.autoRefresh();
    }

    private void loadData() {
        page = 1;
        getData();
    }

    private void getData() {
        // Captures this request's number. Example: a refresh sends seq 1, then a search sends seq
        // 2; if reply 1 arrives late, seq 1 no longer equals requestSeq 2 and the reply is
        // ignored.
        final int seq = ++requestSeq;
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // The search box text is sent as the name filter on every page, including load-more pages.
        params.put("name", etSearch.getText().toString());
        httpClient.post("/Association/GetApplyList", params, new HttpBaseHandler<PageList<Association>>(this) {
            @Override
            public BaseResult<PageList<Association>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<Association>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Association> data, Header[] headers) {
                if (seq != requestSeq) {
                    return;
                }
                // A reply for page 1 replaces the list; later pages are appended.
                if (page == 1) {
                    associationList.clear();
                }
                associationList.addAll(data.getList());
                mAdapter.notifyDataSetChanged();
                // Example: page 2 returns 10 items and page becomes 3; page 3 then returns none,
                // so page stays 3 and the toast shows because the list already holds items.
                if (!data.getList().isEmpty()) {
                    page++;
                } else {
                    if (!associationList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }

                // The stateful layout shows its empty view only when nothing has been loaded after
                // this reply.
                if (associationList.size() == 0) {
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the clicked item from the adapter with false as the last argument, while toAudit
        // in the manage list passes true.
        AssociationDetailActivity.actionStart(this, (Association) parent.getAdapter().getItem(position), false);
    }

    /**
     * Sends the association's id. On success it shows a toast, broadcasts
     * AssociationRefreshReceiver so listening screens can reload, and finishes this activity.
     */
    public void join(Association association) {
        RequestParams params = new RequestParams();
        params.put("associationId", association.getId());
        httpClient.post("/Association/JoinAssociation", params, new HttpBaseHandler<Association>(this) {
            @Override
            public BaseResult<Association> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Association>>() {
                });
            }

            @Override
            public void onSuccess(Association data, Header[] headers) {
                CommonUtils.showToast("加入成功");
                AssociationRefreshReceiver.sendBroadcast(AssociationListActivity.this);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the activity on each resume; the matching removeActivity call runs in
        // onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
