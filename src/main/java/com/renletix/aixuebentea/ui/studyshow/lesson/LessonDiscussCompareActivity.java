/*
 * Shows the discussion feedback of two to four users side by side for one lesson. A caller opens
 * it through actionStart, which packs the lesson, the user feedback list and an int into the
 * Intent. initView reads these back into fields and calls initFragment, which places one
 * LessonDiscussDetailFragment per user into frame1 to frame4. Each fragment gets the same lesson
 * and int but its own feedback entry; the list must hold at least two entries, and any after the
 * fourth are not shown.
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
import com.renletix.aixuebentea.ui.lesson.fregment.LessonDiscussDetailFragment;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonDiscussCompareActivity extends BaseTitleBarActivity {
    private LessonItem lessonItem;
    private List<LessonUserFeedback> userList = new ArrayList<>();
    /**
     * Obtained when the activity object is built and shared by all four transactions in
     * initFragment.
     */
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * Passed through from the caller and handed unchanged to every fragment; it is 0 when the
     * Intent carries no such extra.
     */
    private int number;

    public static void actionStart(Context context, LessonItem lessonItem, List<LessonUserFeedback> userList, int number){
        Intent intent = new Intent(context, LessonDiscussCompareActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        // The cast only satisfies putExtra's signature; the list object must itself be
        // Serializable at run time (an ArrayList is), or the cast throws ClassCastException.
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_USER, (Serializable) userList);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_ITEM, number);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Dereferences lessonItem, so it throws NullPointerException if asked for before initView
        // has set the field.
        return lessonItem.getName() + " - 讨论对比";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        // Overwrites the empty list from the field initializer; if the extra is absent this is
        // null and initFragment fails on its first get.
        userList = (List<LessonUserFeedback>) intent.getSerializableExtra(ConstantsUtil.BUNDLE_MARK_USER);
        number = intent.getIntExtra(ConstantsUtil.BUNDLE_MARK_ITEM, 0);
        initFragment();
    }

    /**
     * Commits each fragment in its own transaction. Slots 1 and 2 are filled unconditionally, so a
     * list of size 0 or 1 throws IndexOutOfBoundsException. Slots 3 and 4 depend on the size
     * checks: with three users, frame1 to frame3 get indices 0 to 2 and frame4 stays empty.
     */
    private void initFragment() {
        {
            FragmentTransaction transaction = fm.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem);
            bundle.putSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, userList.get(0));
            // The int is autoboxed to Integer and stored as a Serializable rather than through
            // putInt.
            bundle.putSerializable(ConstantsUtil.BUNDLE_MARK_ITEM, number);
            LessonDiscussDetailFragment lessonDiscussDetailFragment = new LessonDiscussDetailFragment();
            lessonDiscussDetailFragment.setArguments(bundle);
            transaction.replace(R.id.frame1, lessonDiscussDetailFragment);
            transaction.commit();
        }
        {
            FragmentTransaction transaction = fm.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem);
            bundle.putSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, userList.get(1));
            bundle.putSerializable(ConstantsUtil.BUNDLE_MARK_ITEM, number);
            LessonDiscussDetailFragment lessonDiscussDetailFragment = new LessonDiscussDetailFragment();
            lessonDiscussDetailFragment.setArguments(bundle);
            transaction.replace(R.id.frame2, lessonDiscussDetailFragment);
            transaction.commit();
        }
        if (userList.size() > 2){
            FragmentTransaction transaction = fm.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem);
            bundle.putSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, userList.get(2));
            bundle.putSerializable(ConstantsUtil.BUNDLE_MARK_ITEM, number);
            LessonDiscussDetailFragment lessonDiscussDetailFragment = new LessonDiscussDetailFragment();
            lessonDiscussDetailFragment.setArguments(bundle);
            transaction.replace(R.id.frame3, lessonDiscussDetailFragment);
            transaction.commit();
        }
        if (userList.size() > 3){
            FragmentTransaction transaction = fm.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem);
            bundle.putSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, userList.get(3));
            bundle.putSerializable(ConstantsUtil.BUNDLE_MARK_ITEM, number);
            LessonDiscussDetailFragment lessonDiscussDetailFragment = new LessonDiscussDetailFragment();
            lessonDiscussDetailFragment.setArguments(bundle);
            transaction.replace(R.id.frame4, lessonDiscussDetailFragment);
            transaction.commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so it can be called more than once for the same instance;
        // removeActivity in onDestroy is the matching call.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        // The exam and homework comparison screens use this layout too; it must define the frame1
        // to frame4 containers that initFragment fills.
        return R.layout.activity_task_question_compare;
    }
}
