/*
 * Shows the feedback one user submitted for one audio task. actionStart passes both objects as
 * serializable intent extras. initView reads them before the first fetch, and getPageTitle uses
 * them to build the title. Each fetch replaces the whole feedbackList that the adapter shares.
 * Because of that, pull-to-refresh simply reloads, and load-more is switched off.
 */
package com.renletix.aixuebentea.ui.audiotask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.audiotask.AudioTaskUserFeedbackListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.audiotask.AudioTask;
import com.renletix.aixuebentea.model.audiotask.AudioTaskFeedback;
import com.renletix.aixuebentea.model.audiotask.AudioTaskUser;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class AudioTaskUserFeedbackActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    private AudioTaskUserFeedbackListAdapter mAdapter;
    private List<AudioTaskFeedback> feedbackList = new ArrayList<>();
    private AudioTask audioTask;
    private AudioTaskUser audioTaskUser;


    /**
     * The extras keys here must match those read back in initView.
     */
    public static void actionStart(Context context, AudioTask audioTask, AudioTaskUser audioTaskUser) {
        Intent intent = new Intent(context, AudioTaskUserFeedbackActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, audioTask);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, audioTaskUser);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Dereferences both objects, so audioTask and audioTaskUser must already be read from the
        // intent when this is called.
        return audioTask.getTitle() + "-" + audioTaskUser.getUserName() + " - " + getString(R.string.audio_task_feedback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_task_user_feedback;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extras are read before getData, which needs the task id and user id.
        audioTask = (AudioTask) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        audioTaskUser = (AudioTaskUser) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_USER);
        initRefreshLayout();
        // The first load is made directly, without waiting for a pull.
        getData();
    }

    private void initRefreshLayout() {
        mAdapter = new AudioTaskUserFeedbackListAdapter(this, feedbackList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout1) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout1) {
                // There is no paging, so refresh and load-more both refetch the full list.
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Load-more is turned off because each response already holds the complete list.
        refreshLayout.setEnableLoadMore(false);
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
        // The task id and user id together select whose feedback is returned.
        params.put("audioTaskId", audioTask.getId());
        params.put("userId", audioTaskUser.getUserId());
        httpClient.post("/audioTask/GetStudentFeedbackList", params, new HttpBaseHandler<List<AudioTaskFeedback>>(this) {
            @Override
            public BaseResult<List<AudioTaskFeedback>> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<List<AudioTaskFeedback>>>() {
                });
            }

            @Override
            public void onSuccess(List<AudioTaskFeedback> result, Header[] headers) {
                // Clear followed by addAll replaces the rows in place, keeping the list instance
                // the adapter holds.
                feedbackList.clear();
                feedbackList.addAll(result);
                mAdapter.notifyDataSetChanged();
                if (feedbackList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the refresh indicator after the request ends.
                finishRefresh(refreshLayout);
            }
        });
    }
}
