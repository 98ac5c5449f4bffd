/*
 * Shows an editor for evaluation items with a positive tab and a negative tab, each backed by an
 * EvaluateItemFragment opened in edit mode. Callers start it through actionStart, which puts the
 * group and, optionally, a school-class flag into the intent. initView reads them back and then
 * builds the tabs. The flag decides which evaluation types the two pages receive.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.evaluate.EvaluateType;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.TabSegment;

public class EvaluateItemActivity extends BaseTitleBarActivity {

    @Bind(R.id.tabSegment)
    TabSegment mTabSegment;
    @Bind(R.id.contentViewPager)
    ViewPager mContentViewPager;

    private Group group;

    /**
     * False unless the three-argument actionStart set it; when true, both pages switch to the
     * school-class evaluation types.
     */
    private boolean isEvaluateClass;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_item;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.group_evaluate_item_edit);
    }

    /**
     * Omits the school-class flag, so initView reads false for it.
     */
    public static void actionStart(Context context, Group group) {
        Intent intent = new Intent(context, EvaluateItemActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, group);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, Group group, boolean isEvaluateClass) {
        Intent intent = new Intent(context, EvaluateItemActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, group);
        intent.putExtra(ConstantsUtil.BUNDLE_IS_EVALUATE_SCHOOL_CLASS, isEvaluateClass);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        group = (Group) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // Must be read before initTabSegment, because the page arguments depend on it.
        isEvaluateClass = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_IS_EVALUATE_SCHOOL_CLASS, false);
        initTabSegment();
    }

    private void initTabSegment() {
        FragmentAdapter adapter = new FragmentAdapter<>(getSupportFragmentManager());
        TabSegment.Tab positiveTab = new TabSegment.Tab(getString(R.string.positive_evaluate_item));
        positiveTab.setContentLeft(20);
        mTabSegment.addTab(positiveTab);
        TabSegment.Tab negativeTab = new TabSegment.Tab(getString(R.string.negative_evaluate_item));
        negativeTab.setContentLeft(20);
        mTabSegment.addTab(negativeTab);

        Bundle positiveBundle = new Bundle();
        // Example: with isEvaluateClass true this page gets SCHOOL_CLASS_POSITIVE, and otherwise
        // POSITIVE; the negative page follows the same rule.
        positiveBundle.putSerializable(ConstantsUtil.BUNDLE_EVALUATE_TYPE, isEvaluateClass ? EvaluateType.SCHOOL_CLASS_POSITIVE : EvaluateType.POSITIVE);
        // The edit flag is stored as a boxed Boolean through putSerializable, and the fragment
        // also receives the school-class flag itself.
        positiveBundle.putSerializable(ConstantsUtil.BUNDLE_EVALUATE_ITEM_EDIT, true);
        positiveBundle.putBoolean(ConstantsUtil.BUNDLE_IS_EVALUATE_SCHOOL_CLASS, isEvaluateClass);
        EvaluateItemFragment positiveFragment = new EvaluateItemFragment();
        positiveFragment.setArguments(positiveBundle);
        adapter.addFragment(positiveFragment, getString(R.string.positive_evaluate_item));

        EvaluateItemFragment negativeFragment = new EvaluateItemFragment();
        Bundle negativeBundle = new Bundle();
        negativeBundle.putSerializable(ConstantsUtil.BUNDLE_EVALUATE_TYPE, isEvaluateClass ? EvaluateType.SCHOOL_CLASS_NEGATIVE : EvaluateType.NEGATIVE);
        negativeBundle.putSerializable(ConstantsUtil.BUNDLE_EVALUATE_ITEM_EDIT, true);
        negativeBundle.putBoolean(ConstantsUtil.BUNDLE_IS_EVALUATE_SCHOOL_CLASS, isEvaluateClass);
        negativeFragment.setArguments(negativeBundle);
        adapter.addFragment(negativeFragment, getString(R.string.negative_evaluate_item));

        // Tabs and pages were added in the same order, so tab 0 shows the positive page, which is
        // selected first without animation.
        mContentViewPager.setAdapter(adapter);
        mContentViewPager.setCurrentItem(0, false);
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removeActivity in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
