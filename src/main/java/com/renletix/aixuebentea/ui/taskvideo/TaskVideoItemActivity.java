/*
 * Edits the stages of one task video. initView loads the video's detail and shows its items. The
 * add button opens course selection, and the chosen courses come back through onActivityResult.
 * setCourse posts them as new items numbered after the current ones, and on success the detail is
 * reloaded and a refresh broadcast is sent. itemList is shared with the adapter and refreshed in
 * place.
 */
package com.renletix.aixuebentea.ui.taskvideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.taskvideo.TaskVideoItemAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.model.taskvideo.TaskVideo;
import com.renletix.aixuebentea.model.taskvideo.TaskVideoItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.task.SelectCourseActivity;
import com.renletix.aixuebentea.ui.taskvideo.receiver.TaskVideoRefreshReceiver;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskVideoItemActivity extends BaseTitleBarActivity {
    @Bind(R.id.listView)
    ListView listView;

    private TaskVideo taskVideo;
    List<TaskVideoItem> itemList = new ArrayList<>();
    /**
     * Request code passed to course selection and matched again in onActivityResult.
     */
    private final int REQ_COURSE = 1;
    /**
     * Replaced by the list returned from course selection; setCourse reads it.
     */
    private List<Course> selectCourseList = new ArrayList<>();
    private List<Course> tempList = new ArrayList<>();
    TaskVideoItemAdapter adapter;

    public static void actionStart(Context context, TaskVideo taskVideo)
    {
        Intent intent = new Intent(context, TaskVideoItemActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, taskVideo);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Dereferences taskVideo, so it needs initView to have read the intent extra first.
        return taskVideo.getName() + " - 编辑闯关";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taskvideo_item;
    }



    @Override
    protected void initView(Bundle savedInstanceState) {
        taskVideo = (TaskVideo) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // The list starts empty; getData fills it.
        adapter = new TaskVideoItemAdapter(mContext, itemList, true);
        listView.setAdapter(adapter);
        getData();
    }

    @OnClick({R.id.tvAdd})
    public void onClick(View view)
    {
        if(view.getId() == R.id.tvAdd)
        {
            // Starts course selection tagged REQ_COURSE; the reply arrives in onActivityResult.
            SelectCourseActivity.actionStartForResult(this, tempList, false, REQ_COURSE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled selections are ignored, so nothing is posted.
        if(resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case REQ_COURSE:
                    // Read under the same BUNDLE key used elsewhere; setCourse skips posting when
                    // it comes back null.
                    selectCourseList = (List<Course>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    setCourse();
                    break;
            }
        }
    }

    private void setCourse()
    {
        if(selectCourseList != null)
        {
            // new items are numbered after the existing ones
            int orderNumber = itemList.size();
            // index numbers the bracketed keys from 0, so each course's id, name, type and order
            // share one position, as in CourseId[0] and OrderNumber[0].
            int index = 0;
            RequestParams params = new RequestParams();
            params.put("TaskId", taskVideo.getId());
            // An empty selection still posts a request carrying only TaskId.
            for(Course course : selectCourseList)
            {
                orderNumber++;
                params.put("CourseId[" + index + "]", course.getId());
                params.put("CourseName[" + index + "]", course.getName());
                params.put("CourseType[" + index + "]", course.getCourseType());
                params.put("OrderNumber[" + index + "]", orderNumber);
                index++;
            }
            httpClient.post("/taskvideo/SaveItem", params, new HttpBaseHandler<String>(mContext) {
                @Override
                public BaseResult<String> getBaseResult(String json) {
                    return JSON.parseObject(json, new TypeReference<BaseResult<String>>() {});
                }

                @Override
                public void onSuccess(String result, Header[] headers) {
                    super.onSuccess(result, headers);
                    // Reloading from the server picks up the saved items rather than adding them
                    // locally, and the broadcast lets listeners of TaskVideoRefreshReceiver
                    // refresh as well.
                    getData();
                    TaskVideoRefreshReceiver.sendBroadcast(mContext, false);
                }
            });
        }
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

    private void getData()
    {
        RequestParams params = new RequestParams();
        // This is the task video's id, the same value sent as TaskId when saving.
        params.put("id", taskVideo.getId());
        httpClient.post("/taskvideo/Detail", params, new HttpBaseHandler<TaskVideo>(mContext) {
            @Override
            public BaseResult<TaskVideo> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<TaskVideo>>() {});
            }

            @Override
            public void onSuccess(TaskVideo result, Header[] headers) {
                super.onSuccess(result, headers);
                // Clearing and refilling the adapter's own list replaces the shown items with the
                // server's current set.
                itemList.clear();
                itemList.addAll(result.getItemList());
                adapter.notifyDataSetChanged();
            }
        });
    }
}
