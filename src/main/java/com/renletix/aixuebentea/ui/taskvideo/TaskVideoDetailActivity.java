/*
 * Shows one video task's details and its item list. `actionStart` passes a serialized `TaskVideo`.
 * `initView` reads it, attaches an adapter over `itemList`, and calls `getData`. `getData` posts
 * `/taskvideo/Detail` with the task's id; on success the response replaces the passed record, and
 * `setDetail` fills the views and appends the items. The server response, not the passed object,
 * supplies what is shown.
 */
package com.renletix.aixuebentea.ui.taskvideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.taskvideo.TaskVideoItemAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.taskvideo.TaskVideo;
import com.renletix.aixuebentea.model.taskvideo.TaskVideoItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskVideoDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.stvGrade)
    SuperTextView stvGrade;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.stvFolder)
    SuperTextView stvFolder;
    @Bind(R.id.stvDesc)
    SuperTextView stvDesc;
    @Bind(R.id.tvDesc)
    TextView tvDesc;
    @Bind(R.id.listView)
    ListView listView;
    /**
     * Holds the record passed by `actionStart` until the Detail response replaces it.
     */
    private TaskVideo taskVideo;
    TaskVideoItemAdapter adapter;
    /**
     * Shared with the adapter, so changes to this list show up after `notifyDataSetChanged`.
     */
    List<TaskVideoItem> itemList = new ArrayList();
    public static void actionStart(Context context, TaskVideo taskVideo) {
        Intent intent = new Intent(context, TaskVideoDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, taskVideo);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_taskvideo_detail;
    }

    @Override
    protected String getPageTitle() {
        return taskVideo.getName();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        taskVideo = (TaskVideo) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // The adapter keeps a reference to `itemList`, which is empty until `setDetail` fills it.
        adapter = new TaskVideoItemAdapter(mContext, itemList, false);
        listView.setAdapter(adapter);
        getData();
    }

    private void setDetail(){
        tvName.setText(taskVideo.getName());
        // Together, marquee ellipsizing, single-line mode, selection and focusability make a long
        // name scroll instead of being cut off.
        tvName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvName.setSingleLine(true);
        tvName.setSelected(true);
        tvName.setFocusable(true);
        tvName.setFocusableInTouchMode(true);
        stvGrade.setRightString(taskVideo.getGradeName());
        stvSubject.setRightString(taskVideo.getSubjectName());
        stvFolder.setRightString(taskVideo.getFolderName());
        tvDesc.setText(taskVideo.getDescribe());
        // Appends to the list. This runs only once here, because `getData` is called only from
        // `initView`.
        itemList.addAll(taskVideo.getItemList());
        adapter.notifyDataSetChanged();
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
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

    private void getData(){
        RequestParams params = new RequestParams();
        // Uses the id of the record from the launch intent, so that extra must be present before
        // `getData` runs.
        params.put("id", taskVideo.getId());
        httpClient.post("/taskvideo/Detail", params, new HttpBaseHandler<TaskVideo>(mContext) {
            @Override
            public BaseResult<TaskVideo> getBaseResult(String string) {
                return JSON.parseObject(string, new TypeReference<BaseResult<TaskVideo>>(){});
            }

            @Override
            public void onSuccess(TaskVideo entity, Header[] headers) {
                // The base handler's `onSuccess` runs before the record is replaced and the views
                // are filled.
                super.onSuccess(entity, headers);
                taskVideo = entity;
                setDetail();
            }
        });
    }
}
