/*
 * Shows a searchable, paged list of dorm score records and links to the screen that adds one.
 * getData posts the search text and the page number. Its reply replaces the rows on page 1 or
 * appends to them on later pages, then advances page. Pull-to-refresh, a keyboard search and every
 * onResume reset page to 1, while loading more keeps the current page. Each request takes a new
 * sequence number.
 */
package com.renletix.aixuebentea.ui.dorm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import com.renletix.aixuebentea.adapter.dorm.DormMarkListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.dorm.DormTeaMark;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 寝舍
 */
public class DormMarkListActivity extends BaseTitleBarActivity {
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    private DormMarkListAdapter mAdapter;

    /**
     * page is the next page to request, starting at 1; it moves on only when a reply brings rows.
     */
    private int page = 1;

    private List<DormTeaMark> dormTeaMarkList = new ArrayList<>();

    /**
     * Sequence number of the latest request; replies from earlier requests are ignored.
     */
    private int requestSeq = 0;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, DormMarkListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dorm_mark_list;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.dorm);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.clearFocus();
                showKeyBoard(view);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a new search from page 1; returning
                // true consumes it, while other actions fall through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    public void showKeyBoard(View view) {
        InputMethodManager m = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (m != null) {
            view.requestFocus();
            m.showSoftInput(view, 0);
        }
    }

    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);//隐藏软键盘
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        etSearch.clearFocus();
    }

    private void initRefreshLayout() {
        // getData edits dormTeaMarkList in place and then notifies the adapter that was built on
        // it.
        mAdapter = new DormMarkListAdapter(this, dormTeaMarkList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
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
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Replaces the title bar's actions with one text action that opens the add screen; because
        // onResume reloads page 1, a newly saved record shows on return.
        mTitleBar.removeAllActions();
        TitleBar.TextAction action = new TitleBar.TextAction(getString(R.string.dorm_add)) {
            @Override
            public void performAction(View view) {
                DormMarkAddActivity.actionStart(DormMarkListActivity.this);
            }
        };
        mTitleBar.addAction(action);
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
        // Every resume reloads from page 1, including the first one after creation and each return
        // from the add screen.
        page = 1;
        getData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void getData() {
        // Example: a search sent while a page 2 load is pending gets seq 3 while the load holds 2,
        // so when the load's reply arrives it is dropped.
        final int seq = ++requestSeq;
        RequestParams params = new RequestParams();

        params.put("Name", etSearch.getText().toString().trim());
        params.put("pageIndex", page);
        params.put("pageSize", 10);

        httpClient.post("/dorm/GetDormTeaMarkList", params, new HttpBaseHandler<PageList<DormTeaMark>>(DormMarkListActivity.this) {
            @Override
            public BaseResult<PageList<DormTeaMark>> getBaseResult(String json) {
                BaseResult<PageList<DormTeaMark>> baseResult = JSON.parseObject(json, new TypeReference<BaseResult<PageList<DormTeaMark>>>() {
                });
                return baseResult;
            }

            @Override
            public void onSuccess(PageList<DormTeaMark> obj, Header[] headers) {
                if (seq != requestSeq) {
                    return;
                }
                // On page 1 the old rows are cleared and the list scrolls back to the top; later
                // pages are appended.
                if (page == 1) {
                    dormTeaMarkList.clear();
                }
                dormTeaMarkList.addAll(obj.getList());
                mAdapter.notifyDataSetChanged();
                if (page == 1) {
                    listview.setSelection(0);
                }
                // A reply with rows advances page, while an empty one leaves page as is and, if
                // rows are already shown, tells the user everything is loaded. Example: page 1
                // brings 10 rows and page becomes 2; page 2 brings none and page stays 2.
                if (!obj.getList().isEmpty()) {
                    page++;
                } else {
                    if (!dormTeaMarkList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }

                // The empty view shows only when no rows remain after the reply.
                if (dormTeaMarkList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish has no sequence check, so every reply, stale or not, ends the refresh
                // or load indicator.
                finishRefresh(refreshLayout);
            }
        });
    }
}
