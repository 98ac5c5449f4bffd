/*
 * Shows the exam answers of two to four users side by side for one lesson and one paper.
 * actionStart packs the lesson, the feedback list and a PaperItem into the Intent. initView reads
 * them into fields and calls initFragment, which builds one LessonExamDetailFragment per user.
 * Every fragment gets the same lesson and paper plus its own feedback entry, and is placed into
 * frame1 to frame4 in list order.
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
import com.renletix.aixuebentea.model.paper.PaperItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.fregment.LessonExamDetailFragment;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonExamCompareActivity extends BaseTitleBarActivity {
    private LessonItem lessonItem;
    private List<LessonUserFeedback> userList = new ArrayList<>();
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * Given unchanged to every fragment under BUNDLE_MARK_ITEM, the key that the discussion
     * comparison uses for an int.
     */
    private PaperItem paperItem;

    public static void actionStart(Context context, LessonItem lessonItem, List<LessonUserFeedback> userList, PaperItem paperItem){
        Intent intent = new Intent(context, LessonExamCompareActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        // The list object must be Serializable at run time for this cast to succeed; an ArrayList
        // is.
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_USER, (Serializable) userList);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_ITEM, paperItem);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Reads lessonItem, so this throws NullPointerException if called before initView has
        // assigned it.
        return lessonItem.getName() + " - 答题对比";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        // Replaces the empty list from the field initializer; a missing extra yields null, and
        // initFragment then fails on get(0).
        userList = (List<LessonUserFeedback>) intent.getSerializableExtra(ConstantsUtil.BUNDLE_MARK_USER);
        // A missing extra leaves paperItem null, and that null is passed on to each fragment.
        paperItem = (PaperItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE_MARK_ITEM);
        initFragment();
    }

    /**
     * Uses one committed transaction per fragment. Indices 0 and 1 are read without a size check,
     * so fewer than two users throws IndexOutOfBoundsException. For example, two users fill frame1
     * and frame2 and skip both later blocks.
     */
    private void initFragment() {
        {
            FragmentTransaction transaction = fm.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem);
            bundle.putSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, userList.get(0));
            bundle.putSerializable(ConstantsUtil.BUNDLE_MARK_ITEM, paperItem);
            LessonExamDetailFragment lessonExamDetailFragment = new LessonExamDetailFragment();
            lessonExamDetailFragment.setArguments(bundle);
            transaction.replace(R.id.frame1, lessonExamDetailFragment);
            transaction.commit();
        }
        {
            FragmentTransaction transaction = fm.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem);
            bundle.putSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, userList.get(1));
            bundle.putSerializable(ConstantsUtil.BUNDLE_MARK_ITEM, paperItem);
            LessonExamDetailFragment lessonExamDetailFragment = new LessonExamDetailFragment();
            lessonExamDetailFragment.setArguments(bundle);
            transaction.replace(R.id.frame2, lessonExamDetailFragment);
            transaction.commit();
        }
        if (userList.size() > 2){
            FragmentTransaction transaction = fm.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem);
            bundle.putSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, userList.get(2));
            bundle.putSerializable(ConstantsUtil.BUNDLE_MARK_ITEM, paperItem);
            LessonExamDetailFragment lessonExamDetailFragment = new LessonExamDetailFragment();
            lessonExamDetailFragment.setArguments(bundle);
            transaction.replace(R.id.frame3, lessonExamDetailFragment);
            transaction.commit();
        }
        // With four or more users, frame4 gets index 3; a fifth entry or later is never shown.
        if (userList.size() > 3){
            FragmentTransaction transaction = fm.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem);
            bundle.putSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, userList.get(3));
            bundle.putSerializable(ConstantsUtil.BUNDLE_MARK_ITEM, paperItem);
            LessonExamDetailFragment lessonExamDetailFragment = new LessonExamDetailFragment();
            lessonExamDetailFragment.setArguments(bundle);
            transaction.replace(R.id.frame4, lessonExamDetailFragment);
            transaction.commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, so the same instance may be added repeatedly; onDestroy's
        // removeActivity is the counterpart.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        // This layout must provide frame1 to frame4, which initFragment targets with replace.
        return R.layout.activity_task_question_compare;
    }
}
