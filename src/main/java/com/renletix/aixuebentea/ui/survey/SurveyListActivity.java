/*
 * Shows a paged list of surveys split into an unfinished tab and a finished tab. At startup and on
 * each refresh broadcast, it first posts to /survey/GetCount. That reply rebuilds the tabs with
 * their badge counts and then calls getData, which requests the current page for the selected tab.
 * The tab listener, the pull-to-refresh and load-more callbacks and the list reply all share page,
 * state and surveyList. Setting page to 1 before getData makes the reply replace the list instead
 * of appending to it. Tapping a row opens that survey.
 */
package com.renletix.aixuebentea.ui.survey;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.survey.SurveyListAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.BadgesCount;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.survey.Survey;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.survey.broadcast.SurveyRefreshReceiver;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SurveyListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private static final int REQUEST_LIST = 1;

    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.llTab)
    LinearLayout llTab;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    TabView tabView;
    /**
     * Selected tab value, either 0 for unfinished or 1 for finished; getData sends it as the
     * boolean IsFinish.
     */
    public int state = 0;
    private List<Survey> surveyList = new ArrayList<>();
    private SurveyListAdapter adapter;
    /**
     * Next page index to request. It advances only when a reply contains rows, so a load-more
     * after an empty page asks for the same page again.
     */
    private int page = 1;
    private int totalPage = 0;
    private SurveyRefreshReceiver surveyRefreshReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_survey_list;
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SurveyListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar();
        initRefreshLayout();
        // A refresh broadcast reloads the counts as well as the list, because getCount's reply
        // calls getData; the receiver is unregistered in onDestroy.
        surveyRefreshReceiver = SurveyRefreshReceiver.register(this, new SurveyRefreshReceiver.IOnSurveyRefreshListener() {
            @Override
            public void onSurveyRefresh() {
                page = 1;
                getCount();
            }
        });
        getCount();
    }

    protected void initTitleBar() {
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClicked();
            }
        });
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        // Clearing the actions first leaves exactly one right-hand action, either the manage text
        // or the home icon.
        mTitleBar.removeAllActions();
        if (PreferenceUtil.isSurveyManagerUser()) {
            mTitleBar.addAction(new TitleBar.TextAction("管理") {
                @Override
                public void performAction(View view) {
                    SurveyManageListActivity.actionStart(SurveyListActivity.this);
                }
            });
        } else {
            mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_home) {
                @Override
                public void performAction(View view) {
                    onToHomeClicked();
                }
            });
        }
    }

    /**
     * The tab row is rebuilt from scratch on every count reply. The current state is passed as the
     * selected value, so the chosen tab stays selected after a refresh while its badge numbers
     * update.
     */
    private void initTabView(int finishCount, int unFinishCount) {
        llTab.removeAllViews();
        List<SelectListItem> list = new ArrayList<>();
        list.add(new SelectListItem(getResources().getString(R.string.un_finished), "0", unFinishCount));
        list.add(new SelectListItem(getResources().getString(R.string.finished), "1", finishCount));
        tabView = new TabView(mContext, list, String.valueOf(state), true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem selectListItem) {
                // Integer.parseInt depends on the tab values being numeric; the two items built
                // above supply only "0" and "1".
                state = Integer.parseInt(selectListItem.getValue());
                page = 1;
                getData();
            }
        });
        llTab.addView(tabView);
    }

    private void initRefreshLayout() {
        // The adapter holds the same surveyList instance, so getData edits that list in place and
        // only needs notifyDataSetChanged.
        adapter = new SurveyListAdapter(this, surveyList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the current page, so its reply is appended to the rows already
                // shown.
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read through the adapter by position rather than indexed into surveyList
        // directly.
        Survey survey = (Survey)parent.getAdapter().getItem(position);
        SurveyActivity.actionStart(this, survey);
    }

    private void getCount() {
        RequestParams params = new RequestParams();
        httpClient.post("/survey/GetCount", params, new HttpBaseHandler<BadgesCount>(this) {
            @Override
            public BaseResult getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<BadgesCount>>() {});
            }

            @Override
            public void onSuccess(BadgesCount data, Header[] headers) {
                // The tabs are built before the list request goes out, so the first list shown
                // matches the selected tab.
                initTabView(data.getFinishCount(), data.getUnFinishCount());
                getData();
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // For example, with the finished tab selected (state 1) and page 3, this sends
        // pageIndex=3, pageSize=10 and IsFinish=true.
        params.put("IsFinish", state == 1);
        httpClient.post("/survey/GetSurveyList", params, new HttpBaseHandler<PageList<Survey>>(this) {
            @Override
            public BaseResult getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<PageList<Survey>>>() {});
            }

            @Override
            public void onSuccess(PageList<Survey> data, Header[] headers) {
                // Example: a page-1 reply with 10 rows clears the list, adds the 10 rows and sets
                // page to 2. A later empty reply leaves page at 2 and shows the finished toast.
                if (page == 1) {
                    surveyList.clear();
                }
                surveyList.addAll(data.getList());
                totalPage = data.getPageCount();
                if (!data.getList().isEmpty()) {
                    page ++;
                }
                else if (!surveyList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                adapter.notifyDataSetChanged();
                // The stateful layout switches to its empty view only when no rows are held at
                // all, not merely when the last page was empty.
                if (surveyList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both indicators are stopped because this request may have come from either a
                // refresh or a load-more; the null check covers a reply arriving after the field
                // has been cleared.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is registered with ProjectApp on every resume and removed only once, in
        // onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // Pairs with the register call in initView, so refresh broadcasts stop reaching this
        // destroyed activity.
        SurveyRefreshReceiver.unregister(this, surveyRefreshReceiver);
    }
}
