/*
 * Shows how the students of one lesson item responded, per sub-group. The item arrives in the
 * launch intent and feeds both requests. The screen first fetches the lesson's group list. When
 * there is more than one group, it builds a selectable tab for each and preselects the first. It
 * then posts a feedback request filtered by the chosen group and refills the list adapter in
 * place. Pull-to-refresh, tab clicks and a refresh broadcast all rerun that same fetch using the
 * current groupId. An empty result switches the stateful layout to its empty view, and toDetail
 * opens a detail screen chosen by the item's type.
 */
package com.renletix.aixuebentea.ui.lesson.subgroup;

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
import com.renletix.aixuebentea.adapter.lesson.LessonSubGroupFeedbackAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.LessonGroup;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonItemType;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonSubGroupFeedbackListRefreshReceiver;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonSubGroupFeedbackActivity extends BaseTitleBarActivity {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.hsvGroup)
    HorizontalScrollView hsvGroup;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    private FragmentManager fm = getSupportFragmentManager();
    private LessonSubGroupFeedbackAdapter mAdapter;
    private LessonSubGroupFeedbackListRefreshReceiver refreshReceiver;
    private LessonItem lessonItem;
    /**
     * This list is shared with the adapter, so it is only cleared and refilled in place; replacing
     * the reference would leave the adapter showing a stale list.
     */
    private List<LessonUserFeedback> dataList = new ArrayList<>();
    /**
     * Zero means no group is selected, and getData then leaves out the groupId parameter so the
     * request is unfiltered.
     */
    private long groupId = 0;
    private LayoutInflater inflater;
    private List<LessonGroup> lessonGroupList = new ArrayList<>();

    /**
     * Puts the item in the intent under ConstantsUtil.BUNDLE. initView reads it back with
     * getSerializableExtra, so both sides must use the same key.
     */
    public static void actionStart(Context context, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonSubGroupFeedbackActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // The title is the item name, then " - ", then the sub-group cooperation string.
        return lessonItem.getName() + " - " + getString(R.string.sub_group_cooperate);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_sub_group_feedback;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This must run before the adapter is built and before any request, since both read
        // lessonItem.
        lessonItem = (LessonItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        inflater = LayoutInflater.from(this);

        mAdapter = new LessonSubGroupFeedbackAdapter(this, dataList, lessonItem);
        listView.setAdapter(mAdapter);

        // Registered here and unregistered in onDestroy. Each broadcast reloads feedback for
        // whatever group is selected at that moment.
        refreshReceiver = LessonSubGroupFeedbackListRefreshReceiver.register(this, new LessonSubGroupFeedbackListRefreshReceiver.OnLessonSubGroupFeedbackListRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        initRefreshLayout();
        // No direct getData call is needed on startup, because initGroup calls it once the group
        // list arrives, after groupId has been set.
        initGroup();
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
        // Load-more is switched off, so the empty onLoadMore above is never used. The content is
        // also made non-interactive while a refresh or load is running.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Sends lessonId and lessonItemId, plus groupId only when it is nonzero. For example, with
     * groupId 0 every group's feedback is requested.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        httpClient.post("/lesson/GetSubGroupFeedback", params, new HttpBaseHandler<List<LessonUserFeedback>>(this){
            @Override
            public BaseResult<List<LessonUserFeedback>> getBaseResult(final String resultStr) {
                // The TypeReference keeps the generic list type, so fastjson builds
                // LessonUserFeedback objects rather than plain maps.
                return JSON.parseObject(resultStr, new TypeReference<BaseResult<List<LessonUserFeedback>>>(){});
            }

            @Override
            public void onSuccess(List<LessonUserFeedback> data, Header[] headers) {
                dataList.clear();
                dataList.addAll(data);
                mAdapter.notifyDataSetChanged();
                setStateFul();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The refresh indicator is closed here in the finish callback, not in onSuccess.
                finishRefresh(refreshLayout);
            }
        });
    }

    private void initGroup() {
        RequestParams params = new RequestParams();
        // The group list is keyed by the lesson id, not the item id.
        params.put("id", lessonItem.getLessonId());
        httpClient.get("/lesson/GetLessonGroupList", params, new HttpBaseHandler<List<LessonGroup>>(this){
            @Override
            public BaseResult<List<LessonGroup>> getBaseResult(String resultStr) {
                return JSON.parseObject(resultStr, new TypeReference<BaseResult<List<LessonGroup>>>(){});
            }

            @Override
            public void onSuccess(List<LessonGroup> data, Header[] headers) {
                lessonGroupList.clear();
                lessonGroupList.addAll(data);
                // Tabs are built only when there are two or more groups. With zero or one group,
                // groupId stays 0 and the strip is never made visible. For example, three groups
                // give three tabs, with the first selected and its id stored in groupId.
                if (lessonGroupList.size() > 1) {
                    for (int i = 0; i < lessonGroupList.size(); i++) {
                        final LessonGroup lessonGroup = lessonGroupList.get(i);
                        View groupView = inflater.inflate(R.layout.group_tab_item, null);
                        // The tag carries the group id, and the click handler reads it back from
                        // the clicked view.
                        groupView.setTag(lessonGroup.getGroupId());
                        TextView tvTag = (TextView) groupView.findViewById(R.id.tvTag);
                        tvTag.setText(lessonGroup.getGroupName());
                        if (i == 0) {
                            // Preselecting the first group means the first fetch is already
                            // filtered to it rather than covering all groups.
                            groupId = lessonGroup.getGroupId();
                            groupView.setSelected(true);
                        }
                        groupView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                groupId = (long) v.getTag();
                                // Every tab is deselected before the clicked one is selected, so
                                // exactly one tab shows as active.
                                for (int i = 0; i < llGroup.getChildCount(); i++) {
                                    llGroup.getChildAt(i).setSelected(false);
                                }
                                v.setSelected(true);
                                getData();
                            }
                        });
                        llGroup.addView(groupView);
                    }
                    hsvGroup.setVisibility(View.VISIBLE);
                }
                // This runs whether or not tabs were built, and it triggers the initial feedback
                // load.
                getData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removeActivity in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
        // Unregisters the receiver that initView registered.
        LessonSubGroupFeedbackListRefreshReceiver.unregister(this, refreshReceiver);
    }

    private void setStateFul() {
        // The empty view shows after any successful fetch that returns no rows, including when a
        // group is switched.
        if (dataList.size() == 0) {
            mLlStateful.showEmpty("暂无数据");
        } else {
            mLlStateful.showContent();
        }
    }

    /**
     * Opens the detail screen that matches the item type for the tapped feedback. Any type not
     * listed falls through the switch, and nothing opens.
     */
    public void toDetail(LessonUserFeedback lessonUserFeedback) {
        // Item type codes: 6 discussion, 7 picture, 8 questionnaire, 9 homework
        switch (lessonItem.getItemType()) {
            case LessonItemType.DISCUSS:
                LessonDiscussSubGroupDetailActivity.actionStart(this, lessonItem, lessonUserFeedback);
                break;
            case LessonItemType.HOMEWORK:
                LessonHomeworkSubGroupDetailActivity.actionStart(this, lessonItem, lessonUserFeedback);
                break;
            case LessonItemType.PICTURE:
                LessonPictureSubGroupDetailActivity.actionStart(this, lessonItem, lessonUserFeedback);
                break;
            case LessonItemType.QUESTION:
                LessonQuestionSubGroupDetailActivity.actionStart(this, lessonItem, lessonUserFeedback);
                break;
        }
    }
}
