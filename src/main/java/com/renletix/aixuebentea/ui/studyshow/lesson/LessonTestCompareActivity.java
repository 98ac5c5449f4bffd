/*
 * Puts the test results of two to four users for one lesson next to each other, each in its own
 * detail fragment. actionStart carries the lesson and the feedback list in the intent. initView
 * reads them back and calls initFragment, which fills frame1 and frame2 unconditionally and frame3
 * and frame4 only when the list is long enough. Unlike the questionnaire variant, no question
 * number is passed, so each fragment gets only the lesson and one feedback entry.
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
import com.renletix.aixuebentea.ui.lesson.fregment.LessonTestDetailFragment;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonTestCompareActivity extends BaseTitleBarActivity {
    /**
     * Shared by all the fragment transactions below.
     */
    private FragmentManager fm = getSupportFragmentManager();

    private LessonItem lessonItem;
    private List<LessonUserFeedback> userList = new ArrayList<>();

    /**
     * The cast to Serializable requires a serializable list implementation, otherwise a
     * ClassCastException is thrown here.
     */
    public static void actionStart(Context c, LessonItem lessonItem, List<LessonUserFeedback> userList) {
        Intent intent = new Intent(c, LessonTestCompareActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_USER, (Serializable) userList);
        c.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Builds the title from the lesson name, so a null lessonItem throws here.
        return lessonItem.getName() + " - 测练对比";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        // The list arrives under BUNDLE_MARK_USER. A missing extra leaves userList null and breaks
        // the first get in initFragment.
        userList = (List<LessonUserFeedback>) intent.getSerializableExtra(ConstantsUtil.BUNDLE_MARK_USER);

        initFragment();
    }

    private void initFragment() {
        // One transaction per frame, each committed on its own. replace clears whatever fragment
        // the container held before.
        FragmentTransaction ft0 = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem);
        bundle.putSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, userList.get(0));
        LessonTestDetailFragment lessonTestDetailFragment = new LessonTestDetailFragment();
        lessonTestDetailFragment.setArguments(bundle);
        ft0.replace(R.id.frame1, lessonTestDetailFragment);
        ft0.commit();

        FragmentTransaction ft1 = fm.beginTransaction();
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable(ConstantsUtil.BUNDLE, lessonItem);
        // Index 1 is read without a size check, so a single-entry list throws
        // IndexOutOfBoundsException once frame1 is already committed.
        bundle1.putSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, userList.get(1));
        LessonTestDetailFragment lessonTestDetailFragment1 = new LessonTestDetailFragment();
        lessonTestDetailFragment1.setArguments(bundle1);
        ft1.replace(R.id.frame2, lessonTestDetailFragment1);
        ft1.commit();

        // Size decides how many frames get content. A list of 2 fills two frames, a list of 4
        // fills all four, and longer lists drop everything after index 3.
        if(userList.size() > 2) {
            FragmentTransaction ft2 = fm.beginTransaction();
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable(ConstantsUtil.BUNDLE, lessonItem);
            bundle2.putSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, userList.get(2));
            LessonTestDetailFragment lessonTestDetailFragment2 = new LessonTestDetailFragment();
            lessonTestDetailFragment2.setArguments(bundle2);
            ft2.replace(R.id.frame3, lessonTestDetailFragment2);
            ft2.commit();
        }

        if(userList.size() > 3) {
            FragmentTransaction ft2 = fm.beginTransaction();
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable(ConstantsUtil.BUNDLE, lessonItem);
            bundle2.putSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, userList.get(3));
            LessonTestDetailFragment lessonTestDetailFragment2 = new LessonTestDetailFragment();
            lessonTestDetailFragment2.setArguments(bundle2);
            ft2.replace(R.id.frame4, lessonTestDetailFragment2);
            ft2.commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on each resume, whereas removal happens once at destroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        // The layout has to provide frame1 to frame4 for the replace calls to find their
        // containers.
        return R.layout.activity_task_question_compare;
    }
}
