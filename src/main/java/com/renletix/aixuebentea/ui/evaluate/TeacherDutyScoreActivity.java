/*
 * Lets the user enter a score for each evaluation item of one teacher on one day, then submit
 * them. actionStart carries the TeacherDuty and the date string, and initView reads them back.
 * initView also wires the adapter to teacherScoreItemList and calls getData, which posts teacherid
 * and scoreDate to /teacherscore/Score to fill that list. save checks each entered value against
 * its item's maximum. If all pass, it posts the items as indexed ItemId and Score pairs to
 * /teacherscore/SaveScore and closes the screen on success.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.renletix.aixuebentea.adapter.evaluate.TeacherDutyScoreAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.evaluate.TeacherDuty;
import com.renletix.aixuebentea.model.evaluate.TeacherScoreItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TeacherDutyScoreActivity extends BaseTitleBarActivity {
    /**
     * scoreDate is the yyyy-MM-dd text the list screen was showing. It is stored under the literal
     * key ScoreDate, so initView must read it with exactly that spelling.
     */
    public static void actionStart(Context mContext, TeacherDuty teacherDuty, String scoreDate) {
        Intent intent = new Intent(mContext, TeacherDutyScoreActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, teacherDuty);
        intent.putExtra("ScoreDate", scoreDate);
        mContext.startActivity(intent);
    }

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    private TeacherDuty teacherDuty;
    private String scoreDate;
    /**
     * Shared with the adapter. save reads each entered score from these same objects, so values
     * typed into the list count only once they are stored back into the items.
     */
    private List<TeacherScoreItem> teacherScoreItemList = new ArrayList<TeacherScoreItem>();
    private TeacherDutyScoreAdapter mAdapter;

    @Override
    protected String getPageTitle() {
        return teacherDuty.getTeacherName() + " - 量化评价";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_duty_score;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        teacherDuty = (TeacherDuty) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        scoreDate = getIntent().getStringExtra("ScoreDate");
        initRefreshLayout();
        // Items are loaded once here and not again in onResume, so leaving and returning to this
        // screen does not wipe scores already typed.
        getData();
    }

    private void initRefreshLayout() {
        //初始化列表和适配器
        mAdapter = new TeacherDutyScoreAdapter(TeacherDutyScoreActivity.this, teacherScoreItemList);
        listview.setAdapter(mAdapter);
        //设置刷新监听器
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                finishRefresh(TeacherDutyScoreActivity.this.refreshLayout);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                finishRefresh(TeacherDutyScoreActivity.this.refreshLayout);
            }
        });
        //设置刷新行为
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        // Loading, like refreshing, blocks touches on the list while the indicator is running.
        refreshLayout.setDisableContentWhenLoading(true);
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
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("teacherid", teacherDuty.getTeacherId());
        params.put("scoreDate", scoreDate);
        httpClient.post("/teacherscore/Score", params, new HttpBaseHandler<List<TeacherScoreItem>>(TeacherDutyScoreActivity.this) {

            @Override
            public BaseResult<List<TeacherScoreItem>> getBaseResult(String responseString) {
                // The response body is parsed as a BaseResult whose data is a list of items, and
                // that list is passed on to onSuccess.
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<TeacherScoreItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<TeacherScoreItem> teacherScoreItems, Header[] headers) {
                // Clearing and refilling in place keeps the adapter bound to the same list. An
                // empty response shows the stateful layout's empty view.
                teacherScoreItemList.clear();
                teacherScoreItemList.addAll(teacherScoreItems);
                mAdapter.notifyDataSetChanged();
                if (teacherScoreItemList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Placed in onFinish rather than onSuccess, so stopping the refresh indicator does
                // not depend on a list being delivered.
                finishRefresh(TeacherDutyScoreActivity.this.refreshLayout);
            }
        });
    }

    /**
     * The loop checks every item before either flag is tested. A missing value is therefore
     * reported ahead of an over-limit one. For example, with item maxima 10 and 5, the entries "8"
     * and "" stop at the fill-in toast, while "8" and "6" pass that check but fail because 6 > 5.
     * With an empty list, both flags stay true.
     */
    private void save() {
        boolean isAllFill = true;
        boolean passScore = true;
        for (TeacherScoreItem item : teacherScoreItemList) {
            if (StringUtil.isEmpty(item.getTeacherScore())) {
                isAllFill = false;
            } else {
                if (Integer.parseInt(item.getTeacherScore()) > item.getScore()) {
                    passScore = false;
                }
            }
        }
        if (!isAllFill) {
            CommonUtils.showToast("请填写全部项分值");
            return;
        }
        if (!passScore) {
            CommonUtils.showToast("填分值不能超过项目分值");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("teacherid", teacherDuty.getTeacherId());
        params.put("scoreDate", scoreDate);
        // The index builds parallel arrays for the server. The item at position 0 sends ItemId[0]
        // and Score[0], and so on in list order. Each score is sent as the text that was entered.
        int i = 0;
        for (TeacherScoreItem item : teacherScoreItemList) {
            params.put("ItemId[" + i + "]", item.getId());
            params.put("Score[" + i + "]", item.getTeacherScore());
            i++;
        }
        httpClient.post("/teacherscore/SaveScore", params, new HttpBaseHandler<Integer>(TeacherDutyScoreActivity.this) {

            @Override
            public BaseResult<Integer> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<Integer>>() {
                });
            }

            @Override
            public void onSuccess(Integer result, Header[] headers) {
                super.onSuccess(result, headers);
                CommonUtils.showToast("保存成功");
                // Closing here returns to TeacherDutyListActivity, whose onResume fetches its list
                // again.
                finish();
            }
        });
    }
}
