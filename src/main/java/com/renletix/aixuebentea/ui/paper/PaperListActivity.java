/*
 * Lists papers in a published tab and an unpublished tab, with search, pull-to-refresh, paging, a
 * create menu and delete. getCount fetches the two tab totals and rebuilds the tabs, while getData
 * fetches one page of ten into paperList, which the adapter displays. Search, refresh, a new
 * intent and the empty-list broadcast each call getCount, reset page to 1 and then call getData. A
 * tab click or a delete only resets page and reloads. state, page, loadSeq and the search text are
 * shared by every request.
 */
package com.renletix.aixuebentea.ui.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.renletix.aixuebentea.adapter.paper.PaperAdapter;
import com.renletix.aixuebentea.boardcastreceiver.PaperListEmptyReceiver;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.TabCount;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.paper.tiku.TiKuSubjectActivity;
import com.renletix.aixuebentea.ui.paperoffline.PaperOfflineListActivity;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PaperListActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.llTab)
    LinearLayout llTab;

    private PaperAdapter mAdapter;
    /**
     * The next page number to request, starting at 1. getData advances it only after a non-empty
     * page arrives.
     */
    private int page = 1;
    /**
     * Counts getData calls. Each response compares its captured copy against this value, so only
     * the latest request changes the list.
     */
    private int loadSeq = 0;
    private int state = 0;//0发布试卷 1未发布的试卷
    private List<Paper> paperList = new ArrayList<>();
    private XUISimplePopup menuPopup;
    private PaperListEmptyReceiver paperListEmptyReceiver;
    //判断是否是部室负责人
    private boolean isGradeLeader = false;
    //切换试卷选项卡：发布/未发布
    TabView tabView;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PaperListActivity.class);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, int state) {
        Intent intent = new Intent(context, PaperListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, state);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Falls back to the published tab when the intent carries no state.
        state = getIntent().getIntExtra(ConstantsUtil.BUNDLE, 0);

        //获取是否是部室负责人
        if (PreferenceUtil.getLeaderGrade().size() > 0 && PreferenceUtil.getLeaderSubject().size() > 0) {
            // Requires both the leader grade list and the leader subject list to be non-empty. It
            // is set before initMenuPopup runs, because that method reads it to decide on the
            // extra menu item.
            isGradeLeader = true;
        }

        initTitleBar();
        initRefreshLayout();
        initMenuPopup();//初始化右上角的创建试卷的按钮

        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.clearFocus();
                showKeyBoard(view);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search key runs a search: it reloads the counts and page 1 using the
                // current text. Returning true consumes the action, while other actions return
                // false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索
                    getCount();
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch, etSearch);
                    return true;
                }
                return false;
            }
        });

        // When the broadcast arrives, the counts and page 1 are reloaded. The receiver is
        // unregistered in onDestroy.
        paperListEmptyReceiver = PaperListEmptyReceiver.register(this, new PaperListEmptyReceiver.OnPaperListEmptyListener() {
            @Override
            public void onPaperListEmpty() {
                getCount();
                page = 1;
                getData();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paper_list;
    }

    private void initMenuPopup() {
        List<AdapterItem> items = new ArrayList<>();
        items.add(new AdapterItem(getString(R.string.add_paper)));
        if (isGradeLeader)//部室负责人
        {
            items.add(new AdapterItem(getString(R.string.add_school_class_paper)));
        }
        items.add(new AdapterItem(getString(R.string.unrelease_paper_question)));
        items.add(new AdapterItem(getString(R.string.common_tiku)));
        items.add(new AdapterItem(getString(R.string.paperoffline)));


        // Clicks are matched by title rather than position, because the leader-only item shifts
        // the positions of the items after it. A title that matches none of the five branches does
        // nothing.
        menuPopup = new XUISimplePopup<>(this, items.toArray(new AdapterItem[items.size()]))
                .create(0, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter parent, AdapterItem item, int position) {
                        if (item.getTitle().equals(getString(R.string.add_paper))) {
                            AddPaperActivity.actionStart(PaperListActivity.this, 0L);
                        } else if (item.getTitle().equals(getString(R.string.add_school_class_paper))) {
                            AddPaperActivity.actionStart(PaperListActivity.this, 0L, true);
                        } else if (item.getTitle().equals(getString(R.string.unrelease_paper_question))) {
                            SchoolPaperActivity.actionStart(PaperListActivity.this);
                        } else if (item.getTitle().equals(getString(R.string.common_tiku))) {
                            TiKuSubjectActivity.actionStart(PaperListActivity.this);
                        } else if (item.getTitle().equals(getString(R.string.paperoffline))) {
                            PaperOfflineListActivity.actionStart(PaperListActivity.this);
                        }
                    }
                }).setHasDivider(true);
    }

    private void initRefreshLayout() {
        // The adapter holds paperList itself, and getData clears and fills that list in place, so
        // notifyDataSetChanged is enough to redraw.
        mAdapter = new PaperAdapter(this, paperList);
        listview.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more reuses page, which already points one past the last non-empty page
                // loaded.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCount();
                page = 1;
                getData();
            }
        });

        refreshLayout.setEnableHeaderTranslationContent(true);
        // Blocks touches on the list while a refresh or a load is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Starts the first refresh, which runs onRefresh and so loads the counts and page 1 when
        // the screen opens.
        refreshLayout.autoRefresh();
    }

    protected void initTitleBar() {
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLeftClicked();
            }
        });
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        // Clears existing actions before adding the single add button. menuPopup is only built
        // later in initView, but it is not read until the button is tapped.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.add_2) {
            @Override
            public void performAction(View view) {
                menuPopup.show(view);
            }
        });
    }

    private void initTabView(int published, int unPublished) {
        // Counts can arrive many times, so the old tabs are removed before the new TabView is
        // added.
        llTab.removeAllViews();
        List<SelectListItem> data = new ArrayList<>();
        // The tab values "0" and "1" match the state codes. The current state is passed to TabView
        // as a string in the same form.
        data.add(new SelectListItem(getResources().getString(R.string.published), "0", published));
        data.add(new SelectListItem(getResources().getString(R.string.un_publish), "1", unPublished));

        tabView = new TabView(mContext, data, String.valueOf(state), true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem item) {
                // Switching tabs changes state and reloads page 1, but does not request the counts
                // again.
                state = Integer.parseInt(item.getValue());
                page = 1;
                getData();
            }
        });

        llTab.addView(tabView);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent's state replaces the current one and falls back to 0 if it is absent. The
        // counts and page 1 are then reloaded.
        state = intent.getIntExtra(ConstantsUtil.BUNDLE, 0);
        getCount();
        page = 1;
        getData();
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
        // Pairs with the registration in initView.
        PaperListEmptyReceiver.unregister(this, paperListEmptyReceiver);
    }

    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {

            default:
        }
    }

    /*获取已发布和未发布的试卷数量*/
    private void getCount () {
        final RequestParams requestParams = new RequestParams();
        // Counts use the same trimmed search text as the list, so the tab totals follow the
        // current filter.
        requestParams.put("NameOrTag", etSearch.getText().toString().trim());
        httpClient.post("/paper/GetPaperCount", requestParams, new HttpBaseHandler<TabCount>(this) {

            @Override
            public BaseResult<TabCount> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<TabCount>>() {
                });
            }

            @Override
            public void onSuccess(TabCount data, Header[] headers) {
                initTabView(data.getPublishCount(), data.getUnPublishCount());
            }
        });

    }
    private void getData() {
        final RequestParams requestParams = new RequestParams();
        requestParams.put("NameOrTag", etSearch.getText().toString().trim());
        // IsPublished is true only for state 0. State 1 also switches the URL below.
        requestParams.put("IsPublished", state == 0);
        requestParams.put("pageIndex", page);
        // seq is captured before the post. If a tab click sends seq 4 while seq 3 is still
        // pending, the reply to seq 3 is ignored when it arrives.
        final int seq = ++loadSeq;
        requestParams.put("pageSize", 10);
        String url = "";
        if(state == 1)//0是发布的试卷
            url="/paper/GetUnReleasePaperList";
        else
            url="/paper/GetPaperList";
        httpClient.post(url, requestParams, new HttpBaseHandler<PageList<Paper>>(this) {

            @Override
            public BaseResult<PageList<Paper>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<Paper>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Paper> data, Header[] headers) {
                if (seq != loadSeq) {
                    return;
                }
                // A first page replaces the list and later scrolls to the top, while later pages
                // are appended.
                if (1 == page) {
                    paperList.clear();
                }
                paperList.addAll(data.getList());
                mAdapter.notifyDataSetChanged();
                if (1 == page) {
                    listview.setSelection(0);
                }
                // With 20 papers loaded, a page 3 with no rows leaves page at 3 and shows the done
                // toast. An empty first page shows no toast and falls through to the empty state.
                if (!data.getList().isEmpty()) {
                    page++;
                } else if (!paperList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                if (paperList.size() == 0) {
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

    /**
     * Sends paperId as ids. On success it reloads page 1 with the current state and search text,
     * but it does not request the tab counts again.
     */
    public void deletePaper(int position, long paperId) {
        final RequestParams requestParams = new RequestParams();
        requestParams.put("ids", paperId);
        httpClient.post("/paper/Delete", requestParams, new HttpBaseHandler<String>(this) {

            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                CommonUtils.showToast(R.string.delete_tip_success);
                page = 1;
                getData();
            }
        });
    }
}
