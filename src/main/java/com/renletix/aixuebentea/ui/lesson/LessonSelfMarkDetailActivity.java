/*
 * Screen that lists students' feedback on one lesson item, split by self-marking state and
 * optionally filtered by lesson group. Startup runs a chain of requests: initGroup fetches the
 * groups and builds group tabs, then getCount fetches the totals for each state, and its success
 * rebuilds the three state tabs and calls getData to load the list for the current state.
 * Pull-to-refresh, the feedback-refresh broadcast and a group tap all restart at getCount, while
 * switching state tab calls getData only. The fields status and groupId are shared by both
 * requests and decide which rows the server returns.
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
import com.renletix.aixuebentea.adapter.lesson.LessonSelfMarkAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.LessonGroup;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonItemType;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedbackCount;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonFeedbackListRefreshReceiver;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.tabbar.TabControlView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonSelfMarkDetailActivity extends BaseTitleBarActivity {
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
    /**
     * Selected self-marking state, sent as selfMarkStatus; it is one of the tab values "2"
     * (marked), "1" (not marked) or "0" (not completed).
     */
    private String status = "2";
    private FragmentManager fm = getSupportFragmentManager();
    private LessonSelfMarkAdapter mAdapter;
    private List<LessonUserFeedback> dataList = new ArrayList<>();
    private LessonUserFeedbackCount lessonUserFeedbackCount;
    /**
     * Group filter. 0 means no filter, and the groupId parameter is then left out of both
     * requests.
     */
    private long groupId = 0;
    private List<LessonGroup> lessonGroupList = new ArrayList<>();
    private LayoutInflater inflater;
    private LessonFeedbackListRefreshReceiver refreshReceiver;

    /**
     * The item travels as a serializable extra, so LessonItem must stay Serializable for initView
     * to read it back.
     */
    public static void actionStart(Context context, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonSelfMarkDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_self_mark_detail;
    }


    @Override
    protected String getPageTitle() {
        return lessonItem.getName() + " - 自批情况";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        // A caller may preset the starting tab through this extra; when it is absent, the list
        // opens on the marked ("2") tab.
        status = intent.getStringExtra(ConstantsUtil.BUNDLE_LESSON_FEEDBACK_STATUS);
        if (status == null) {
            status = "2";
        }
        inflater = LayoutInflater.from(this);
        // The adapter shares dataList, so getData refills this same list instance instead of
        // replacing it.
        mAdapter = new LessonSelfMarkAdapter(this, dataList, lessonItem);
        listView.setAdapter(mAdapter);
        // A refresh broadcast triggers getCount, so the tab totals are fetched again together with
        // the list.
        refreshReceiver = LessonFeedbackListRefreshReceiver.register(this, new LessonFeedbackListRefreshReceiver.OnLessonFeedbackListRefreshListener() {
            @Override
            public void onRefresh() {
                getCount();
            }
        });
        initRefreshLayout();
        // Starts the request chain; the list is first loaded only after the groups and then the
        // counts have arrived.
        initGroup();
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCount();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // No paging parameter is sent and each getData replaces the whole list, so load-more is
        // switched off and onLoadMore stays empty.
        refreshLayout.setEnableLoadMore(false);
    }

    private void initTabControlView() {
        // The old listener is detached while the items are replaced and the selection is restored,
        // so any selection callback from this rebuild cannot start a second getData; the listener
        // is attached again afterwards.
        mTabControlView.setOnTabSelectionChangedListener(null);
        try {
            // The labels carry the counts, e.g. 12 marked, 3 unmarked and 5 not done give 已自批（12）,
            // 未自批（3）, 未完成（5）, each paired with the status value at the same position.
            mTabControlView.setItems(new String[]{"已自批（" + lessonUserFeedbackCount.getMarkCount() + "）",
                            "未自批（" + lessonUserFeedbackCount.getUnMarkCount() + "）",
                            "未完成（" + lessonUserFeedbackCount.getNotStudyCount() + "）"},
                    new String[]{"2", "1", "0"});
            // Reselects the tab matching the current status, so a recount keeps the user's chosen
            // state tab.
            mTabControlView.setSelection(status);
            getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTabControlView.setOnTabSelectionChangedListener(new TabControlView.OnTabSelectionChangedListener() {
            @Override
            public void newSelection(String label, String value) {
                // A tab change keeps the group filter and reloads only the list; the counts are
                // not fetched again.
                status = value;
                getData();
            }
        });
    }

    private void getCount() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        // The count request sends the same filter as getData, including the current status.
        params.put("selfMarkStatus", status);
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        httpClient.post("/lesson/GetSelfMarkDetailCount", params, new HttpBaseHandler<LessonUserFeedbackCount>(this) {
            @Override
            public BaseResult<LessonUserFeedbackCount> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonUserFeedbackCount>>() {
                });
            }

            @Override
            public void onSuccess(LessonUserFeedbackCount data, Header[] headers) {
                // The count is stored before initTabControlView reads it. The refresh spinner is
                // not stopped here but by getData's onFinish.
                lessonUserFeedbackCount = data;
                mAdapter.setShowImageMark(data.showImageMark());
                initTabControlView();
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                // On failure no list request follows, so the refresh is finished here rather than
                // by getData.
                finishRefresh(refreshLayout);
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("selfMarkStatus", status);
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        httpClient.post("/lesson/GetSelfMarkDetail", params, new HttpBaseHandler<List<LessonUserFeedback>>(LessonSelfMarkDetailActivity.this) {
            @Override
            public BaseResult<List<LessonUserFeedback>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<LessonUserFeedback>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonUserFeedback> data, Header[] headers) {
                // Clearing and refilling the shared list, then notifying, lets the adapter redraw
                // without being rebuilt.
                dataList.clear();
                dataList.addAll(data);
                mAdapter.notifyDataSetChanged();
                setStateFul();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }

    private void initGroup() {
        RequestParams params = new RequestParams();
        params.put("id", lessonItem.getLessonId());
        httpClient.get("/lesson/GetLessonGroupList", params, new HttpBaseHandler<List<LessonGroup>>(LessonSelfMarkDetailActivity.this) {
            @Override
            public BaseResult<List<LessonGroup>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<LessonGroup>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonGroup> data, Header[] headers) {
                lessonGroupList.clear();
                lessonGroupList.addAll(data);
                // Group tabs appear only when there are two or more groups. With one group or
                // none, the bar is hidden and groupId stays 0, so the requests are unfiltered.
                if (lessonGroupList != null && lessonGroupList.size() > 1) {
                    for (int i = 0; i < lessonGroupList.size(); i++) {
                        LessonGroup lessonGroup = lessonGroupList.get(i);
                        View view = inflater.inflate(R.layout.group_tab_item, null);
                        // The group id is kept as the view's tag, so the click handler can read it
                        // back without needing the list index.
                        view.setTag(lessonGroup.getGroupId());
                        TextView textView = (TextView) view.findViewById(R.id.tvTag);
                        textView.setText(lessonGroup.getGroupName());
                        // The first group is preselected and becomes the filter, e.g. groups A, B,
                        // C set groupId to A's id before getCount runs.
                        if (i == 0) {
                            groupId = lessonGroup.getGroupId();
                            view.setSelected(true);
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                groupId = (long) v.getTag();
                                // Every child is deselected before the tapped one is selected,
                                // which keeps exactly one group highlighted.
                                for (int i = 0; i < llGroup.getChildCount(); i++) {
                                    llGroup.getChildAt(i).setSelected(false);
                                }
                                v.setSelected(true);
                                // A group change fetches the counts again, and through them the
                                // list, for the current status.
                                getCount();
                            }
                        });
                        llGroup.addView(view);
                    }
                    hsvGroup.setVisibility(View.VISIBLE);
                } else {
                    hsvGroup.setVisibility(View.GONE);
                }
                // Runs whether or not group tabs were built, so the counts load once the filter is
                // settled.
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
        // Uses the receiver instance saved in initView, which is the one that was registered.
        LessonFeedbackListRefreshReceiver.unregister(this, refreshReceiver);
    }

    private void setStateFul() {
        // An empty result replaces the list with an empty state that reads 暂无数据 (no data).
        if (dataList.size() == 0) {
            mLlStateful.showEmpty("暂无数据");
        } else {
            mLlStateful.showContent();
        }
    }

    public void toDetail(LessonUserFeedback item) {
        // Only exam items open a detail screen; for other item types this does nothing. The flag
        // passed is true when the feedback's status is 1.
        if (lessonItem.getItemType() == LessonItemType.EXAM) {
            LessonExamMarkNewActivity.actionStart(this, lessonItem, item, item.getStatus() == 1);
        }
    }

    public void toImageMark(LessonUserFeedback item) {
        // Image marking is likewise opened only for exam items.
        if (lessonItem.getItemType() == LessonItemType.EXAM) {
            LessonExamImageMarkActivity.actionStart(this, lessonItem, item);
        }
    }

}
