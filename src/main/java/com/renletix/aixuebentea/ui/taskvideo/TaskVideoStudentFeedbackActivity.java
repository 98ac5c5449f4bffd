/*
 * Shows one student's pass details for one task video. actionStart puts the task and the student
 * into the intent, and initView reads them back, attaches an adapter over the shared itemList and
 * posts the request. A successful reply refills that same list in place, and the adapter is told
 * to redraw. getPageTitle reads taskVideoStudent, so it relies on initView having set it first.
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
import com.renletix.aixuebentea.adapter.taskvideo.TaskVideoStudentFeedbackAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.taskvideo.TaskVideo;
import com.renletix.aixuebentea.model.taskvideo.TaskVideoItem;
import com.renletix.aixuebentea.model.taskvideo.TaskVideoStudent;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskVideoStudentFeedbackActivity extends BaseTitleBarActivity {
    @Bind(R.id.listView)
    ListView listView;
    TaskVideoStudentFeedbackAdapter adapter;
    /**
     * The adapter keeps this exact list instance, so it is only ever cleared and refilled, never
     * reassigned.
     */
    List<TaskVideoItem> itemList = new ArrayList<>();
    TaskVideo taskVideo;
    TaskVideoStudent taskVideoStudent;

    /**
     * Both objects travel as Serializable extras, which is what initView reads them back as.
     */
    public static void actionStart(Context context, TaskVideo taskVideo, TaskVideoStudent taskVideoStudent) {
        Intent intent = new Intent(context, TaskVideoStudentFeedbackActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, taskVideo);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, taskVideoStudent);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return taskVideoStudent.getUserName() + " - 过关详细";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taskvideo_student_feedback;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        taskVideo = (TaskVideo) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        taskVideoStudent = (TaskVideoStudent) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_USER);
        adapter = new TaskVideoStudentFeedbackAdapter(mContext, itemList);
        listView.setAdapter(adapter);

        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The task's id and the student's user id together pick the rows the server returns.
        params.put("Id", taskVideo.getId());
        params.put("userId", taskVideoStudent.getUserId());
        httpClient.post("/taskvideo/StudentFeedback", params, new HttpBaseHandler<TaskVideo>(this) {
            @Override
            public BaseResult<TaskVideo> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<TaskVideo>>() {
                });
            }

            @Override
            public void onSuccess(TaskVideo taskVideo, Header[] headers) {
                itemList.clear();
                itemList.addAll(taskVideo.getItemList());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with removeActivity in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
