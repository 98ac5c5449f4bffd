/*
 * Screen that lists one lesson item's peer-marking (互批) results, filtered by a completed or
 * not-completed tab and, when the lesson has several groups, by group. Loading runs as a chain of
 * calls. initView calls initGroup, which fetches the lesson's groups and may build a group bar. It
 * then calls getCount, which fetches the completed and not-completed totals. Those totals label
 * the tabs in initTabControlView, which then calls getData to fill the list. The shared fields
 * status and groupId supply the filter for both server requests. Pull-to-refresh, the feedback
 * refresh broadcast and a group click all restart the chain at getCount.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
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
import com.renletix.aixuebentea.adapter.lesson.LessonGroupMarkAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.LessonGroup;
import com.renletix.aixuebentea.model.lesson.LessonGroupMarkDetail;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonItemType;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedbackCount;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonFeedbackListRefreshReceiver;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.tabbar.TabControlView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonGroupMarkDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.tcv_select)
    TabControlView mTabControlView;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.hsvGroup)
    HorizontalScrollView hsvGroup;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    private LessonItem lessonItem;
    private LessonUserFeedbackCount lessonUserFeedbackCount;
    /**
     * Holds the id of the selected tab: "1" means completed and "0" means not completed. It is
     * sent to the server as groupMarkStatus.
     */
    private String status = "1";
    private FragmentManager fm = getSupportFragmentManager();
    private LessonGroupMarkAdapter mAdapter;
    /**
     * The list is cleared and refilled in place when data arrives, never replaced, and the adapter
     * is then notified.
     */
    private List<LessonGroupMarkDetail> dataList = new ArrayList<>();
    private LessonFeedbackListRefreshReceiver refreshReceiver;
    /**
     * A value of 0 means no group filter, and then the groupId parameter is left out of both
     * requests. It stays 0 unless the lesson has more than one group.
     */
    private long groupId = 0;
    private LayoutInflater inflater;
    private List<LessonGroup> lessonGroupList = new ArrayList<>();

    /**
     * No status extra is put into the intent, so a screen opened this way starts on the completed
     * tab.
     */
    public static void actionStart(Context context, LessonItem data){
        Intent intent = new Intent(context, LessonGroupMarkDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, data);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return this.lessonItem.getName() + " - 互批情况";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_self_mark_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        status = intent.getStringExtra(ConstantsUtil.BUNDLE_LESSON_FEEDBACK_STATUS);
        // Falls back to the completed tab when the caller gave no status.
        if(status == null){
            status = "1";
        }
        inflater = LayoutInflater.from(this);
        mAdapter = new LessonGroupMarkAdapter(this, dataList,lessonItem);
        listView.setAdapter(mAdapter);

        // The receiver is unregistered in onDestroy. A broadcast reloads the counts, which in turn
        // reloads the list.
        refreshReceiver = LessonFeedbackListRefreshReceiver.register(this, new LessonFeedbackListRefreshReceiver.OnLessonFeedbackListRefreshListener() {
            @Override
            public void onRefresh() {
                getCount();
            }
        });
        // initGroup is called last because it begins the first data load, and that load needs the
        // adapter and the refresh listener already in place.
        initRefreshLayout();
        initGroup();
    }

    private void initRefreshLayout(){
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getCount();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Load-more is switched off, so only pull-to-refresh is active, and it restarts loading at
        // getCount.
        refreshLayout.setEnableLoadMore(false);
    }

    private void initTabControlView() {
        // The listener is removed so that setItems and setSelection cannot trigger newSelection.
        // getData is then called once explicitly, not a second time through the callback.
        mTabControlView.setOnTabSelectionChangedListener(null);
        try {
            // The labels show the server totals, for example "已完成互批（5）" and "未完成互批（2）". The ids
            // "1" and "0" match the values of status. If building the tabs throws, the error is
            // printed, getData is skipped and the listener is still attached again.
            mTabControlView.setItems(new String[]{"已完成互批（" + lessonUserFeedbackCount.getMarkCount() + "）", "未完成互批（" + lessonUserFeedbackCount.getUnMarkCount() + "）"}, new String[]{"1", "0"});
            mTabControlView.setSelection(status);
            getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTabControlView.setOnTabSelectionChangedListener(new TabControlView.OnTabSelectionChangedListener() {
            @Override
            public void newSelection(String title, String id) {
                status = id;
                getData();
            }
        });
    }

    /**
     * Fetches the tab totals with the current status and group filter. On success the tabs are
     * rebuilt, which then calls getData. On failure only the refresh indicator is stopped here,
     * because getData will not run.
     */
    private void getCount() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("groupMarkStatus", status);
        if(groupId != 0){
            params.put("groupId", groupId);
        }
        httpClient.post("/lesson/GetGroupMarkDetailCount", params, new HttpBaseHandler<LessonUserFeedbackCount>(this) {
            @Override
            public BaseResult<LessonUserFeedbackCount> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonUserFeedbackCount>>() {
                });
            }

            @Override
            public void onSuccess(LessonUserFeedbackCount data, Header[] headers) {
                lessonUserFeedbackCount = data;
                // The refresh indicator is not stopped here. getData's onFinish stops it once the
                // list request ends.
                initTabControlView();
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * Fetches the rows for the current status and group, replaces the list contents and then
     * switches between the empty view and the content view.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("groupMarkStatus", status);
        if(groupId != 0){
            params.put("groupId", groupId);
        }
        httpClient.post("/lesson/GetGroupMarkDetail", params, new HttpBaseHandler<List<LessonGroupMarkDetail>>(this) {
            @Override
            public BaseResult<List<LessonGroupMarkDetail>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<LessonGroupMarkDetail>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonGroupMarkDetail> data, Header[] headers) {
                dataList.clear();
                dataList.addAll(data);
                mAdapter.notifyDataSetChanged();
                setStateFul();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This runs in onFinish, so the refresh indicator stops whether the request
                // succeeded or failed.
                finishRefresh(refreshLayout);
            }
        });
    }
    /**
     * Fetches the lesson's groups by lesson id. The group bar is built only when there are at
     * least two groups. With three groups, for example, three tabs are added, the first one is
     * selected and groupId takes its id. With zero or one group the bar is hidden and groupId
     * stays 0.
     */
    private void initGroup() {
        RequestParams params = new RequestParams();
        params.put("id", lessonItem.getLessonId());
        httpClient.get("/lesson/GetLessonGroupList", params, new HttpBaseHandler<List<LessonGroup>>(this) {
            @Override
            public BaseResult<List<LessonGroup>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<LessonGroup>>>() {
                });
            }
            @Override
            public void onSuccess(List<LessonGroup> data, Header[] headers) {
                lessonGroupList.clear();
                lessonGroupList.addAll(data);
                if(lessonGroupList != null && lessonGroupList.size()>1){
                    for (int i = 0;i<lessonGroupList.size();i++){
                        final LessonGroup group = lessonGroupList.get(i);
                        View view = inflater.inflate(R.layout.group_tab_item,null);
                        // The tag holds the group id, and the click handler reads it back.
                        view.setTag(group.getGroupId());
                        TextView textView = (TextView) view.findViewById(R.id.tvTag);
                        textView.setText(group.getGroupName());
                        // The first group starts selected, so the first count and list requests
                        // are already filtered to it.
                        if(i == 0){
                            groupId = group.getGroupId();
                            view.setSelected(true);
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                groupId = (long) v.getTag();
                                // All tabs are deselected first so that only the clicked one stays
                                // marked as selected.
                                for(int i = 0;i<llGroup.getChildCount();i++){
                                    llGroup.getChildAt(i).setSelected(false);
                                }
                                v.setSelected(true);
                                getCount();
                            }
                        });
                        llGroup.addView(view);
                    }
                    hsvGroup.setVisibility(View.VISIBLE);
                }else {
                    hsvGroup.setVisibility(View.GONE);
                }
                // getCount is started from this success callback, so the first load waits for the
                // group list and uses the groupId chosen above.
                getCount();
            }
        });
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
        LessonFeedbackListRefreshReceiver.unregister(this, refreshReceiver);
    }

    private void setStateFul() {
        // An empty result shows the empty view with "暂无数据" ("no data"). Any other result shows the
        // list.
        if (dataList.size() == 0) {
            mLlStateful.showEmpty("暂无数据");
        } else {
            mLlStateful.showContent();
        }
    }
    /**
     * Copies the user's id, code, name and photo into a new feedback object, then opens the detail
     * screen that matches the lesson item's type. Item types other than EXAM and TEST open
     * nothing.
     */
    public void toDetail(User userInfo){
        LessonUserFeedback feedback = new LessonUserFeedback();
        feedback.setUserId(userInfo.getId());
        feedback.setUserCode(userInfo.getCode());
        feedback.setUserName(userInfo.getName());
        feedback.setUserPhoto(userInfo.getPhoto());
        // item types: 4 = exam, 10 = test user
        switch (lessonItem.getItemType()){
            case LessonItemType.EXAM:
                // The fourth argument is passed as false.
                LessonExamMarkNewActivity.actionStart(this, lessonItem, feedback,false);
                break;
            case LessonItemType.TEST:
                LessonTestUserDetailActivity.actionStart(this,lessonItem,feedback);
                break;
        }

    }
}
