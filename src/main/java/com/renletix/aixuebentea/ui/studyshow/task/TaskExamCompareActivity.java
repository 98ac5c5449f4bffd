/*
 * Shows two to four exam records side by side, one per frame of a shared comparison layout.
 * actionStart puts the task and the chosen TaskExamUser list into the intent as serializable
 * extras. initView reads both back and calls initFragment, which hands each record to its own
 * TaskExamFragment through the fragment's arguments. The first two frames are always filled; the
 * third and fourth are filled only when the list is long enough.
 */
package com.renletix.aixuebentea.ui.studyshow.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.task.TaskExamUser;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamFragment;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskExamCompareActivity extends BaseTitleBarActivity {
    /**
     * Set in initView from the intent, and read by getPageTitle, so the title depends on initView
     * having run first.
     */
    private Task task;
    private List<TaskExamUser> taskExamUserList = new ArrayList<>();
    private FragmentManager fm = getSupportFragmentManager();

    public static void actionStart(Context context, Task task, List<TaskExamUser> taskExamUserList){
        Intent intent = new Intent(context, TaskExamCompareActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        // The cast only works if the caller passes a serializable List implementation;
        // TaskExamListShowActivity passes an ArrayList.
        intent.putExtra(ConstantsUtil.BUNDLE_TASK_EXAM_USER, (Serializable) taskExamUserList);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // For a task named "Unit 3", the title is "Unit 3 - " followed by the exam string
        // resource.
        return task.getName() + " - " + getString(R.string.exam);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        this.task = (Task) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        this.taskExamUserList = (List<TaskExamUser>) intent.getSerializableExtra(ConstantsUtil.BUNDLE_TASK_EXAM_USER);
        initFragment();
    }

    private void initFragment(){
        FragmentTransaction transaction1 = fm.beginTransaction();
        Bundle bundle1 = new Bundle();
        // Indexes 0 and 1 are read without a size check, so the list must hold at least two
        // records. TaskExamListShowActivity refuses to open this screen with fewer than two.
        bundle1.putSerializable(ConstantsUtil.BUNDLE, taskExamUserList.get(0));
        TaskExamFragment taskExamFragment1 = new TaskExamFragment();
        taskExamFragment1.setArguments(bundle1);
        // replace rather than add keeps a single fragment in each frame.
        transaction1.replace(R.id.frame1, taskExamFragment1);
        transaction1.commitAllowingStateLoss();

        FragmentTransaction transaction2 = fm.beginTransaction();
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable(ConstantsUtil.BUNDLE, taskExamUserList.get(1));
        TaskExamFragment taskExamFragment2 = new TaskExamFragment();
        taskExamFragment2.setArguments(bundle2);
        transaction2.replace(R.id.frame2, taskExamFragment2);
        transaction2.commitAllowingStateLoss();

        // With three records only frame3 is added; with four, frame4 is added as well. Records
        // past index 3 are not shown.
        if(taskExamUserList.size() > 2) {
            FragmentTransaction transaction3 = fm.beginTransaction();
            Bundle bundle3 = new Bundle();
            bundle3.putSerializable(ConstantsUtil.BUNDLE, taskExamUserList.get(2));
            TaskExamFragment taskExamFragment3 = new TaskExamFragment();
            taskExamFragment3.setArguments(bundle3);
            transaction3.replace(R.id.frame3, taskExamFragment3);
            transaction3.commitAllowingStateLoss();
        }

        if(taskExamUserList.size() > 3) {
            FragmentTransaction transaction4 = fm.beginTransaction();
            Bundle bundle4 = new Bundle();
            bundle4.putSerializable(ConstantsUtil.BUNDLE, taskExamUserList.get(3));
            TaskExamFragment taskExamFragment4 = new TaskExamFragment();
            taskExamFragment4.setArguments(bundle4);
            transaction4.replace(R.id.frame4, taskExamFragment4);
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
