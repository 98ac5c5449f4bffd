/*
 * Lets the user enter scores for one offline exam, passed in the Intent together with its position
 * in the exam list. initView reads both extras, sets up the title bar and the list, and then loads
 * the group tabs. Group loading always ends by calling getData, so scores are fetched only after
 * groupId has been chosen. A tab click changes groupId and reloads the scores. save posts every
 * loaded row as indexed fields, and on success it broadcasts the returned student count for the
 * stored position and then closes the screen.
 */
package com.renletix.aixuebentea.ui.offlineexam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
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
import com.renletix.aixuebentea.adapter.offlineexam.OfflineExamScoreAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.offlineexam.OfflineExam;
import com.renletix.aixuebentea.model.offlineexam.OfflineExamScore;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.offlineexam.receiver.OfflineExamRefreshReceiver;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class OfflineExamScoreActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    /**
     * Required: initTitleBar, getData and save all read it, so callers must pass an exam through
     * actionStart.
     */
    private OfflineExam exam;
    /**
     * Set to -1 when the extra is missing. In that case save skips the count broadcast.
     */
    private int position;
    private OfflineExamScoreAdapter mAdapter;
    /**
     * An empty value means no group is selected, and getData then sends only the exam id.
     */
    private String groupId = "";
    TabView tabView;
    private LayoutInflater inflater;
    int count = 0;
    private List<OfflineExamScore> offlineExamScoreList = new ArrayList<>();

    /**
     * Packs the exam and its list position into the Intent that initView reads back.
     */
    public static void actionStart(Context mContext, OfflineExam offlineExam, int position) {
        Intent intent = new Intent(mContext, OfflineExamScoreActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, offlineExam);
        intent.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offlineexam_score;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        exam = (OfflineExam) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        position = getIntent().getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
        inflater = LayoutInflater.from(this);
        // Order matters here: the title needs exam, and initGroup runs last because its reply
        // calls getData, which needs the adapter created in initRefreshLayout.
        initTitleBar();
        initRefreshLayout();
        initGroup();
    }

    protected void initTitleBar() {
        mTitleBar.removeAllActions();
        // For an exam named "Midterm" the title reads "Midterm - 成绩录入".
        mTitleBar.setTitle(exam.getName() + " - " + "成绩录入");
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

    private void initRefreshLayout() {
        mAdapter = new OfflineExamScoreAdapter(this, offlineExamScoreList);
        listview.setAdapter(mAdapter);

        // Pulling or loading more only stops the indicator and fetches nothing. Scores are
        // reloaded only through group loading or a tab click, and no automatic refresh is started.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                finishRefresh(OfflineExamScoreActivity.this.refreshLayout);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                finishRefresh(OfflineExamScoreActivity.this.refreshLayout);
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);//是否下拉Header的时候向下平移列表或者内容
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候阻止内容的操作
        refreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
    }

    private void initGroup() {
        RequestParams params = new RequestParams();
        httpClient.get("/offlineexam/GetGroupList", params, new HttpBaseHandler<List<SelectListItem>>(this) {
            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<SelectListItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<SelectListItem> entity, Header[] headers) {
                // With no groups, the tab row is hidden and groupId stays empty, so scores are
                // requested for the exam without a group filter.
                if (entity == null || entity.size() == 0) {
                    llGroup.setVisibility(View.GONE);
                } else {
                    // The first group is preselected, and its value is passed to TabView as the
                    // selected tab.
                    groupId = entity.get(0).getValue();
                    tabView = new TabView(mContext, entity, String.valueOf(groupId), true, new TabView.ITabClickListener() {

                        @Override
                        public void onClick(SelectListItem item) {
                            groupId = item.getValue();
                            getData();
                        }
                    });
                    llGroup.addView(tabView);
                    llGroup.setVisibility(View.VISIBLE);
                }
                // Called in both branches, so the initial score load happens whether or not groups
                // exist.
                getData();
            }
        });
    }

    @OnClick({R.id.llSave})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llSave:
                save();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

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
     * Fetches the full score list for the current exam and group in one request, with no paging.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", exam.getId());
        if (StringUtil.isNotEmpty(groupId)) {
            params.put("groupId", groupId);
        }
        httpClient.post("/offlineexam/GetGroupUserScore", params, new HttpBaseHandler<List<OfflineExamScore>>(this) {
            @Override
            public BaseResult<List<OfflineExamScore>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<OfflineExamScore>>>() {
                });
            }

            @Override
            public void onSuccess(List<OfflineExamScore> entity, Header[] headers) {
                // Each reply replaces the whole list, so switching tabs shows only the selected
                // group's rows.
                offlineExamScoreList.clear();
                offlineExamScoreList.addAll(entity);
                mAdapter.notifyDataSetChanged();

                if (offlineExamScoreList.size() == 0) {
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

    private void save() {
        RequestParams params = new RequestParams();
        params.put("examId", exam.getId());
        // Rows are sent as indexed arrays in list order. Example: two rows produce UserId[0],
        // Score[0], Ranking[0], then UserId[1], Score[1], Ranking[1], plus examId.
        int i = 0;
        for (OfflineExamScore member : offlineExamScoreList) {
            params.put("UserId[" + i + "]", member.getUserId());
            params.put("Score[" + i + "]", member.getScoreStr());
            params.put("Ranking[" + i + "]", member.getRanking());
            i++;
        }
        httpClient.post("/offlineexam/SaveScore", params, new HttpBaseHandler<Integer>(this) {
            @Override
            public BaseResult<Integer> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<Integer>>() {
                });
            }

            // The returned integer is forwarded as the exam's student count, and the broadcast is
            // sent only when a valid list position was passed in.
            @Override
            public void onSuccess(Integer studentCount, Header[] headers) {
                super.onSuccess(studentCount, headers);
                CommonUtils.showToast("保存成功");
                if (position != -1) {
                    OfflineExamRefreshReceiver.sendBroadcastUpdate(OfflineExamScoreActivity.this, position, studentCount);
                }
                // The screen closes only after a successful save. If the request fails, it stays
                // open with the entered rows.
                finish();
            }
        });
    }
}
