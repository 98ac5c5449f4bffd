/*
 * Shows one user's exam answers for a task. initView reads the TaskExamUser argument, attaches an
 * adapter to the list, then posts taskId and userId to /task/GetTaskExamAnswer. On success the
 * handler fills the name and correct-rate labels and replaces the list contents.
 */
package com.renletix.aixuebentea.ui.task.fregment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.task.TaskExamAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.model.task.TaskExamDetail;
import com.renletix.aixuebentea.model.task.TaskExamUser;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskExamFragment extends BaseFragment {
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvRightInfo)
    TextView tvRightInfo;
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    private TaskExamUser taskExamUser;
    /**
     * Created once and passed to the adapter. onSuccess clears and refills this same list, then
     * notifies the adapter.
     */
    private List<TaskExam> taskExamList = new ArrayList<>();
    private TaskExamAdapter taskExamAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_exam;
    }

    @Override
    protected void initView(Bundle state) {
        taskExamUser = (TaskExamUser) getArguments().getSerializable(ConstantsUtil.BUNDLE);
        // The adapter must exist before getData runs, since onSuccess calls notifyDataSetChanged
        // on it.
        initAdapter();
        // taskExamUser must be non-null here, because getData reads its task and user ids.
        getData();
    }

    private void initAdapter() {
        taskExamAdapter = new TaskExamAdapter(getContext(), taskExamList, false);
        listView.setAdapter(taskExamAdapter);
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("taskId", taskExamUser.getTaskId());
        requestParams.put("userId", taskExamUser.getUserId());
        AppHttpClient.getHttpClient(getContext()).post("/task/GetTaskExamAnswer", requestParams, new HttpBaseHandler<TaskExamDetail>(getContext()) {
            @Override
            public BaseResult<TaskExamDetail> getBaseResult(String content) {
                // The TypeReference keeps the generic type, so fastjson can parse the payload as
                // BaseResult of TaskExamDetail.
                return JSON.parseObject(content, new TypeReference<BaseResult<TaskExamDetail>>() {
                });
            }

            @Override
            public void onSuccess(TaskExamDetail result, Header[] headers) {
                tvName.setText(taskExamUser.getUserName());
                // With a rate of 0.8 and 8 of 10 answers right, the label reads 正确率：0.8(8/10).
                tvRightInfo.setText("正确率：" + result.getRightRate() + "(" + result.getRightCount() + "/" + result.getTotalCount() + ")");
                taskExamList.clear();
                taskExamList.addAll(result.getExamAnswerList());
                taskExamAdapter.notifyDataSetChanged();
            }
        });
    }
}
