/*
 * Shows a paged, searchable list of teachers' feedback on one teaching-research item passed in
 * through the Intent. In full mode it first fetches the feedback counts, builds two tabs labeled
 * with those counts (fed back and not fed back), and then loads page one. In only-feedback mode
 * the tabs are hidden, the list loads at once, and state stays "1". Every load goes through
 * getData, whose reply either replaces or extends feedbackList depending on page. The shared page
 * and requestSeq fields tie refresh, load-more, tab changes and search together so only the newest
 * reply is applied.
 */
package com.renletix.aixuebentea.ui.teachresearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.teachresearch.TeachResearchFeedbackListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.paper.AnswerUserCount;
import com.renletix.aixuebentea.model.teachresearch.TeachResearch;
import com.renletix.aixuebentea.model.teachresearch.TeachResearchFeedback;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.tabbar.TabControlView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TeachResearchFeedbackListActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.etKey)
    EditText etKey;
    private TeachResearchFeedbackListAdapter mAdapter;
    private List<TeachResearchFeedback> feedbackList = new ArrayList<>();
    private TeachResearch teachResearch;
    @Bind(R.id.tcv_select)
    TabControlView mTabControlView;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    /**
     * Next page to request, starting at 1; each non-empty reply advances it, and refresh, search
     * or a tab change reset it to 1.
     */
    private int page = 1;
    /** Incremented per request; only the reply to the latest request is applied. */
    private int requestSeq;
    /**
     * Holds the selected tab's value; getData sends HasFeedback as true only when this is "1", and
     * the second tab's "0" sends false.
     */
    private String state = "1";//是否已反馈
    /**
     * Read from the Intent in initView; true hides the tabs and skips the count request.
     */
    private boolean onlyShowFeedback = false;

    @Override
    protected String getPageTitle() {
        if (onlyShowFeedback) {
            return teachResearch.getTitle() + " - " + getString(R.string.research_all_feedback);
        } else {
            // The suffix comes from a string resource in only-feedback mode and is a fixed label
            // otherwise.
            return teachResearch.getTitle() + " - 查看反馈";
        }
    }

    public static void actionStart(Context context, TeachResearch teachResearch) {
        actionStart(context, teachResearch, false);
    }

    public static void actionStart(Context context, TeachResearch teachResearch, boolean onlyShowFeedback) {
        Intent intent = new Intent(context, TeachResearchFeedbackListActivity.class);
        // The research travels as a Serializable extra and is read back under the same key in
        // initView.
        intent.putExtra(ConstantsUtil.BUNDLE, teachResearch);
        intent.putExtra(ConstantsUtil.BUNDLE_ONLY_SHOW_FEEDBACK, onlyShowFeedback);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle pSavedInstanceState) {
        // The extras are read before the mode branch because both getCount and getData send
        // teachResearch's id.
        teachResearch = (TeachResearch) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        onlyShowFeedback = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_ONLY_SHOW_FEEDBACK, false);
        initRefreshLayout();
        if (onlyShowFeedback) {
            mTabControlView.setVisibility(View.GONE);
            getData();
        } else {
            mTabControlView.setVisibility(View.VISIBLE);
            getCount();
        }
    }

    private void initRefreshLayout() {
        // The adapter holds the same list instance that getData clears and fills, so
        // notifyDataSetChanged is enough to redraw it.
        mAdapter = new TeachResearchFeedbackListAdapter(this, feedbackList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps page as it is, since the last non-empty reply already moved it
                // to the next page.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        // While a refresh or a load-more is running, the list content is disabled.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    private void initTabControlView(String[] data) {
        try {
            // The listener is cleared before setItems and setDefaultSelection so these setup calls
            // can't reach it; the new listener is attached only afterwards.
            mTabControlView.setOnTabSelectionChangedListener(null);
            // Labels pair in order with the values "1" (fed back) and "0" (not fed back), so
            // default selection 0 matches the initial state "1".
            mTabControlView.setItems(data, new String[]{"1", "0"});
            mTabControlView.setDefaultSelection(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTabControlView.setOnTabSelectionChangedListener(new TabControlView.OnTabSelectionChangedListener() {
            @Override
            public void newSelection(String name, String data) {
                // The tab's value becomes the filter, and the list restarts from page 1.
                state = data;
                page = 1;
                getData();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_research_feedback_list;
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

    @OnClick({R.id.imgSearch})
    public void onClick(View view) {
        if (view.getId() == R.id.imgSearch) {
            // Search restarts from page 1; getData reads the key from etKey.
            page = 1;
            getData();
        }
    }

    public void toDetail(TeachResearchFeedback teachResearchFeedback) {
        TeachResearchFeedbackDetailActivity.actionStart(this, teachResearch, teachResearchFeedback);
    }

    /**
     * Fetches the finished and unfinished counts and only then builds the tabs and loads the list,
     * so in full mode the first list load waits for this reply.
     */
    private void getCount() {
        RequestParams params = new RequestParams();
        params.put("researchId", teachResearch.getId());
        httpClient.post("/TeachResearch/GetFeedbackCount", params, new HttpBaseHandler<AnswerUserCount>(mContext) {
            @Override
            public BaseResult<AnswerUserCount> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<AnswerUserCount>>() {
                });
            }

            @Override
            public void onSuccess(AnswerUserCount answerUserCount, Header[] headers) {
                try {
                    // Example: counts 5 and 3 give the labels "已反馈(5)" and "未反馈(3)". If this
                    // throws, as with a null result, the error is only logged and no list load
                    // starts.
                    initTabControlView(new String[]{"已反馈(" + answerUserCount.getFinishCount() + ")", "未反馈(" + answerUserCount.getUnFinishCount() + ")"});
                    getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getData() {
        // Each call takes a new sequence number that its handler captures, so any later call makes
        // this call's reply stale.
        final int seq = ++requestSeq;
        RequestParams params = new RequestParams();
        params.put("researchId", teachResearch.getId());
        params.put("HasFeedback", state.equals("1"));
        // The search text is sent as typed, without trimming.
        params.put("NameOrCode", etKey.getText().toString());
        params.put("pageIndex", page);
        // The page size is fixed at 10 rows.
        params.put("pageSize", 10);
        httpClient.post("/TeachResearch/GetFeedback", params, new HttpBaseHandler<PageList<TeachResearchFeedback>>(this) {
            @Override
            public BaseResult<PageList<TeachResearchFeedback>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<TeachResearchFeedback>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<TeachResearchFeedback> teachResearchFeedbackPageList, Header[] headers) {
                // Replies to superseded requests are ignored.
                if (seq != requestSeq) {
                    return;
                }
                // page is read when the reply arrives: 1 means a fresh load that replaces the
                // list, and any other value appends to it.
                if (page == 1) {
                    feedbackList.clear();
                }
                feedbackList.addAll(teachResearchFeedbackPageList.getList());
                mAdapter.notifyDataSetChanged();
                // Only a non-empty page moves page forward, so the next load-more after an empty
                // reply asks for the same page again. Example: after pages 1 and 2, page is 3; if
                // page 3 comes back empty, page stays 3 and a done toast shows, but only if rows
                // exist.
                if (!teachResearchFeedbackPageList.getList().isEmpty()) {
                    page++;
                } else if (!feedbackList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                // The empty view shows only when no rows remain at all, such as after an empty
                // first page.
                if (feedbackList.size() == 0) {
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
}
