/*
 * Shows per-stage results for one task video passed in through the launching intent. initView
 * reads the video, wires an adapter to the shared itemList and posts a feedback request. The
 * response replaces the contents of itemList, and the adapter is then told to redraw.
 */
package com.renletix.aixuebentea.ui.taskvideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.taskvideo.TaskVideoFeedbackAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.taskvideo.TaskVideo;
import com.renletix.aixuebentea.model.taskvideo.TaskVideoItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskVideoFeedbackActivity extends BaseTitleBarActivity {
    @Bind(R.id.listView)
    ListView listView;

    TaskVideo taskVideo;
    List<TaskVideoItem> itemList = new ArrayList<>();
    TaskVideoFeedbackAdapter adapter;

    /**
     * Stores the task video as a serializable extra under ConstantsUtil.BUNDLE, the same key
     * initView reads it back from.
     */
    public static void actionStart(Context context, TaskVideo taskVideo)
    {
        Intent intent = new Intent(context, TaskVideoFeedbackActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, taskVideo);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Dereferences taskVideo, so it needs initView to have read the intent extra first.
        return taskVideo.getName() + " - 闯关情况";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taskvideo_feedback;
    }



    @Override
    protected void initView(Bundle savedInstanceState) {
        taskVideo = (TaskVideo) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // The adapter keeps this itemList instance, so later updates must change its contents
        // rather than assign a new list.
        adapter = new TaskVideoFeedbackAdapter(mContext, itemList, taskVideo.getGradeCode());
        listView.setAdapter(adapter);
        // The list stays empty until this request succeeds.
        getData();
    }

    private void getData()
    {
        RequestParams params = new RequestParams();
        params.put("Id", taskVideo.getId());
        httpClient.post("/taskvideo/Feedback", params, new HttpBaseHandler<TaskVideo>(this) {
            @Override
            public BaseResult<TaskVideo> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<TaskVideo>>() {});
            }

            @Override
            public void onSuccess(TaskVideo result, Header[] headers) {
                // Clearing first means each response replaces the earlier rows rather than
                // appending to them.
                itemList.clear();
                itemList.addAll(result.getItemList());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with the base class on every resume; onDestroy removes it again.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
