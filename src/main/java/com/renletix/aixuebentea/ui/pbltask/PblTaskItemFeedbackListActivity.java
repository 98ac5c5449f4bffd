/*
 * Shows a paged, searchable list of feedback for one PBL task item, split into unchecked and
 * checked tabs whose labels carry server counts. getCount posts the task id and search key,
 * rebuilds the tabs from the counts and then calls getData, which posts the tab state, page, key
 * and optional mark-status filter and replaces or extends feedbackList. page, state and
 * selectMarkStatus are shared by every trigger: pull-to-refresh, load-more, tab change, search,
 * the mark-status dialog and a broadcast receiver. All of them except load-more reset page to 1
 * first. Tapping a row opens the detail screen for that feedback.
 */
package com.renletix.aixuebentea.ui.pbltask;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.renletix.aixuebentea.adapter.pbltask.PblTaskItemFeedbackAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.pbltask.PblTaskItem;
import com.renletix.aixuebentea.model.pbltask.PblTaskItemFeedback;
import com.renletix.aixuebentea.model.pbltask.PblTaskItemFeedbackCount;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.pbltask.receiver.PblTaskFeedbackListRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.tabbar.TabControlView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the list's row click listener, registered in initView.
 */
public class PblTaskItemFeedbackListActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.tcv_select)
    TabControlView mTabControlView;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etKey)
    EditText etKey;
    @Bind(R.id.stvMarkStatus)
    SuperTextView stvMarkStatus;
    /**
     * Read from the launching intent; every request sends its id as taskItemId.
     */
    private PblTaskItem pblTaskItem;
    private PblTaskItemFeedbackAdapter mAdapter;
    /**
     * Next page index to request. It advances only after a non-empty reply, so after page 1
     * returns 10 rows it becomes 2 and the next load-more asks for pageIndex 2.
     */
    private int page = 1;
    // Incremented per list request, so only the latest reply is applied.
    private int requestSeq = 0;
    // "0" = unchecked feedback tab, "1" = checked feedback tab
    private String state = "0";
    private List<PblTaskItemFeedback> feedbackList = new ArrayList<>();
    private PblTaskFeedbackListRefreshReceiver pblTaskFeedbackListRefreshReceiver;
    /**
     * -1 means no mark filter; otherwise an index into markStatusList, sent as MarkStatus.
     */
    private int selectMarkStatus = -1;
    /**
     * The array order fixes the index sent to the server: choosing the second label sends
     * MarkStatus 1.
     */
    String[] markStatusList = new String[]{"合格", "优秀", "不合格"};

    public static void actionStart(Context context, PblTaskItem pblTaskItem) {
        Intent intent = new Intent(context, PblTaskItemFeedbackListActivity.class);
        // initView reads this extra back with the same key.
        intent.putExtra(ConstantsUtil.BUNDLE, pblTaskItem);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pbl_task_feedback_list;
    }

    @Override
    protected String getPageTitle() {
        // Depends on pblTaskItem, which initView reads from the intent.
        return pblTaskItem.getName() + " - " + getString(R.string.pbl_task_item_feedback);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        pblTaskItem = (PblTaskItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initRefreshLayout();
        listview.setOnItemClickListener(this);
        // An external refresh signal recomputes the counts from page 1; getCount then reloads the
        // list itself.
        pblTaskFeedbackListRefreshReceiver = PblTaskFeedbackListRefreshReceiver.register(this, new PblTaskFeedbackListRefreshReceiver.OnPblTaskFeedbackListRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getCount();
            }
        });
        initMarkStatus();
        // The initial load runs through getCount so the tab labels show counts before the first
        // page arrives.
        getCount();
    }

    private void initRefreshLayout() {
        mAdapter = new PblTaskItemFeedbackAdapter(this, feedbackList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Uses the current page without resetting it, so rows are appended.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Content is disabled during refresh and load so a row tap can't act on a list that is
        // about to be replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    private void initTabControlView(String[] textArray) {
        try {
            // The listener is detached while items and the default selection are reset, so any
            // selection callback raised during the rebuild reaches no listener.
            mTabControlView.setOnTabSelectionChangedListener(null);
            mTabControlView.setItems(textArray, new String[]{"0", "1"});
            // Keeps the tab the user was on when counts are refreshed, rather than jumping back to
            // the first tab.
            mTabControlView.setDefaultSelection(state.equals("1") ? 1 : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTabControlView.setOnTabSelectionChangedListener(new TabControlView.OnTabSelectionChangedListener() {
            @Override
            public void newSelection(String text, String value) {
                // The tab value "0" or "1" becomes state; getData turns it into IsMark.
                state = value;
                page = 1;
                // The mark filter applies only to the checked tab, so it is cleared and its row
                // hidden or shown on every tab switch.
                resetMarkStatus();
                getData();
            }
        });
    }

    private void initMarkStatus() {
        stvMarkStatus.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // The right icon doubles as a clear button when a filter is set and as an opener
                // otherwise.
                if (selectMarkStatus != -1) {
                    resetMarkStatus();
                    page = 1;
                    getData();
                } else {
                    // performClick goes through the bound click listener to onClick's
                    // stvMarkStatus case, opening the dialog.
                    stvMarkStatus.performClick();
                }
            }
        });
    }

    private void resetMarkStatus() {
        selectMarkStatus = -1;
        stvMarkStatus.setRightString(getString(R.string.not_set));
        stvMarkStatus.setRightIcon(R.drawable.add);
        if (state.equals("1")) {
            stvMarkStatus.setVisibility(View.VISIBLE);
        } else {
            stvMarkStatus.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.imgSearch, R.id.stvMarkStatus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgSearch:
                page = 1;
                // Search reloads the counts as well, since they are filtered by the same key;
                // getCount then fetches page 1.
                getCount();
                break;
            case R.id.stvMarkStatus:
                // The current selection, -1 when unset, is passed in as the preselected item.
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_pbl_task_feedback_mark_status), markStatusList, selectMarkStatus, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ignores any index outside the three labels so markStatusList is never
                        // indexed past its end.
                        if (which >= markStatusList.length) {
                            return;
                        }
                        selectMarkStatus = which;
                        stvMarkStatus.setRightIcon(R.drawable.icon_clear);
                        stvMarkStatus.setRightString(markStatusList[which]);
                        page = 1;
                        getData();
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the row through the adapter, so position maps to the same item the list is
        // showing.
        PblTaskItemFeedback pblTaskItemFeedback = (PblTaskItemFeedback) parent.getAdapter().getItem(position);
        toMark(pblTaskItemFeedback);
    }

    public void toMark(PblTaskItemFeedback pblTaskItemFeedback) {
        PblTaskItemFeedbackDetailActivity.actionStart(PblTaskItemFeedbackListActivity.this, pblTaskItem, pblTaskItemFeedback);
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
        // Unregistering here pairs with the register call in initView so the receiver does not
        // outlive the activity.
        PblTaskFeedbackListRefreshReceiver.unregister(this, pblTaskFeedbackListRefreshReceiver);
    }

    private void getCount() {
        RequestParams params = new RequestParams();
        params.put("taskItemId", pblTaskItem.getId());
        // The key is sent trimmed, and only when the field has text.
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            params.put("Content", etKey.getText().toString().trim());
        }
        httpClient.post("/PblTask/GetTaskItemFeedbackCount", params, new HttpBaseHandler<PblTaskItemFeedbackCount>(mContext) {
            @Override
            public BaseResult<PblTaskItemFeedbackCount> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PblTaskItemFeedbackCount>>() {
                });
            }

            @Override
            public void onSuccess(PblTaskItemFeedbackCount result, Header[] headers) {
                try {
                    initTabControlView(new String[]{"待检查(" + result.getUnReplyCount() + ")", "已检查(" + result.getReplyCount() + ")"});
                    // The list is fetched only after the tabs are rebuilt, so it uses the state
                    // restored by setDefaultSelection.
                    getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("taskItemId", pblTaskItem.getId());
        // Sends true on the checked tab and false on the unchecked one.
        params.put("IsMark", Boolean.valueOf(state.equals("1")));
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            params.put("Content", etKey.getText().toString().trim());
        }
        // MarkStatus is sent only on the checked tab; on the unchecked tab an earlier selection is
        // ignored.
        if (state.equals("1") && selectMarkStatus != -1) {
            params.put("MarkStatus", selectMarkStatus);
        }
        // Each call takes a new number; a reply whose number no longer matches is discarded in
        // onSuccess.
        final int seq = ++requestSeq;
        httpClient.post("/PblTask/GetTaskItemFeedback", params, new HttpBaseHandler<PageList<PblTaskItemFeedback>>(this) {
            @Override
            public BaseResult<PageList<PblTaskItemFeedback>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<PblTaskItemFeedback>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<PblTaskItemFeedback> pageList, Header[] headers) {
                if (seq != requestSeq) {
                    return;
                }
                // A first-page reply replaces the list, while later pages are appended.
                if (page == 1) {
                    feedbackList.clear();
                }
                feedbackList.addAll(pageList.getList());
                mAdapter.notifyDataSetChanged();
                // An empty page leaves page unchanged so the next load-more retries the same
                // index; the toast appears only when earlier rows exist.
                if (!pageList.getList().isEmpty()) {
                    page++;
                } else if (!feedbackList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                // An empty reply on page 1 leaves the list empty and switches to the empty state.
                if (feedbackList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after stale replies too, so the refresh indicator is always handed to
                // finishRefresh once a request ends.
                finishRefresh(refreshLayout);
            }
        });
    }
}
