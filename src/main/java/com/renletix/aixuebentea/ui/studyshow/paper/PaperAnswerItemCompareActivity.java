/*
 * Compares the per-item answers of up to four marked users on one paper, one item fragment per
 * frame. actionStart sends the paper and the marked-user list. initView reads them back before
 * initFragment builds the fragments. Each fragment is given the paper, its own user and the whole
 * user list, so any fragment can look at the other compared users as well as its own. The first
 * two frames are filled without a size check, and users after the fourth get no frame.
 */
package com.renletix.aixuebentea.ui.studyshow.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.paper.MarkUser;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.paper.fragment.PaperAnswerItemFragment;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaperAnswerItemCompareActivity extends BaseTitleBarActivity {
    /**
     * Every fragment transaction in initFragment comes from this manager.
     */
    private FragmentManager fm = getSupportFragmentManager();

    private Paper paper;
    private List<MarkUser> markUserList = new ArrayList<>();

    /**
     * Here the whole list goes under BUNDLE_MARK_USER. The cast to Serializable needs a
     * serializable list implementation, otherwise ClassCastException is thrown.
     */
    public static void actionStart(Context c, Paper paper, List<MarkUser> markUserList) {
        Intent intent = new Intent(c, PaperAnswerItemCompareActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paper);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_USER, (Serializable) markUserList);
        c.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Throws on a null paper, so the paper extra must have been supplied.
        return paper.getName() + " - 答题对比";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        paper = (Paper) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        // Read back from BUNDLE_MARK_USER as the full list. A missing extra leaves it null and
        // initFragment then throws.
        markUserList = (List<MarkUser>) intent.getSerializableExtra(ConstantsUtil.BUNDLE_MARK_USER);

        initFragment();

    }

    private void initFragment() {
        // Each frame is replaced in its own transaction and plain commit, which throws
        // IllegalStateException if the activity state has already been saved.
        FragmentTransaction ft0 = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ConstantsUtil.BUNDLE, paper);
        bundle.putSerializable(ConstantsUtil.BUNDLE_MARK_USER, markUserList.get(0));
        // Inside the fragment bundle the keys switch roles: BUNDLE_MARK_USER holds this one user
        // and BUNDLE_MARK_USER_LIST holds the entire list, the same list object in all four
        // bundles.
        bundle.putSerializable(ConstantsUtil.BUNDLE_MARK_USER_LIST, (Serializable) markUserList);
        PaperAnswerItemFragment paperAnswerItemFragment = new PaperAnswerItemFragment();
        paperAnswerItemFragment.setArguments(bundle);
        ft0.replace(R.id.frame1, paperAnswerItemFragment);
        ft0.commit();

        FragmentTransaction ft1 = fm.beginTransaction();
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable(ConstantsUtil.BUNDLE, paper);
        // get(1) runs unconditionally, so a one-user list throws IndexOutOfBoundsException after
        // frame1 is already committed.
        bundle1.putSerializable(ConstantsUtil.BUNDLE_MARK_USER, markUserList.get(1));
        bundle1.putSerializable(ConstantsUtil.BUNDLE_MARK_USER_LIST, (Serializable) markUserList);
        PaperAnswerItemFragment paperAnswerItemFragment1 = new PaperAnswerItemFragment();
        paperAnswerItemFragment1.setArguments(bundle1);
        ft1.replace(R.id.frame2, paperAnswerItemFragment1);
        ft1.commit();

        // Frames 3 and 4 depend on the list length. Three users fill frame1 to frame3, and five
        // users fill all four frames and leave the fifth user only in the list passed as
        // arguments.
        if(markUserList.size() > 2) {
            FragmentTransaction ft2 = fm.beginTransaction();
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable(ConstantsUtil.BUNDLE, paper);
            bundle2.putSerializable(ConstantsUtil.BUNDLE_MARK_USER, markUserList.get(2));
            bundle2.putSerializable(ConstantsUtil.BUNDLE_MARK_USER_LIST, (Serializable) markUserList);
            PaperAnswerItemFragment paperAnswerItemFragment2 = new PaperAnswerItemFragment();
            paperAnswerItemFragment2.setArguments(bundle2);
            ft2.replace(R.id.frame3, paperAnswerItemFragment2);
            ft2.commit();
        }

        if(markUserList.size() > 3) {
            FragmentTransaction ft2 = fm.beginTransaction();
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable(ConstantsUtil.BUNDLE, paper);
            bundle2.putSerializable(ConstantsUtil.BUNDLE_MARK_USER, markUserList.get(3));
            bundle2.putSerializable(ConstantsUtil.BUNDLE_MARK_USER_LIST, (Serializable) markUserList);
            PaperAnswerItemFragment paperAnswerItemFragment2 = new PaperAnswerItemFragment();
            paperAnswerItemFragment2.setArguments(bundle2);
            ft2.replace(R.id.frame4, paperAnswerItemFragment2);
            ft2.commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, while the matching removal happens once in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        // This layout must define frame1 through frame4, the containers used by the replace calls.
        return R.layout.activity_task_question_compare;
    }
}
