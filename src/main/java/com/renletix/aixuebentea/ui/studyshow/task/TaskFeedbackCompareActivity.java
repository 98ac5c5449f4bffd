/*
 * Shows two to four feedback entries side by side, each in a TaskFeedbackFragment inside one frame
 * of the shared comparison layout. actionStart places the task and the feedback list in the intent
 * as serializable extras. initView restores both and calls initFragment, which gives each frame
 * its entry through the fragment's arguments. Frames one and two are always filled; frames three
 * and four depend on the list length. The title joins the task name with the feedback string
 * resource.
 */
package com.renletix.aixuebentea.ui.studyshow.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.task.TaskFeedback;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.task.fregment.TaskFeedbackFragment;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskFeedbackCompareActivity extends BaseTitleBarActivity {
    private Task task;
    private List<TaskFeedback> taskFeedbackList = new ArrayList<>();
    /**
     * All fragment transactions below go through this support manager, with a separate transaction
     * for each frame.
     */
    private FragmentManager fm = getSupportFragmentManager();

    public static void actionStart(Context context, Task task, List<TaskFeedback> taskFeedbackList){
        Intent intent = new Intent(context, TaskFeedbackCompareActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        // The list is sent as a serializable extra, so the caller must pass a List implementation
        // that is serializable.
        intent.putExtra(ConstantsUtil.BUNDLE_TASK_FEEDBACK, (Serializable) taskFeedbackList);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return task.getName() + " - " + getString(R.string.feedback_info);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        this.task = (Task) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        // This is an unchecked cast, so it relies on actionStart having stored a list of
        // TaskFeedback under BUNDLE_TASK_FEEDBACK.
        this.taskFeedbackList = (List<TaskFeedback>) intent.getSerializableExtra(ConstantsUtil.BUNDLE_TASK_FEEDBACK);
        initFragment();
    }

    private void initFragment(){
        FragmentTransaction transaction1 = fm.beginTransaction();
        Bundle bundle1 = new Bundle();
        // Entries 0 and 1 are read without a size check, so callers must pass at least two
        // entries.
        bundle1.putSerializable(ConstantsUtil.BUNDLE, taskFeedbackList.get(0));
        TaskFeedbackFragment taskFeedbackFragment1 = new TaskFeedbackFragment();
        taskFeedbackFragment1.setArguments(bundle1);
        // replace keeps a single fragment in each frame.
        transaction1.replace(R.id.frame1, taskFeedbackFragment1);
        transaction1.commitAllowingStateLoss();

        FragmentTransaction transaction2 = fm.beginTransaction();
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable(ConstantsUtil.BUNDLE, taskFeedbackList.get(1));
        TaskFeedbackFragment taskFeedbackFragment2 = new TaskFeedbackFragment();
        taskFeedbackFragment2.setArguments(bundle2);
        transaction2.replace(R.id.frame2, taskFeedbackFragment2);
        transaction2.commitAllowingStateLoss();

        // With three entries only frame3 is added; with four, frame4 is added as well. Entries
        // past index 3 are not displayed.
        if(taskFeedbackList.size() > 2) {
            FragmentTransaction transaction3 = fm.beginTransaction();
            Bundle bundle3 = new Bundle();
            bundle3.putSerializable(ConstantsUtil.BUNDLE, taskFeedbackList.get(2));
            TaskFeedbackFragment taskFeedbackFragment3 = new TaskFeedbackFragment();
            taskFeedbackFragment3.setArguments(bundle3);
            transaction3.replace(R.id.frame3, taskFeedbackFragment3);
            transaction3.commitAllowingStateLoss();
        }

        if(taskFeedbackList.size() > 3) {
            FragmentTransaction transaction4 = fm.beginTransaction();
            Bundle bundle4 = new Bundle();
            bundle4.putSerializable(ConstantsUtil.BUNDLE, taskFeedbackList.get(3));
            TaskFeedbackFragment taskFeedbackFragment4 = new TaskFeedbackFragment();
            taskFeedbackFragment4.setArguments(bundle4);
            transaction4.replace(R.id.frame4, taskFeedbackFragment4);
            transaction4.commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_question_compare;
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
}
