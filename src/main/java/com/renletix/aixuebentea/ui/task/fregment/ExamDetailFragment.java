/*
 * Shows one exam and its numbered items, both taken from the fragment's arguments Bundle. initView
 * reads the exam and the item list. It renders the exam's HTML in the WebView after substituting
 * the resource root URL, then appends one item view per list entry to llExamItem.
 */
package com.renletix.aixuebentea.ui.task.fregment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.model.task.TaskExamItem;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.ui.widget.taskexam.ExamItemDetailView;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import java.util.List;

public class ExamDetailFragment extends BaseFragment {
    @Bind(R.id.content)
    WebView content;
    @Bind(R.id.llExamItem)
    LinearLayout llExamItem;
    private TaskExam taskExam;
    private List<TaskExamItem> taskExamItemList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exam_detail;
    }

    @Override
    protected void initView(Bundle state) {
        // Both arguments are optional. A missing exam leaves the WebView empty, and a missing or
        // empty list adds no item views.
        taskExam = (TaskExam) getArguments().getSerializable(ConstantsUtil.BUNDLE);
        taskExamItemList = (List<TaskExamItem>) getArguments().getSerializable(ConstantsUtil.BUNDLE_TASK_EXAM_ITEM);
        if (taskExam != null) {
            content.getSettings().setJavaScriptEnabled(true);
            content.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // Each {SERVER_PATH} placeholder in the stored HTML is replaced with the resource root
            // URL, so embedded resources point at the server.
            content.loadDataWithBaseURL(null, taskExam.getExamContent().replace("{SERVER_PATH}", AppHttpClient.getResourceRootUrl()), "text/html", "UTF-8", null);
        }
        if (taskExamItemList != null && taskExamItemList.size() > 0) {
            for (int i = 0; i < taskExamItemList.size(); i++) {
                // Items are numbered from 1, so the entry at i = 0 is shown as item 1 and the
                // entry at i = 2 as item 3.
                ExamItemDetailView examItemDetailView = new ExamItemDetailView(getContext(), taskExamItemList.get(i), i + 1);
                llExamItem.addView(examItemDetailView);
            }
        }
    }
}
