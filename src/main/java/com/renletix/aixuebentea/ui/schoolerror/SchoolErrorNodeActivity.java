/*
 * Shows the node view of error questions for one user, whom actionStart passes in as a
 * serializable extra. initView reads the user, then puts an ErrorQuestionNodeFragment into the
 * container with that user in its arguments. The page title also uses the user's name.
 */
package com.renletix.aixuebentea.ui.schoolerror;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.model.paper.ErrorQuestionUser;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.schoolerror.fragment.ErrorQuestionNodeFragment;
import com.renletix.aixuebentea.utils.ConstantsUtil;

public class SchoolErrorNodeActivity extends BaseTitleBarActivity {

    private ErrorQuestionUser user;
    protected FragmentManager fm = getSupportFragmentManager();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_error_node;
    }

    public static void actionStart(Context context, ErrorQuestionUser user) {
        Intent intent = new Intent(context, SchoolErrorNodeActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, user);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return user.getName() + " - " + getString(R.string.school_error_count);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        user = (ErrorQuestionUser) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_USER);
        FragmentTransaction ft = fm.beginTransaction();
        Bundle args = new Bundle();
        // The fragment receives the user under the same BUNDLE_USER key the activity received it
        // by.
        args.putSerializable(ConstantsUtil.BUNDLE_USER, user);
        ErrorQuestionNodeFragment fragment = new ErrorQuestionNodeFragment();
        fragment.setArguments(args);
        ft.replace(R.id.fmContainer, fragment);
        // SchoolErrorActivity creates this fragment with no arguments, but here it is given the
        // user.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
