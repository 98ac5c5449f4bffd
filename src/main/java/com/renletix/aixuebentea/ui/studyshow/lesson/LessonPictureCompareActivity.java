/*
 * Shows two to four students' photo feedback for one lesson item side by side. actionStart packs
 * the item and the feedback list into Intent extras, and initView unpacks them. initFragment then
 * gives each of the first entries, up to four, its own LessonPictureDetailFragment, one per frame
 * in the layout, each added in a separate transaction. The page title is built from the item's
 * name.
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
import com.renletix.aixuebentea.ui.lesson.fregment.LessonPictureDetailFragment;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonPictureCompareActivity extends BaseTitleBarActivity {
    private LessonItem lessonItem;
    private List<LessonUserFeedback> userList = new ArrayList<>();
    /**
     * Taken when the activity is constructed; every fragment transaction below is begun from this
     * manager.
     */
    private FragmentManager fm = getSupportFragmentManager();

    /**
     * The feedback list travels as a Serializable extra, so it must be a Serializable
     * implementation such as ArrayList, otherwise the cast fails with ClassCastException.
     */
    public static void actionStart(Context context, LessonItem lessonItem,
                                   List<LessonUserFeedback> lessonUserFeedbackList) {
        Intent intent = new Intent(context, LessonPictureCompareActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_USER, (Serializable) lessonUserFeedbackList);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_question_compare;
    }

    @Override
    protected String getPageTitle() {
        // lessonItem is set only in initView, so this yields a title only after initView has run.
        return this.lessonItem.getName() + " - 拍照对比";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        // The unchecked cast replaces the initial empty list with whatever list arrived in the
        // Intent.
        userList = (List<LessonUserFeedback>) intent.getSerializableExtra(ConstantsUtil.BUNDLE_MARK_USER);

        initFragment();
    }

    /**
     * Needs at least two entries: the first two frames are filled unconditionally, and get(1)
     * throws IndexOutOfBoundsException on a shorter list. Frames 3 and 4 are filled only when that
     * many entries exist, and entries past the fourth are not shown.
     */
    private void initFragment() {
        FragmentTransaction fragmentTransaction = fm.beginTransaction();


        Bundle bundle = new Bundle();
        bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem);
        bundle.putSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, userList.get(0));
        LessonPictureDetailFragment lessonPictureDetailFragment = new LessonPictureDetailFragment();
        lessonPictureDetailFragment.setArguments(bundle);
        // replace puts the fragment into frame1; commit schedules the transaction rather than
        // running it at once.
        fragmentTransaction.replace(R.id.frame1, lessonPictureDetailFragment);
        fragmentTransaction.commit();

        FragmentTransaction fragmentTransaction2 = fm.beginTransaction();
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable(ConstantsUtil.BUNDLE, lessonItem);
        bundle2.putSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, userList.get(1));
        LessonPictureDetailFragment lessonPictureDetailFragment2 = new LessonPictureDetailFragment();
        lessonPictureDetailFragment2.setArguments(bundle2);
        fragmentTransaction2.replace(R.id.frame2, lessonPictureDetailFragment2);
        fragmentTransaction2.commit();

        // Example: a list of 3 fills frame1 to frame3 and leaves frame4 empty.
        if (userList.size() > 2) {
            FragmentTransaction fragmentTransaction3 = fm.beginTransaction();
            Bundle bundle3 = new Bundle();
            bundle3.putSerializable(ConstantsUtil.BUNDLE, lessonItem);
            bundle3.putSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, userList.get(2));
            LessonPictureDetailFragment lessonPictureDetailFragment3 = new LessonPictureDetailFragment();
            lessonPictureDetailFragment3.setArguments(bundle3);
            fragmentTransaction3.replace(R.id.frame3, lessonPictureDetailFragment3);
            fragmentTransaction3.commit();
        }

        if (userList.size() > 3) {
            FragmentTransaction fragmentTransaction4 = fm.beginTransaction();
            Bundle bundle4 = new Bundle();
            bundle4.putSerializable(ConstantsUtil.BUNDLE, lessonItem);
            bundle4.putSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, userList.get(3));
            LessonPictureDetailFragment lessonPictureDetailFragment4 = new LessonPictureDetailFragment();
            lessonPictureDetailFragment4.setArguments(bundle4);
            fragmentTransaction4.replace(R.id.frame4, lessonPictureDetailFragment4);
            fragmentTransaction4.commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with the base activity on each resume; onDestroy removes it again.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
