/*
 * Shows detail panels side by side for two to four students' submissions of one homework.
 * actionStart packs the homework and the chosen HomeworkUser list into the intent as serializable
 * extras. initView reads them back, and initFragment places one HomeworkStudentDetailFragment in
 * each of frame1 to frame4, one per user in list order. Each fragment gets the homework and its
 * single HomeworkUser as arguments. The list needs at least two entries, because the first two
 * frames are filled without a size check; entries past the fourth are never shown.
 */
package com.renletix.aixuebentea.ui.studyshow.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.model.homework.HomeworkUser;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.studyshow.homework.fragment.HomeworkStudentDetailFragment;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//完成作业比较，活动页
public class HomeworkFinishCompareActivity extends BaseTitleBarActivity {
    private Homework homework;//作业信息
    private List<HomeworkUser> homeworkUserList = new ArrayList<>();
    /**
     * Fragment manager that initFragment uses for each panel's own transaction.
     */
    private FragmentManager fm = getSupportFragmentManager();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_finish_compare;
    }

    public static void actionStart(Context context, Homework homework, List<HomeworkUser> homeworkUserList) {
        Intent intent = new Intent(context, HomeworkFinishCompareActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, homework);
        // The list is cast to Serializable, so the concrete list passed in must itself be
        // serializable, such as the ArrayList kept by the list screen.
        intent.putExtra(ConstantsUtil.BUNDLE_HOMEWORK_USER, (Serializable) homeworkUserList);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Reads homework, which initView fills from the intent extra.
        return homework.getName() + " - " + getString(R.string.task_finish);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        homework = (Homework) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        // Unchecked cast back to the list that actionStart stored under this key.
        homeworkUserList = (List<HomeworkUser>) intent.getSerializableExtra(ConstantsUtil.BUNDLE_HOMEWORK_USER);
        initFragment();
    }

    private void initFragment() {
        FragmentTransaction ft = fm.beginTransaction();
        HomeworkStudentDetailFragment hsdf = null;
        Bundle args = new Bundle();
        args.putSerializable(ConstantsUtil.BUNDLE, homework);
        // Indexes 0 and 1 are read unconditionally; a list with fewer than two users throws
        // IndexOutOfBoundsException here.
        args.putSerializable(ConstantsUtil.BUNDLE_HOMEWORK_USER, homeworkUserList.get(0));
        hsdf = new HomeworkStudentDetailFragment();
        hsdf.setArguments(args);
        ft.replace(R.id.frame1, hsdf);
        // commitAllowingStateLoss commits even after the activity state has been saved; the
        // transaction may then be missing if that state is restored.
        ft.commitAllowingStateLoss();

        FragmentTransaction ft2 = fm.beginTransaction();
        HomeworkStudentDetailFragment hsdf2 = null;
        Bundle args2 = new Bundle();
        args2.putSerializable(ConstantsUtil.BUNDLE, homework);
        args2.putSerializable(ConstantsUtil.BUNDLE_HOMEWORK_USER, homeworkUserList.get(1));
        hsdf2 = new HomeworkStudentDetailFragment();
        hsdf2.setArguments(args2);
        ft2.replace(R.id.frame2, hsdf2);
        ft2.commitAllowingStateLoss();

        // The third and fourth panels depend on the list size. For example, with three users
        // frames 1 to 3 get users 0 to 2, and frame4 keeps whatever the layout puts there.
        if(homeworkUserList.size() > 2){
            FragmentTransaction ft3 = fm.beginTransaction();
            HomeworkStudentDetailFragment hsdf3 = null;
            Bundle args3 = new Bundle();
            args3.putSerializable(ConstantsUtil.BUNDLE, homework);
            args3.putSerializable(ConstantsUtil.BUNDLE_HOMEWORK_USER, homeworkUserList.get(2));
            hsdf3 = new HomeworkStudentDetailFragment();
            hsdf3.setArguments(args3);
            ft3.replace(R.id.frame3, hsdf3);
            ft3.commitAllowingStateLoss();
        }

        if(homeworkUserList.size() > 3){
            FragmentTransaction ft4 = fm.beginTransaction();
            HomeworkStudentDetailFragment hsdf4 = null;
            Bundle args4 = new Bundle();
            args4.putSerializable(ConstantsUtil.BUNDLE, homework);
            args4.putSerializable(ConstantsUtil.BUNDLE_HOMEWORK_USER, homeworkUserList.get(3));
            hsdf4 = new HomeworkStudentDetailFragment();
            hsdf4.setArguments(args4);
            ft4.replace(R.id.frame4, hsdf4);
            // Unlike the three commits above, plain commit throws IllegalStateException if it runs
            // after the activity state has been saved.
            ft4.commit();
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
