/*
 * Shows per-item exam answers for two to four users side by side for one lesson. actionStart
 * carries only the lesson and the feedback list. initView restores both and calls initFragment,
 * which creates one LessonExamItemFragment per user in frame1 to frame4. Each fragment receives
 * the lesson, its own entry, and the whole user list, so each can see the other users too.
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
import com.renletix.aixuebentea.ui.lesson.fregment.LessonExamItemFragment;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonExamItemCompareActivity extends BaseTitleBarActivity {
    private LessonItem lessonItem;
    private List<LessonUserFeedback> userList = new ArrayList<>();
    /**
     * Obtained at construction and reused by each transaction in initFragment.
     */
    private FragmentManager fm = getSupportFragmentManager();

    /**
     * Unlike the other comparison screens, this one takes no third argument; only the lesson and
     * list travel in the Intent.
     */
    public static void actionStart(Context context, LessonItem lessonItem, List<LessonUserFeedback> userList){
        Intent intent = new Intent(context, LessonExamItemCompareActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        // The cast compiles for any List, but at run time the object must be Serializable, or this
        // throws ClassCastException.
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_USER, (Serializable) userList);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Depends on lessonItem already being set by initView, or it throws NullPointerException.
        return lessonItem.getName() + " - 答题对比";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        // A missing extra makes this null, and initFragment then throws NullPointerException on
        // the first get.
        userList = (List<LessonUserFeedback>) intent.getSerializableExtra(ConstantsUtil.BUNDLE_MARK_USER);
        initFragment();
    }

    /**
     * Commits one transaction per slot. Entries 0 and 1 are required, so a list of size 0 or 1
     * throws IndexOutOfBoundsException. With three users, frame3 gets entry 2 and frame4 is left
     * untouched.
     */
    private void initFragment() {
        {
            FragmentTransaction transaction = fm.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem);
            // Under BUNDLE_MARK_USER this bundle holds a single entry, while in the Intent the
            // same key holds the whole list.
            bundle.putSerializable(ConstantsUtil.BUNDLE_MARK_USER, userList.get(0));
            // Every fragment gets the same full list alongside its own entry.
            bundle.putSerializable(ConstantsUtil.BUNDLE_MARK_USER_LIST, (Serializable) userList);
            LessonExamItemFragment lessonExamItemFragment = new LessonExamItemFragment();
            lessonExamItemFragment.setArguments(bundle);
            transaction.replace(R.id.frame1, lessonExamItemFragment);
            transaction.commit();
        }
        {
            FragmentTransaction transaction = fm.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem);
            bundle.putSerializable(ConstantsUtil.BUNDLE_MARK_USER, userList.get(1));
            bundle.putSerializable(ConstantsUtil.BUNDLE_MARK_USER_LIST, (Serializable) userList);
            LessonExamItemFragment lessonExamItemFragment = new LessonExamItemFragment();
            lessonExamItemFragment.setArguments(bundle);
            transaction.replace(R.id.frame2, lessonExamItemFragment);
            transaction.commit();
        }
        if (userList.size() > 2){
            FragmentTransaction transaction = fm.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem);
            bundle.putSerializable(ConstantsUtil.BUNDLE_MARK_USER, userList.get(2));
            bundle.putSerializable(ConstantsUtil.BUNDLE_MARK_USER_LIST, (Serializable) userList);
            LessonExamItemFragment lessonExamItemFragment = new LessonExamItemFragment();
            lessonExamItemFragment.setArguments(bundle);
            transaction.replace(R.id.frame3, lessonExamItemFragment);
            transaction.commit();
        }
        if (userList.size() > 3){
            FragmentTransaction transaction = fm.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem);
            bundle.putSerializable(ConstantsUtil.BUNDLE_MARK_USER, userList.get(3));
            bundle.putSerializable(ConstantsUtil.BUNDLE_MARK_USER_LIST, (Serializable) userList);
            LessonExamItemFragment lessonExamItemFragment = new LessonExamItemFragment();
            lessonExamItemFragment.setArguments(bundle);
            transaction.replace(R.id.frame4, lessonExamItemFragment);
            transaction.commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats on each resume; removeActivity in onDestroy is the paired call.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        // Differs from the layout of the other comparison screens but must still define frame1 to
        // frame4 for initFragment.
        return R.layout.activity_lesson_exam_item_compare;
    }
}
