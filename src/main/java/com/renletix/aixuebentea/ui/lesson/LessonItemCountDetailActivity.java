/*
 * Lists the students for one lesson item, split by two tabs. A flag from the launching intent
 * decides whether the tabs show completion (finished or not) or participation (participated or
 * not). The selected tab value in state, "0" or "1", sets the request flag. Each refresh or tab
 * click calls getData, which posts to one of two endpoints and refills the shared user list.
 * Replies for a tab that is no longer selected are dropped. On the second participation tab, a
 * reminder view appears when there are results; clicking it posts a reminder request and hides the
 * view on success.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.renletix.aixuebentea.adapter.lesson.LessonItemUserCountAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonItemCountDetailActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.tvSendMsg)
    TextView tvSendMsg;
    @Bind(R.id.llTab)
    LinearLayout llTab;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    private LessonItem lessonItem;
    /**
     * Fixes the mode for the whole screen: true for completion and false for participation. It is
     * set once in initView and read by the title, the tabs and getData.
     */
    private boolean isFinish = false;
    TabView tabView;
    /**
     * Value of the selected tab: "0" for the first tab and "1" for the second. It starts at "0" so
     * it matches the tab row's initial selection.
     */
    private String state = "0";
    private List<User> userList = new ArrayList<>();
    private LessonItemUserCountAdapter mAdapter;

    public static void actionStart(Context context, LessonItem lessonItem, boolean isFinish) {
        Intent intent = new Intent(context, LessonItemCountDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_ITEM_COUNT_FINISH, isFinish);
        context.startActivity(intent);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        lessonItem = (LessonItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // Falls back to participation mode when the extra is absent.
        isFinish = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_LESSON_ITEM_COUNT_FINISH, false);
        initTitleBar();
        initTabView();
        initRefreshLayout();
    }

    protected void initTitleBar() {
        // The suffix follows the mode: 完成情况 when isFinish is true, 参与情况 otherwise.
        mTitleBar.setTitle(lessonItem.getName() + " - " + (isFinish ? "完成情况" : "参与情况"));
        mTitleBar.removeAllActions();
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

    private void initTabView() {
        List<SelectListItem> list = new ArrayList<>();
        if(isFinish) {
            list.add(new SelectListItem("已完成", "0"));
            list.add(new SelectListItem("未完成", "1"));
        } else {
            list.add(new SelectListItem("已参与", "0"));
            list.add(new SelectListItem("未参与", "1"));
        }
        // A click stores the tab value before calling getData, because getData reads state both to
        // build the request and to check its reply.
        tabView = new TabView(this, list, state, true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem item) {
                state = item.getValue();
                getData();
            }
        });
        llTab.addView(tabView);
    }

    private void initRefreshLayout() {
        mAdapter = new LessonItemUserCountAdapter(this, userList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more fetches nothing here; it only ends the indicator.
                finishRefresh(refreshLayout);
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        refreshLayout.setEnableAutoLoadMore(false);//是否在列表滚动到底部时自动加载更多
        // Runs the first getData through onRefresh, with state still "0".
        refreshLayout.autoRefresh();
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

    @OnClick({R.id.tvSendMsg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSendMsg:
                sendMsg();
                break;
        }
    }

    private void sendMsg() {
        RequestParams params = new RequestParams();
        // Sends the parent lesson's id under "id" along with the item's own id.
        params.put("id", lessonItem.getLessonId());
        params.put("itemId", lessonItem.getId());
        httpClient.post("/lesson/SendItemUnFinishMsg", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                CommonUtils.showToast("提醒成功");
                // Hiding the view stops further sends from this screen until a later load on tab
                // "1" with results shows it again.
                tvSendMsg.setVisibility(View.GONE);
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        // Snapshot of the tab at request time, compared against state when the reply arrives.
        // Example: a request is sent on "0" and the user switches to "1" before it returns. The
        // "0" reply no longer matches and is ignored, and the reply to the "1" request fills the
        // list.
        final String requestState = state;
        String url = "";
        if(isFinish) {
            url = "/lesson/GetFinishStudentList";
            // The flag is true only on tab "0". In finish mode "0" asks for finished students and
            // "1" for unfinished ones; the participation branch does the same with isStudy.
            params.put("isFinish", state.equals("0"));
        } else {
            url = "/lesson/GetStudyStudentList";
            params.put("isStudy", state.equals("0"));
        }
        httpClient.post(url, params, new HttpBaseHandler<List<User>>(this) {
            @Override
            public BaseResult<List<User>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<User>>>() {});
            }

            @Override
            public void onSuccess(List<User> data, Header[] headers) {
                if(!requestState.equals(state)) {
                    return;
                }
                userList.clear();
                userList.addAll(data);
                mAdapter.notifyDataSetChanged();
                // With no rows, the reminder is hidden as well, so it never appears over the empty
                // state.
                if(userList.size() == 0) {
                    mLlStateful.showEmpty();
                    tvSendMsg.setVisibility(View.GONE);
                } else {
                    mLlStateful.showContent();
                    // Shown only in participation mode on tab "1", the students who have not
                    // participated; every other case hides it.
                    if(!isFinish && state.equals("1")) {
                        tvSendMsg.setVisibility(View.VISIBLE);
                    } else {
                        tvSendMsg.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFinish() {
                // This callback is separate from onSuccess, so an early return there for a stale
                // reply does not skip it, and the refresh indicator still stops.
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_item_count_detail;
    }
}
