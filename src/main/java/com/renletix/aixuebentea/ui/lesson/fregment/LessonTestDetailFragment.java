/*
 * Shows one student's answers to the test attached to a lesson item, together with the accuracy.
 * initView reads the lesson item and the student from the arguments, attaches an adapter over
 * taskExamList and calls getData. getData posts the student and item ids; on success it replaces
 * the list contents and fills the accuracy label.
 */
package com.renletix.aixuebentea.ui.lesson.fregment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.lesson.LessonTestCompareAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.model.task.TaskExamDetail;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonTestDetailFragment extends BaseFragment {
    @Bind(R.id.userName)
    TextView userName;
    @Bind(R.id.tvRightInfo)
    TextView tvRightInfo;
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    /**
     * Backing list shared with lessonTestAdapter. It is only changed in place, so the adapter
     * keeps seeing the same list.
     */
    private List<TaskExam> taskExamList = new ArrayList<>();
    private LessonTestCompareAdapter lessonTestAdapter;
    private LessonItem lessonItem;
    private LessonUserFeedback lessonUserFeedback;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_test_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lessonItem = (LessonItem) getArguments().getSerializable(ConstantsUtil.BUNDLE);
        lessonUserFeedback = (LessonUserFeedback) getArguments().getSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK);
        userName.setText(lessonUserFeedback.getUserName());
        // The adapter is attached before getData so the success handler only has to notify it.
        lessonTestAdapter = new LessonTestCompareAdapter(this.getActivity(), taskExamList);
        listView.setAdapter(lessonTestAdapter);
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("userId", lessonUserFeedback.getUserId());
        params.put("lessonItemId", lessonItem.getId());
        AppHttpClient.getHttpClient(this.getActivity()).post("/lesson/GetLessonTestAnswer", params, new HttpBaseHandler<TaskExamDetail>(this.getActivity()) {
            @Override
            public BaseResult<TaskExamDetail> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<TaskExamDetail>>() {
                });
            }

            @Override
            public void onSuccess(TaskExamDetail taskExamDetail, Header[] headers) {
                // Clearing first makes a repeated reply replace the rows instead of duplicating
                // them.
                taskExamList.clear();
                taskExamList.addAll(taskExamDetail.getExamAnswerList());
                lessonTestAdapter.notifyDataSetChanged();
                // The label joins a fixed prefix, the rate as returned, and right over total in
                // parentheses. For example, 8 right out of 10 ends in (8/10).
                tvRightInfo.setText("正确率：" + taskExamDetail.getRightRate() + "(" + taskExamDetail.getRightCount() + "/" + taskExamDetail.getTotalCount() + ")");
            }


        });
    }
}
