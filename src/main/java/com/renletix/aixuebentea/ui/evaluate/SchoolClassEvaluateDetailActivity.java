/*
 * Shows one class's evaluation records split into tabs, each page a SchoolClassEvaluateFragment.
 * The class arrives as a serializable extra. When isSchoolClass is true, the date range is read
 * too and the class's users are fetched first, with tabs built in the success callback. Otherwise
 * tabs are built at once from an empty user list with null dates. Tabs run "all", then the
 * signed-in user, then each fetched user other than the signed-in one. Each fragment gets the
 * class, the dates and, except the first, a user id.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.evaluate.EvaluateUser;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.evaluate.EvaluateSchoolClass;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.TabSegment;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SchoolClassEvaluateDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.tabSegment)
    TabSegment mTabSegment;
    @Bind(R.id.contentViewPager)
    ViewPager mContentViewPager;
    /**
     * Set from the intent in initView, then used for the title, the user request and every
     * fragment's arguments.
     */
    private EvaluateSchoolClass evaluateSchoolClass;
    /**
     * Chooses the path in initView: fetch users first with dates, or build two tabs directly; it
     * also picks the tab mode.
     */
    private boolean isSchoolClass = false;
    private String startDate;
    private String endDate;
    private List<EvaluateUser> evaluateUserList = new ArrayList<>();

    /**
     * This short form leaves isSchoolClass false, so the screen shows only the two fixed tabs and
     * passes no date bounds.
     */
    public static void actionStart(Context context, EvaluateSchoolClass evaluateSchoolClass) {
        Intent intent = new Intent(context, SchoolClassEvaluateDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, evaluateSchoolClass);
        context.startActivity(intent);
    }

    /**
     * Used by the count screen; startDate and endDate may be empty strings when no filter was set
     * there.
     */
    public static void actionStart(Context context, EvaluateSchoolClass evaluateSchoolClass, boolean isSchoolClass, String startDate, String endDate) {
        Intent intent = new Intent(context, SchoolClassEvaluateDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, evaluateSchoolClass);
        intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_IS_SCHOOL_CLASS, isSchoolClass);
        intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_START_DATE, startDate);
        intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_END_DATE, endDate);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // The title is the class name followed by a fixed suffix literal.
        return evaluateSchoolClass.getName() + " - 班级档案";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_class_evaluate_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        evaluateSchoolClass = (EvaluateSchoolClass) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        isSchoolClass = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_EVALUATE_IS_SCHOOL_CLASS, false);
        // Dates are read only on this path; on the other path startDate and endDate stay null in
        // the fragments' arguments.
        if (isSchoolClass) {
            startDate = getIntent().getStringExtra(ConstantsUtil.BUNDLE_EVALUATE_START_DATE);
            endDate = getIntent().getStringExtra(ConstantsUtil.BUNDLE_EVALUATE_END_DATE);
            getEvaluateUserList();
        } else {
            initTabSegment();
        }
    }

    /**
     * Tabs and fragments are added in the same order, so tab index i always matches page i of the
     * adapter.
     */
    private void initTabSegment() {
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        TabSegment.Tab tab1 = new TabSegment.Tab("全部");
        tab1.setContentLeft(20);
        mTabSegment.addTab(tab1);
        TabSegment.Tab tab2 = new TabSegment.Tab(PreferenceUtil.getUserName());
        tab2.setContentLeft(20);
        mTabSegment.addTab(tab2);
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable(ConstantsUtil.BUNDLE, evaluateSchoolClass);
        bundle1.putString(ConstantsUtil.BUNDLE_EVALUATE_START_DATE, startDate);
        bundle1.putString(ConstantsUtil.BUNDLE_EVALUATE_END_DATE, endDate);
        SchoolClassEvaluateFragment fragment1 = new SchoolClassEvaluateFragment();
        fragment1.setArguments(bundle1);
        fragmentAdapter.addFragment(fragment1, "全部");
        // The second page is filtered by the signed-in user's id and titled with their name.
        SchoolClassEvaluateFragment fragment2 = new SchoolClassEvaluateFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable(ConstantsUtil.BUNDLE, evaluateSchoolClass);
        bundle2.putLong(ConstantsUtil.BUNDLE_EVALUATE_USER_ID, PreferenceUtil.getUserId());
        bundle2.putString(ConstantsUtil.BUNDLE_EVALUATE_START_DATE, startDate);
        bundle2.putString(ConstantsUtil.BUNDLE_EVALUATE_END_DATE, endDate);
        fragment2.setArguments(bundle2);
        fragmentAdapter.addFragment(fragment2, PreferenceUtil.getUserName());
        // The signed-in user is skipped because the second tab already covers them; with fetched
        // users A (signed in) and B, the tabs are all, A, B.
        for (EvaluateUser user : evaluateUserList) {
            if (user.getUserId() != PreferenceUtil.getUserId()) {
                String title = user.getUserName();
                TabSegment.Tab tab = new TabSegment.Tab(title);
                tab.setContentLeft(20);
                mTabSegment.addTab(tab);
                SchoolClassEvaluateFragment fragment = new SchoolClassEvaluateFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable(ConstantsUtil.BUNDLE, evaluateSchoolClass);
                bundle.putLong(ConstantsUtil.BUNDLE_EVALUATE_USER_ID, user.getUserId());
                bundle.putString(ConstantsUtil.BUNDLE_EVALUATE_START_DATE, startDate);
                bundle.putString(ConstantsUtil.BUNDLE_EVALUATE_END_DATE, endDate);
                fragment.setArguments(bundle);
                fragmentAdapter.addFragment(fragment, title);
            }
        }
        // The adapter must be set before setupWithViewPager so the tab bar can pair with existing
        // pages; page 0, the unfiltered list, is selected without animation.
        mContentViewPager.setAdapter(fragmentAdapter);
        mContentViewPager.setCurrentItem(0, false);
        // The false argument keeps the tabs added above rather than taking titles from the
        // adapter.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setHasIndicator(true);
        // The fetched-user path can add any number of tabs, so they scroll; the other path has
        // exactly two tabs, which share the width.
        if (isSchoolClass) {
            mTabSegment.setMode(TabSegment.MODE_SCROLLABLE);
        } else {
            mTabSegment.setMode(TabSegment.MODE_FIXED);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    /**
     * Tabs are built only from onSuccess, so until the user list arrives the tab bar and pager
     * stay empty.
     */
    private void getEvaluateUserList() {
        RequestParams params = new RequestParams();
        params.put("schoolClassId", evaluateSchoolClass.getId());
        httpClient.post("/evaluate/GetEvaluateSchoolClassUserList", params, new HttpBaseHandler<List<EvaluateUser>>(this) {

            @Override
            public BaseResult<List<EvaluateUser>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<List<EvaluateUser>>>() {
                });
            }

            // The list is replaced rather than appended to, then the whole tab set is built from
            // it.
            @Override
            public void onSuccess(List<EvaluateUser> data, Header[] headers) {
                evaluateUserList.clear();
                evaluateUserList.addAll(data);
                initTabSegment();
            }
        });
    }
}
