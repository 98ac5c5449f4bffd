/*
 * Shows one student's evaluation records as tabs, each backed by a StudentEvaluateFragment in a
 * ViewPager. The student is always read from the intent, and the optional school-class flag
 * decides which path runs. When the flag is set, the date range is read and the list of users who
 * evaluated the student is fetched first; the tabs are built once that list arrives. Otherwise the
 * tabs are built at once with an empty user list. Every fragment gets the student and the dates,
 * and every fragment except the first also gets the user id whose evaluations it shows.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.evaluate.EvaluateUser;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.evaluate.EvaluateRelativeType;
import com.renletix.aixuebentea.model.evaluate.EvaluateStudent;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.TabSegment;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生档案页面
 */
public class StudentEvaluateActivity extends BaseTitleBarActivity {

    @Bind(R.id.tabSegment)
    TabSegment mTabSegment;
    @Bind(R.id.contentViewPager)
    ViewPager mContentViewPager;

    /**
     * Set in initView from the intent and read by getPageTitle, initTabSegment and
     * getEvaluateUserList.
     */
    private EvaluateStudent student;

    /**
     * Evaluators returned by the server; the list stays empty unless the school-class path fetched
     * it.
     */
    private List<EvaluateUser> evaluateUserList = new ArrayList<>();

    private boolean isSchoolClass = false;

    /**
     * Both stay null when the page opens without the school-class flag, so the fragments then
     * receive null dates.
     */
    private String startDate;
    private String endDate;

    /**
     * student 学生
     * @param context 上下文
     * 启动当前Activity
     */
    public static void actionStart(Context context, EvaluateStudent student) {
        // This overload leaves the school-class flag unset, so initView builds two tabs at once
        // and passes no date range.
        Intent starter = new Intent(context, StudentEvaluateActivity.class);
        starter.putExtra(ConstantsUtil.BUNDLE, student);
        context.startActivity(starter);
    }

    /**
     * student 学生
     * isSchoolClass
     * startDate
     * endDate
     * @param context 上下文
     * 启动当前Activity
     */
    public static void actionStart(Context context, EvaluateStudent student,
                                   boolean isSchoolClass, String startDate, String endDate) {
        // With the flag set to true, the tabs appear only after the evaluator list has been
        // fetched.
        Intent starter = new Intent(context, StudentEvaluateActivity.class);
        starter.putExtra(ConstantsUtil.BUNDLE, student);
        starter.putExtra(ConstantsUtil.BUNDLE_EVALUATE_IS_SCHOOL_CLASS, isSchoolClass);
        starter.putExtra(ConstantsUtil.BUNDLE_EVALUATE_START_DATE, startDate);
        starter.putExtra(ConstantsUtil.BUNDLE_EVALUATE_END_DATE, endDate);
        context.startActivity(starter);
    }

    @Override
    protected String getPageTitle() {
        return student.getUserName() + " - 学生档案";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extra must be a serializable EvaluateStudent; the cast throws ClassCastException for
        // any other type.
        student = (EvaluateStudent)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        isSchoolClass = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_EVALUATE_IS_SCHOOL_CLASS, false);
        if(isSchoolClass){
            startDate = getIntent().getStringExtra(ConstantsUtil.BUNDLE_EVALUATE_START_DATE);
            endDate = getIntent().getStringExtra(ConstantsUtil.BUNDLE_EVALUATE_END_DATE);
            getEvaluateUserList();
        }else{
            initTabSegment();
        }
    }

    private void initTabSegment(){
        // Tabs are added by hand and fragments are added to the adapter in the same order, so each
        // tab matches its fragment by position: all records first, then the current user, then one
        // tab for each other evaluator.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());

        TabSegment.Tab tabAll = new TabSegment.Tab("全部");
        tabAll.setContentLeft(20);
        mTabSegment.addTab(tabAll);
        String userName = PreferenceUtil.getUserName();
        // Example: user name A, relative type name B and relative name C give the label "A -
        // [B]C".
        if(student.getRelativeId() != 0 && student.getRelativeType() != 0 && StringUtil.isNotEmpty(student.getRelativeName())) {
            userName += " - [" + EvaluateRelativeType.getName(student.getRelativeType()) + "]" + student.getRelativeName();
        }
        TabSegment.Tab tabTeacher = new TabSegment.Tab(userName);
        tabTeacher.setContentLeft(20);
        mTabSegment.addTab(tabTeacher);

        Bundle allBundle = new Bundle();
        allBundle.putSerializable(ConstantsUtil.BUNDLE, student);
        allBundle.putString(ConstantsUtil.BUNDLE_EVALUATE_START_DATE, startDate);
        allBundle.putString(ConstantsUtil.BUNDLE_EVALUATE_END_DATE, endDate);
        Fragment allFragment = new StudentEvaluateFragment();
        allFragment.setArguments(allBundle);
        adapter.addFragment(allFragment, "全部");
        Fragment teacherFragment = new StudentEvaluateFragment();
        Bundle teacherBundle = new Bundle();
        teacherBundle.putSerializable(ConstantsUtil.BUNDLE, student);
        teacherBundle.putLong(ConstantsUtil.BUNDLE_EVALUATE_USER_ID, PreferenceUtil.getUserId());
        teacherBundle.putString(ConstantsUtil.BUNDLE_EVALUATE_START_DATE, startDate);
        teacherBundle.putString(ConstantsUtil.BUNDLE_EVALUATE_END_DATE, endDate);
        teacherFragment.setArguments(teacherBundle);
        adapter.addFragment(teacherFragment, userName);
        for (EvaluateUser evaluateUser: evaluateUserList){
            // Skips the current user, who already has the second tab, so that user is never shown
            // twice.
            if(evaluateUser.getUserId() == PreferenceUtil.getUserId()) continue;
            String evaluateUserName = evaluateUser.getUserName();
            // User type 3 gets the 课代表 suffix on its tab label.
            if(evaluateUser.getUserType() == 3){
                evaluateUserName += "(课代表)";
            }
            TabSegment.Tab tabEvaluate = new TabSegment.Tab(evaluateUserName);
            tabEvaluate.setContentLeft(20);
            mTabSegment.addTab(tabEvaluate);
            Fragment evaluateFragment = new StudentEvaluateFragment();
            Bundle evaluateBundle = new Bundle();
            evaluateBundle.putSerializable(ConstantsUtil.BUNDLE, student);
            evaluateBundle.putLong(ConstantsUtil.BUNDLE_EVALUATE_USER_ID, evaluateUser.getUserId());
            evaluateBundle.putString(ConstantsUtil.BUNDLE_EVALUATE_START_DATE, startDate);
            evaluateBundle.putString(ConstantsUtil.BUNDLE_EVALUATE_END_DATE, endDate);
            evaluateFragment.setArguments(evaluateBundle);
            adapter.addFragment(evaluateFragment, evaluateUserName);
        }

        mContentViewPager.setAdapter(adapter);
        // Opens on the first tab without a scroll animation.
        mContentViewPager.setCurrentItem(0, false);

        //将TabSegment和ViewPager进行关联，让两者联动起来
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setHasIndicator(true);
        // With the flag, the number of tabs depends on the fetched list, so the tab bar scrolls;
        // without it there are exactly two tabs, which fit at equal width.
        if(isSchoolClass){
            // 设置mTabSegment可以水平滑动
            mTabSegment.setMode(TabSegment.MODE_SCROLLABLE);
        }else{
            // 设置mTabSegment子控件为等宽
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

    private void getEvaluateUserList() {
        RequestParams params = new RequestParams();
        params.put("studentId", student.getUserId());
        httpClient.post("/evaluate/getEvaluateUserList", params, new HttpBaseHandler<List<EvaluateUser>>(this){
            @Override
            public BaseResult<List<EvaluateUser>> getBaseResult(String response) {
                // The TypeReference keeps the full generic type, so fastjson builds a list of
                // EvaluateUser objects.
                return JSON.parseObject(response, new TypeReference<BaseResult<List<EvaluateUser>>>() {
                });
            }

            @Override
            public void onSuccess(List<EvaluateUser> result, Header[] headers) {
                // Clears the list before adding so it matches this response. On the school-class
                // path the tabs are built only here, after a successful response.
                evaluateUserList.clear();
                evaluateUserList.addAll(result);
                initTabSegment();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_student;
    }
}
