/*
 * Shows one student's evaluation screen by reading the EvaluateStudent from the launching Intent
 * and handing it to a StudentEvaluateFragment placed in the fmContentView container, together with
 * the logged-in user's id from PreferenceUtil. Callers should open it through actionStart, which
 * stores the student under ConstantsUtil.BUNDLE, the same key initView reads back.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.evaluate.EvaluateStudent;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;

public class StudentEvaluateDetailActivity extends BaseTitleBarActivity {

    private EvaluateStudent student;

    /**
     * The student travels as a Serializable extra, and initView casts it back, so whatever is
     * passed here must be an EvaluateStudent.
     */
    public static void actionStart(Context context, EvaluateStudent student) {
        Intent intent = new Intent(context, StudentEvaluateDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, student);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return student.getUserName() + " - 评价";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_student_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        student = (EvaluateStudent) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);

        StudentEvaluateFragment fragment = new StudentEvaluateFragment();
        Bundle bundle = new Bundle();
        // The fragment gets the student under the same BUNDLE key plus the evaluating user's id in
        // its own arguments, so it never reads this Activity's Intent.
        bundle.putSerializable(ConstantsUtil.BUNDLE, student);
        bundle.putLong(ConstantsUtil.BUNDLE_EVALUATE_USER_ID, PreferenceUtil.getUserId());

        fragment.setArguments(bundle);
        // commitAllowingStateLoss lets the replace go through even after the Activity's state has
        // been saved, where a plain commit would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.fmContentView, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with addActivity in onResume, so the Activity is taken out of the base class's
        // list once it is destroyed.
        removeActivity(this);
    }
}
