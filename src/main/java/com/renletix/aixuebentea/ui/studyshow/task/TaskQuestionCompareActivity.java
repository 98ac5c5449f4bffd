/*
 * Shows two to four task questions side by side for comparison, each in its own
 * TaskQuestionFragment. actionStart passes the task and the question list as serializable extras.
 * initView reads them back, and initFragment places question i in frame i+1. The page title
 * combines the task name with a fixed string resource.
 */
package com.renletix.aixuebentea.ui.studyshow.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.task.TaskQuestion;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.task.fregment.TaskQuestionFragment;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskQuestionCompareActivity extends BaseTitleBarActivity {
    private Task task;
    private List<TaskQuestion> taskQuestionList = new ArrayList<>();
    /**
     * Obtained when the field is initialised and used only by initFragment.
     */
    private FragmentManager fm = getSupportFragmentManager();

    /**
     * The list is cast to Serializable, so the caller must pass a List implementation that is
     * serializable, such as ArrayList.
     */
    public static void actionStart(Context context, Task task, List<TaskQuestion> taskQuestionList) {
        Intent intent = new Intent(context, TaskQuestionCompareActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        intent.putExtra(ConstantsUtil.BUNDLE_TASK_QUESTION, (Serializable) taskQuestionList);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_question_compare;
    }

    /**
     * Reads task, so the title depends on initView having loaded the extra before it is requested.
     */
    @Override
    protected String getPageTitle() {
        return task.getName() + " - " + getString(R.string.reply_question);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Both extras come back as the objects written in actionStart. The unchecked cast relies
        // on the list extra holding TaskQuestion elements.
        task = (Task) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        taskQuestionList = (List<TaskQuestion>) intent.getSerializableExtra(ConstantsUtil.BUNDLE_TASK_QUESTION);

        initFragment();
    }

    /**
     * Needs at least two questions, because get(0) and get(1) run without a size check. The third
     * and fourth frames are filled only when the list is long enough, and questions past the
     * fourth are not shown.
     */
    private void initFragment() {
        FragmentTransaction tx = fm.beginTransaction();
        Bundle bundle = new Bundle();
        // Each question is passed to its fragment under the same BUNDLE key the activity uses for
        // the task.
        bundle.putSerializable(ConstantsUtil.BUNDLE, taskQuestionList.get(0));
        TaskQuestionFragment taskQuestionFragment = new TaskQuestionFragment();
        taskQuestionFragment.setArguments(bundle);
        tx.replace(R.id.frame1, taskQuestionFragment);
        tx.commitAllowingStateLoss();

        tx = fm.beginTransaction();
        bundle = new Bundle();
        bundle.putSerializable(ConstantsUtil.BUNDLE, taskQuestionList.get(1));
        taskQuestionFragment = new TaskQuestionFragment();
        taskQuestionFragment.setArguments(bundle);
        tx.replace(R.id.frame2, taskQuestionFragment);
        tx.commitAllowingStateLoss();

        // Example: a list of three fills frame1 to frame3 and leaves frame4 untouched.
        if (taskQuestionList.size() > 2) {
            tx = fm.beginTransaction();
            bundle = new Bundle();
            bundle.putSerializable(ConstantsUtil.BUNDLE, taskQuestionList.get(2));
            taskQuestionFragment = new TaskQuestionFragment();
            taskQuestionFragment.setArguments(bundle);
            tx.replace(R.id.frame3, taskQuestionFragment);
            tx.commitAllowingStateLoss();
        }
        if (taskQuestionList.size() > 3) {
            tx = fm.beginTransaction();
            bundle = new Bundle();
            bundle.putSerializable(ConstantsUtil.BUNDLE, taskQuestionList.get(3));
            taskQuestionFragment = new TaskQuestionFragment();
            taskQuestionFragment.setArguments(bundle);
            tx.replace(R.id.frame4, taskQuestionFragment);
            tx.commit();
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
}
