/*
 * Hosts two tabs, student and node, above one fragment container. The state string holds the value
 * of the selected tab, "0" or "1". initView sets up the title bar and the tabs, then setFragment
 * places the fragment that matches the current state. Tapping a tab updates state and calls
 * setFragment again.
 */
package com.renletix.aixuebentea.ui.schoolerror;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.schoolerror.fragment.ErrorQuestionNodeFragment;
import com.renletix.aixuebentea.ui.schoolerror.fragment.ErrorQuestionStudentFragment;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class SchoolErrorActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.llTab)
    LinearLayout llTab;
    TabView tabView;
    /**
     * Starts at "0", so the student tab is selected and its fragment is shown when the screen
     * opens.
     */
    private String state = "0";
    /**
     * This is created along with the instance, and setFragment begins every transaction on it.
     */
    protected FragmentManager fm = getSupportFragmentManager();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_error;
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SchoolErrorActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar();
        initTabView();
        setFragment();
    }

    protected void initTitleBar() {
        // This activity sets up the bar itself: a transparent background, the left button routed
        // to onLeftClicked, and a home image action.
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClicked();
            }
        });
        // Removing existing actions first makes the home action the only one.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_home) {
            @Override
            public void performAction(View view) {
                onToHomeClicked();
            }
        });
    }

    private void initTabView() {
        // Removing old views first keeps a repeated call from stacking a second tab bar.
        llTab.removeAllViews();
        List<SelectListItem> tabItemList = new ArrayList<SelectListItem>();
        tabItemList.add(new SelectListItem(getResources().getString(R.string.school_error_student), "0"));
        tabItemList.add(new SelectListItem(getResources().getString(R.string.school_error_node), "1"));
        // The current state is passed in as the value of the tab that starts out selected.
        tabView = new TabView(this, tabItemList, state, true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem tabItem) {
                // The tapped tab's value, "0" or "1", becomes the new state, which then decides
                // the fragment.
                state = tabItem.getValue();
                setFragment();
            }
        });
        llTab.addView(tabView);
    }

    /**
     * Each call replaces the container's content with a new fragment instance, so switching tabs
     * rebuilds the view. A state other than "0" or "1" leaves the container unchanged.
     */
    private void setFragment() {
        if("0".equals(state)){
            FragmentTransaction ft = fm.beginTransaction();
            ErrorQuestionStudentFragment fragment = new ErrorQuestionStudentFragment();
            ft.replace(R.id.fmContainer, fragment);
            // commitAllowingStateLoss lets the swap go through even after the activity's state has
            // been saved, though the change may then be lost on restore.
            ft.commitAllowingStateLoss();
        }else if("1".equals(state)){
            FragmentTransaction ft = fm.beginTransaction();
            ErrorQuestionNodeFragment fragment = new ErrorQuestionNodeFragment();
            ft.replace(R.id.fmContainer, fragment);
            ft.commitAllowingStateLoss();
        }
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
