/*
 * Shows two to four students' feedback on one lesson item side by side, each in a
 * LessonQuestionDetailFragment. actionStart carries the item, the feedback list and an int
 * position in Intent extras, and initView reads them back. initFragment gives each of the first
 * feedback entries, up to four, a fragment in its own frame and transaction. Every fragment
 * receives the same item and position. The layout is the same one the task question compare screen
 * uses.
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
import com.renletix.aixuebentea.ui.lesson.fregment.LessonQuestionDetailFragment;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonQuestionCompareActivity extends BaseTitleBarActivity {
    private LessonItem lessonItem;
    private List<LessonUserFeedback> userList = new ArrayList<>();
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * Position passed in at launch. It is handed unchanged to every fragment.
     */
    private int number;
    /**
     * The feedback list travels as a Serializable extra, so it must be a Serializable
     * implementation such as ArrayList, otherwise the cast fails with ClassCastException.
     */
    public static void actionStart(Context context, LessonItem lessonItem,
                                   List<LessonUserFeedback> lessonUserFeedbackList, int position) {
        Intent intent = new Intent(context, LessonQuestionCompareActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_USER, (Serializable) lessonUserFeedbackList);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_ITEM, position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_question_compare;
    }

    @Override
    protected String getPageTitle() {
        // lessonItem is set only in initView, so this yields a title only after initView has run.
        return this.lessonItem.getName() + " - 提问对比";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        userList = (List<LessonUserFeedback>) intent.getSerializableExtra(ConstantsUtil.BUNDLE_MARK_USER);
        // getIntExtra falls back to 0 when no position was supplied.
        number = intent.getIntExtra(ConstantsUtil.BUNDLE_MARK_ITEM, 0);
        initFragment();
    }

    /**
     * Needs at least two entries: frames 1 and 2 are filled unconditionally, and get(1) throws
     * IndexOutOfBoundsException on a shorter list. Frames 3 and 4 are filled only when that many
     * entries exist.
     */
    private void initFragment() {
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        Bundle bundle = new Bundle();
        bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem);
        bundle.putSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, userList.get(0));
        // The int is boxed and stored with putSerializable under the same key the Intent used for
        // it.
        bundle.putSerializable(ConstantsUtil.BUNDLE_MARK_ITEM, number);
        LessonQuestionDetailFragment lessonQuestionDetailFragment = new LessonQuestionDetailFragment();
        lessonQuestionDetailFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.frame1, lessonQuestionDetailFragment);
        fragmentTransaction.commit();

        FragmentTransaction fragmentTransaction2 = fm.beginTransaction();
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable(ConstantsUtil.BUNDLE, lessonItem);
        bundle2.putSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, userList.get(1));
        bundle2.putSerializable(ConstantsUtil.BUNDLE_MARK_ITEM, number);
        LessonQuestionDetailFragment lessonQuestionDetailFragment2 = new LessonQuestionDetailFragment();
        lessonQuestionDetailFragment2.setArguments(bundle2);
        fragmentTransaction2.replace(R.id.frame2, lessonQuestionDetailFragment2);
        fragmentTransaction2.commit();

        // Example: a list of 4 fills all four frames; a fifth entry would not be shown.
        if (userList.size() > 2) {
            FragmentTransaction fragmentTransaction3 = fm.beginTransaction();
            Bundle bundle3 = new Bundle();
            bundle3.putSerializable(ConstantsUtil.BUNDLE, lessonItem);
            bundle3.putSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, userList.get(2));
            bundle3.putSerializable(ConstantsUtil.BUNDLE_MARK_ITEM, number);
            LessonQuestionDetailFragment lessonQuestionDetailFragment3 = new LessonQuestionDetailFragment();
            lessonQuestionDetailFragment3.setArguments(bundle3);
            fragmentTransaction3.replace(R.id.frame3, lessonQuestionDetailFragment3);
            fragmentTransaction3.commit();
        }

        if (userList.size() > 3) {
            FragmentTransaction fragmentTransaction4 = fm.beginTransaction();
            Bundle bundle4 = new Bundle();
            bundle4.putSerializable(ConstantsUtil.BUNDLE, lessonItem);
            bundle4.putSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, userList.get(3));
            bundle4.putSerializable(ConstantsUtil.BUNDLE_MARK_ITEM, number);
            LessonQuestionDetailFragment lessonQuestionDetailFragment4 = new LessonQuestionDetailFragment();
            lessonQuestionDetailFragment4.setArguments(bundle4);
            fragmentTransaction4.replace(R.id.frame4, lessonQuestionDetailFragment4);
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
