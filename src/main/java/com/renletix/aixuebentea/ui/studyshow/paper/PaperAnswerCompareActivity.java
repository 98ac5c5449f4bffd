/*
 * Compares the answers of up to four marked users to one paper item, placing one answer fragment
 * in each frame. actionStart puts the paper, the marked-user list and the paper item into the
 * intent. initView reads the three values back and then runs initFragment. Every fragment receives
 * the same paper and item plus one user from the list, in list order from frame1 to frame4. The
 * transactions here use commitAllowingStateLoss, so they do not throw if the activity state has
 * already been saved.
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
import com.renletix.aixuebentea.model.paper.PaperItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.paper.fragment.PaperAnswerFragment;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaperAnswerCompareActivity extends BaseTitleBarActivity {
    /**
     * Manager for the per-frame transactions.
     */
    private FragmentManager fm = getSupportFragmentManager();

    private Paper paper;
    private PaperItem paperItem;
    private List<MarkUser> markUserList = new ArrayList<>();

    /**
     * markUserList is cast to Serializable, so it must be an implementation such as ArrayList, or
     * the cast throws ClassCastException. The whole list travels under BUNDLE_MARK_USER_LIST,
     * while each fragment later receives a single user under BUNDLE_MARK_USER.
     */
    public static void actionStart(Context c, Paper paper, List<MarkUser> markUserList, PaperItem paperItem) {
        Intent intent = new Intent(c, PaperAnswerCompareActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paper);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_USER_LIST, (Serializable) markUserList);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_ITEM, paperItem);
        c.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Depends on paper being non-null, which holds only when the caller supplied it.
        return paper.getName() + " - 答题对比";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        paper = (Paper) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        // Unchecked cast; without the extra the list is null and initFragment throws at get(0).
        markUserList = (List<MarkUser>) intent.getSerializableExtra(ConstantsUtil.BUNDLE_MARK_USER_LIST);
        // The item is read from BUNDLE_MARK_ITEM and shared unchanged by every fragment.
        paperItem = (PaperItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE_MARK_ITEM);

        initFragment();
    }

    private void initFragment() {
        FragmentTransaction ft0 = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ConstantsUtil.BUNDLE, paper);
        bundle.putSerializable(ConstantsUtil.BUNDLE_MARK_USER, markUserList.get(0));
        bundle.putSerializable(ConstantsUtil.BUNDLE_MARK_ITEM, paperItem);
        PaperAnswerFragment paperAnswerFragment = new PaperAnswerFragment();
        paperAnswerFragment.setArguments(bundle);
        ft0.replace(R.id.frame1, paperAnswerFragment);
        // commitAllowingStateLoss avoids the IllegalStateException a plain commit raises after
        // state has been saved, at the cost that the change can be lost if the activity is
        // restored.
        ft0.commitAllowingStateLoss();

        FragmentTransaction ft1 = fm.beginTransaction();
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable(ConstantsUtil.BUNDLE, paper);
        // No size check guards this get, so at least two marked users are required.
        bundle1.putSerializable(ConstantsUtil.BUNDLE_MARK_USER, markUserList.get(1));
        bundle1.putSerializable(ConstantsUtil.BUNDLE_MARK_ITEM, paperItem);
        PaperAnswerFragment paperAnswerFragment1 = new PaperAnswerFragment();
        paperAnswerFragment1.setArguments(bundle1);
        ft1.replace(R.id.frame2, paperAnswerFragment1);
        ft1.commitAllowingStateLoss();

        // Frame 3 needs a third user and frame 4 a fourth. For example, 3 users leave frame4 as
        // the layout defines it, and a sixth user is never displayed.
        if(markUserList.size() > 2) {
            FragmentTransaction ft2 = fm.beginTransaction();
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable(ConstantsUtil.BUNDLE, paper);
            bundle2.putSerializable(ConstantsUtil.BUNDLE_MARK_USER, markUserList.get(2));
            bundle2.putSerializable(ConstantsUtil.BUNDLE_MARK_ITEM, paperItem);
            PaperAnswerFragment paperAnswerFragment2 = new PaperAnswerFragment();
            paperAnswerFragment2.setArguments(bundle2);
            ft2.replace(R.id.frame3, paperAnswerFragment2);
            ft2.commitAllowingStateLoss();
        }

        if(markUserList.size() > 3) {
            FragmentTransaction ft2 = fm.beginTransaction();
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable(ConstantsUtil.BUNDLE, paper);
            bundle2.putSerializable(ConstantsUtil.BUNDLE_MARK_USER, markUserList.get(3));
            bundle2.putSerializable(ConstantsUtil.BUNDLE_MARK_ITEM, paperItem);
            PaperAnswerFragment paperAnswerFragment2 = new PaperAnswerFragment();
            paperAnswerFragment2.setArguments(bundle2);
            ft2.replace(R.id.frame4, paperAnswerFragment2);
            ft2.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen every time it resumes; it is unregistered only in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        // The frame1 to frame4 containers must exist in this layout.
        return R.layout.activity_task_question_compare;
    }
}
