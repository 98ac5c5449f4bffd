/*
 * Shows the questionnaire feedback of up to four users for one lesson side by side, with one
 * detail fragment in each frame. Callers start it through actionStart, which packs the lesson, the
 * feedback list and a question number into the intent. initView unpacks these values, and
 * initFragment then builds one argument bundle per list entry. Each bundle carries the shared
 * lesson, the shared number and that entry's feedback. The first two frames are always filled, so
 * the list needs at least two entries, and entries after the fourth are never shown.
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
import com.renletix.aixuebentea.ui.lesson.fregment.LessonQuestionnaireDetailFragment;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonQuestionnaireCompareActivity extends BaseTitleBarActivity {
    /**
     * The one manager behind every transaction that initFragment opens.
     */
    private FragmentManager fm = getSupportFragmentManager();

    private LessonItem lessonItem;
    private int number;//题号
    private List<LessonUserFeedback> userList = new ArrayList<>();

    /**
     * The list is cast to Serializable for putExtra, so it must be a serializable List
     * implementation such as ArrayList, or the cast throws ClassCastException before the activity
     * starts.
     */
    public static void actionStart(Context c, LessonItem lessonItem, List<LessonUserFeedback> userList, int number) {
        Intent intent = new Intent(c, LessonQuestionnaireCompareActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_USER, (Serializable) userList);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_ITEM, number);
        c.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Dereferences lessonItem, so the title needs the lesson extra to have been read and to be
        // non-null.
        return lessonItem.getName() + " - 问卷对比";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);

        // Unchecked cast back to the list type, stored under the same key that actionStart wrote.
        // A missing extra yields null, and initFragment would then throw on get(0).
        userList = (List<LessonUserFeedback>) intent.getSerializableExtra(ConstantsUtil.BUNDLE_MARK_USER);
        // Falls back to 0 when no question number extra was supplied.
        number = intent.getIntExtra(ConstantsUtil.BUNDLE_MARK_ITEM,0);

        initFragment();
    }

    private void initFragment() {
        // Each frame gets its own transaction and commit. replace swaps out any fragment already
        // in that container instead of stacking a second one.
        FragmentTransaction ft0 = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem);
        bundle.putSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, userList.get(0));
        bundle.putSerializable(ConstantsUtil.BUNDLE_MARK_ITEM, number);
        LessonQuestionnaireDetailFragment lessonQuestionnaireDetailFragment = new LessonQuestionnaireDetailFragment();
        lessonQuestionnaireDetailFragment.setArguments(bundle);
        ft0.replace(R.id.frame1, lessonQuestionnaireDetailFragment);
        ft0.commit();

        FragmentTransaction ft1 = fm.beginTransaction();
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable(ConstantsUtil.BUNDLE, lessonItem);
        // The unconditional get(1) makes two entries the minimum. With one entry this line throws
        // IndexOutOfBoundsException after frame1's transaction has already been committed.
        bundle1.putSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, userList.get(1));
        bundle1.putSerializable(ConstantsUtil.BUNDLE_MARK_ITEM, number);
        LessonQuestionnaireDetailFragment lessonQuestionnaireDetailFragment1 = new LessonQuestionnaireDetailFragment();
        lessonQuestionnaireDetailFragment1.setArguments(bundle1);
        ft1.replace(R.id.frame2, lessonQuestionnaireDetailFragment1);
        ft1.commit();

        // The optional frames follow the list size. With 3 entries, frame1 to frame3 are filled
        // and frame4 is left as the layout has it. With 5 entries, all four frames are filled and
        // the fifth entry is ignored.
        if(userList.size() > 2) {
            FragmentTransaction ft2 = fm.beginTransaction();
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable(ConstantsUtil.BUNDLE, lessonItem);
            bundle2.putSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, userList.get(2));
            bundle2.putSerializable(ConstantsUtil.BUNDLE_MARK_ITEM, number);
            LessonQuestionnaireDetailFragment lessonQuestionnaireDetailFragment2 = new LessonQuestionnaireDetailFragment();
            lessonQuestionnaireDetailFragment2.setArguments(bundle2);
            ft2.replace(R.id.frame3, lessonQuestionnaireDetailFragment2);
            ft2.commit();
        }

        if(userList.size() > 3) {
            FragmentTransaction ft2 = fm.beginTransaction();
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable(ConstantsUtil.BUNDLE, lessonItem);
            bundle2.putSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, userList.get(3));
            bundle2.putSerializable(ConstantsUtil.BUNDLE_MARK_ITEM, number);
            LessonQuestionnaireDetailFragment lessonQuestionnaireDetailFragment2 = new LessonQuestionnaireDetailFragment();
            lessonQuestionnaireDetailFragment2.setArguments(bundle2);
            ft2.replace(R.id.frame4, lessonQuestionnaireDetailFragment2);
            ft2.commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers on every resume, while removeActivity runs only once in onDestroy. What
        // repeated addActivity calls do for one instance depends on that method.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        // All four compare screens share this layout, so it must contain the containers frame1
        // through frame4.
        return R.layout.activity_task_question_compare;
    }
}
