/*
 * Shows a paged, searchable list of marked question records for one offline paper, and updates a
 * row after it has been marked on another screen. initView reads the paper from the launching
 * intent, wires the adapter and the pull-to-refresh listener, then loads page 1. Refresh,
 * load-more and the keyboard search action all go through getData. The shared page counter decides
 * whether a reply replaces or extends paperOfflineQuestionList, and requestSeq lets only the
 * newest request apply its reply. Returning from the mark screen under REQ_MARK copies the new
 * mark time into the row at the returned position.
 */
package com.renletix.aixuebentea.ui.paperoffline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.renletix.aixuebentea.adapter.paperoffline.PaperOfflineQuestionAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.paperoffline.PaperOffline;
import com.renletix.aixuebentea.model.paperoffline.PaperOfflineQuestion;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PaperOfflineQuestionActivity extends BaseTitleBarActivity {
    /**
     * Request code shared with the mark screen, which starts itself for result with it.
     */
    public static final int REQ_MARK = 1001;
    PaperOffline paperOffline;
    /**
     * Next page to request, counting from 1; it is reset to 1 for a fresh load and advanced only
     * when a page comes back non-empty.
     */
    private int page = 1;
    /**
     * Counts the requests sent, so a reply can tell whether a newer request was sent after it.
     */
    private int requestSeq = 0;
    private PaperOfflineQuestionAdapter mAdapter;
    private List<PaperOfflineQuestion> paperOfflineQuestionList = new ArrayList<>();

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etSearch)
    EditText etSearch;

    /**
     * The paper travels as a serializable extra under ConstantsUtil.BUNDLE, which initView reads
     * back.
     */
    public static void actionStart(Context context, PaperOffline paperOffline) {
        Intent intent = new Intent(context, PaperOfflineQuestionActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paperOffline);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return paperOffline.getName() + " - 批阅错题集";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paperoffline_question;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        paperOffline = (PaperOffline) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initRefreshLayout();
        getData();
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
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A new search starts from the first page, so its result replaces the current
                    // list instead of being appended to it.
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
        mAdapter = new PaperOfflineQuestionAdapter(this, paperOfflineQuestionList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is not reset here, so the request asks for the page after the last
                // non-empty one.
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

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
        }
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

    /**
     * Posts the paper id, the current page and a fixed page size of 10, plus the trimmed search
     * text when the box is not empty. For example, after a first load of 10 rows page is 2, so
     * load-more sends pageIndex 2; if that page comes back empty, page stays 2 and a toast says
     * loading is complete.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("PaperId", paperOffline.getId());
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        final int seq = ++requestSeq;
        if (StringUtil.isNotEmpty(etSearch.getText().toString())) {
            params.put("UserName", etSearch.getText().toString().trim());
        }
        httpClient.post("/paperoffline/GetMarkQuestionList", params, new HttpBaseHandler<PageList<PaperOfflineQuestion>>(this) {
            @Override
            public BaseResult<PageList<PaperOfflineQuestion>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<PaperOfflineQuestion>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<PaperOfflineQuestion> response, Header[] headers) {
                // A stale reply is dropped. For example, if a search (seq 4) is sent while a
                // load-more (seq 3) is still pending, the rows from seq 3 are not appended to the
                // search result.
                if (seq != requestSeq) {
                    return;
                }
                // Page 1 replaces the list and scrolls to the top; any later page is appended.
                if (page == 1) {
                    paperOfflineQuestionList.clear();
                }
                paperOfflineQuestionList.addAll(response.getList());
                mAdapter.notifyDataSetChanged();
                if (page == 1) {
                    listview.setSelection(0);
                }
                if (!response.getList().isEmpty()) {
                    page++;
                } else if (!paperOfflineQuestionList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                // The empty state shows only when no rows are held at all, not when a later page
                // comes back empty.
                if (paperOfflineQuestionList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This has no sequence check, so the refresh or load-more indicator stops when any
                // request finishes, including a dropped one.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The mark screen returns the saved record and the row position it was opened for; only
        // that row's mark time is updated, in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_MARK: {
                    PaperOfflineQuestion paperOfflineQuestion = (PaperOfflineQuestion) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    int position = data.getIntExtra(ConstantsUtil.BUNDLE_POSITION, 0);
                    paperOfflineQuestionList.get(position).setMarkTimeStr(paperOfflineQuestion.getMarkTimeStr());
                    mAdapter.notifyDataSetChanged();
                    break;
                }
                default:
                    break;
            }
        }
    }

}
