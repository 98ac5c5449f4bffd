/*
 * Shows the homework feedback of two to four users side by side for one lesson. actionStart puts
 * the lesson and the feedback list into the Intent. initView restores them and calls initFragment,
 * which places one LessonHomeworkDetailFragment per user into frame1 to frame4. Each fragment's
 * arguments hold just the lesson and that user's feedback entry.
 */
package com.renletix.aixuebentea.ui.studyshow.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.fregment.LessonHomeworkDetailFragment;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonHomeworkCompareActivity extends BaseTitleBarActivity {
    private LessonItem lessonItem;
    private List<LessonUserFeedback> userList = new ArrayList<>();
    /**
     * Fetched at construction and used for every transaction in initFragment.
     */
    private FragmentManager fm = getSupportFragmentManager();

    public static void actionStart(Context context, LessonItem lessonItem, List<LessonUserFeedback> userList){
        Intent intent = new Intent(context, LessonHomeworkCompareActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        // The list object must be Serializable at run time; otherwise this cast throws
        // ClassCastException.
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_USER, (Serializable) userList);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Throws NullPointerException if requested before initView has filled lessonItem.
        return lessonItem.getName() + " - 作业对比";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        // Overwrites the empty initial list; a missing extra gives null, and the first get in
        // initFragment then fails.
        userList = (List<LessonUserFeedback>) intent.getSerializableExtra(ConstantsUtil.BUNDLE_MARK_USER);
        initFragment();
    }

    /**
     * Each fragment is committed in its own transaction. Indices 0 and 1 are read unconditionally,
     * so fewer than two users throws IndexOutOfBoundsException. The size checks add the third and
     * fourth users: a list of five fills all four frames and drops index 4.
     */
    private void initFragment() {
        {
            FragmentTransaction transaction = fm.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem);
            bundle.putSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, userList.get(0));
            LessonHomeworkDetailFragment lessonHomeworkDetailFragment = new LessonHomeworkDetailFragment();
            lessonHomeworkDetailFragment.setArguments(bundle);
            transaction.replace(R.id.frame1, lessonHomeworkDetailFragment);
            transaction.commit();
        }
        {
            FragmentTransaction transaction = fm.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem);
            bundle.putSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, userList.get(1));
            LessonHomeworkDetailFragment lessonHomeworkDetailFragment = new LessonHomeworkDetailFragment();
            lessonHomeworkDetailFragment.setArguments(bundle);
            transaction.replace(R.id.frame2, lessonHomeworkDetailFragment);
            transaction.commit();
        }
        if (userList.size() > 2){
            FragmentTransaction transaction = fm.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem);
            bundle.putSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, userList.get(2));
            LessonHomeworkDetailFragment lessonHomeworkDetailFragment = new LessonHomeworkDetailFragment();
            lessonHomeworkDetailFragment.setArguments(bundle);
            transaction.replace(R.id.frame3, lessonHomeworkDetailFragment);
            transaction.commit();
        }
        if (userList.size() > 3){
            FragmentTransaction transaction = fm.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem);
            bundle.putSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, userList.get(3));
            LessonHomeworkDetailFragment lessonHomeworkDetailFragment = new LessonHomeworkDetailFragment();
            lessonHomeworkDetailFragment.setArguments(bundle);
            transaction.replace(R.id.frame4, lessonHomeworkDetailFragment);
            transaction.commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so registration can repeat for one instance; onDestroy calls
        // removeActivity to undo it.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        // The discussion and exam comparison screens share this layout; it must hold frame1 to
        // frame4.
        return R.layout.activity_task_question_compare;
    }
}
