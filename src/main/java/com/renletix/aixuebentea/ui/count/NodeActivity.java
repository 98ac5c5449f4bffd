/*
 * Shows a node tree for one grade and subject inside a fragment container, with a two-column
 * picker for choosing the pair. initView loads the grade and subject lists from preferences,
 * choosing the leader set or the regular set by the intent flag. It then builds picker name lists
 * in the same order and loads a fragment with the initial codes "0". Each pick stores the codes,
 * names and indices, updates the title and swaps in a new fragment carrying the new codes.
 * Non-leaders also get a title-bar action that opens the node ranking, which is refused until both
 * codes are set.
 */
package com.renletix.aixuebentea.ui.count;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 节点统计
 */
public class NodeActivity extends BaseTitleBarActivity {

    private FragmentManager fm = getSupportFragmentManager();

    private List<Grade> gradeList = new ArrayList<>();
    private List<Subject> subjectList = new ArrayList<>();
    private List<String> mGradeOption = new ArrayList<>();
    private List<String> mSubjectOption = new ArrayList<>();
    /**
     * Remembered indices make the picker reopen at the last choice.
     */
    private int gradeSelectOption = 0;
    private int subjectSelectOption = 0;
    /**
     * "0" marks no selection yet; the ranking action checks for it, and the first fragment is
     * loaded with it.
     */
    private String gradeCode = "0";
    private String subjectCode = "0";
    private String gradeName = "";
    private String subjectName = "";
    private boolean isLeader;

    public static void actionStart(Context context){
        Intent intent = new Intent(context, NodeActivity.class);
        context.startActivity(intent);
    }


    public static void actionStart(Context context, boolean isLeader){
        Intent intent = new Intent(context, NodeActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, isLeader);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Starts from an empty action list, so leaders end up with no action and non-leaders with
        // exactly one.
        mTitleBar.removeAllActions();
        if(!isLeader){
            mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.count_order)) {
                @Override
                public void performAction(View view) {
                    // Both codes must differ from "0", so the action stays blocked until a pick
                    // has been made.
                    if(gradeCode.equals("0") || subjectCode.equals("0")){
                        CommonUtils.showToast("请选择年级和学科");
                        return;
                    }
                    //节点排名
                    OrderCountActivity.actionStart(mContext, subjectCode, subjectName, gradeCode, gradeName);
                }
            });
        }
        mTitleBar.setTitle(getString(R.string.count_node), "选择年级学科", 1);
        mTitleBar.setCenterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGradeSubjectPickerView();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_node;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        isLeader = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE, false);
        if(isLeader){
            // The picker lists below are built from whichever pair is chosen here, so the option
            // indices match this pair.
            gradeList = PreferenceUtil.getLeaderGrade();
            subjectList = PreferenceUtil.getLeaderSubject();
        }else{
            gradeList = PreferenceUtil.getGrade();
            subjectList = PreferenceUtil.getSubject();
        }

        // Index i in mSubjectOption names subjectList.get(i); the picker's returned indices rely
        // on this.
        for(int i = 0;i<subjectList.size();i++){
            mSubjectOption.add(subjectList.get(i).getName());
        }

        for (int i=0;i<gradeList.size();i++){
            mGradeOption.add(gradeList.get(i).getName());
        }

        loadFragment();

    }

    @Override
    protected String getPageTitle() {
        return null;
    }


    private void showGradeSubjectPickerView(){
        OptionsPickerView gradeSubjectPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int gradeOptions, int subjectOptions, int options2, View v) {
                // The indices come from the two option lists and are used directly on gradeList
                // and subjectList, e.g. grade option 1 with subject option 0 selects
                // gradeList.get(1) and subjectList.get(0).
                gradeCode = gradeList.get(gradeOptions).getCode();
                subjectCode = subjectList.get(subjectOptions).getCode();
                gradeName = gradeList.get(gradeOptions).getName();
                subjectName = subjectList.get(subjectOptions).getName();
                mTitleBar.setTitle(getString(R.string.count_node), gradeList.get(gradeOptions).getName() + subjectList.get(subjectOptions).getName(), 1);
                loadFragment();
                // Saved for setSelectOptions the next time the picker is built.
                gradeSelectOption = gradeOptions;
                subjectSelectOption = subjectOptions;
            }
        }).setTitleText(getString(R.string.count_select_grade_subject))
                .setSelectOptions(gradeSelectOption, subjectSelectOption)
                .build();
        // The two columns are independent lists, and the third index the listener receives is
        // ignored.
        gradeSubjectPickerView.setNPicker(mGradeOption, mSubjectOption);
        gradeSubjectPickerView.show();

    }

    // 加载节点树fragment
    private void loadFragment() {
        // Each call builds a fresh NodeFragment whose arguments hold the grade and subject codes
        // under "grade" and "subject".
        FragmentTransaction transaction = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable("grade", gradeCode);
        bundle.putSerializable("subject", subjectCode);
        NodeFragment nodeFragment = new NodeFragment();
        nodeFragment.setArguments(bundle);
        // replace removes any fragment already in the container, so only one node tree is shown.
        transaction.replace(R.id.fragmentTreeFolder, nodeFragment);
        transaction.commit();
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
