/*
 * Shows school-shared teaching resources filtered by grade, subject, catalogue node, search text
 * and an only-mine checkbox, across five resource tabs. Each filter change runs the same pair of
 * calls. getCount fetches per-type totals and rebuilds the tab row when they arrive. loadData
 * swaps in a fresh fragment for the current tab, with every filter in its arguments. Both calls
 * read the shared filter fields, so those fields must be updated before the pair runs. The
 * title-bar add action opens the add screen that matches the current tab.
 */
package com.renletix.aixuebentea.ui.resource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.boardcastreceiver.UpdateResourceReceiver;
import com.renletix.aixuebentea.dialog.NodeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.ImageTabItem;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.model.resource.ResourceCount;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.resource.fregment.SchoolCourseFragment;
import com.renletix.aixuebentea.ui.resource.fregment.SchoolLearnPackageFragment;
import com.renletix.aixuebentea.ui.resource.fregment.SchoolLearnPlanFragment;
import com.renletix.aixuebentea.ui.resource.fregment.SchoolLessonPlanFragment;
import com.renletix.aixuebentea.ui.resource.fregment.SchoolResourceFragment;
import com.renletix.aixuebentea.ui.widget.newv.ImageTabView;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;
import com.xuexiang.xui.widget.textview.badge.Badge;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SchoolResourceActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.stvFolder)
    SuperTextView stvFolder;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.cbShowMe)
    CheckBox cbShowMe;
    @Bind(R.id.llTab)
    LinearLayout llTab;
    NodeDialog nodeDialog;
    ImageTabView tabView;
    /**
     * Current tab value, one of "0" to "4" as set in initTabView. It selects both the fragment in
     * loadData and the add screen in add(). It starts at "0", the course tab.
     */
    private String state = "0";
    private List<Grade> gradeList = new ArrayList<>();
    private List<Subject> subjectList = new ArrayList<>();
    /**
     * Picker labels, kept parallel by index with gradeList and subjectList. The picker maps a
     * chosen index back through those lists, so the order must match.
     */
    private List<String> mGradeOption = new ArrayList<>();
    private List<String> mSubjectOption = new ArrayList<>();
    /**
     * Last picked positions, passed back to the builder so the picker reopens on the previous
     * choice.
     */
    private int gradeSelectOption = 0;
    private int subjectSelectOption = 0;
    /**
     * Codes sent to the server and to fragments. initView replaces these defaults with the stored
     * user grade and subject.
     */
    private String gradeCode = "0";
    private String subjectCode = "0";
    private String gradeName = "";
    private String subjectName = "";
    /**
     * Chosen catalogue node, or null for no node filter. When it is null, loadData sends 0L and
     * false, and getCount leaves out nodeId and isSystemCategory.
     */
    TreeData selectNode;
    /**
     * Totals from the latest getCount response. It is null until the first response arrives, and
     * initTabView reads it.
     */
    ResourceCount resourceCount;
    UpdateResourceReceiver updateResourceReceiver;
    FragmentManager fm = getSupportFragmentManager();
    List<Badge> mBadges = new ArrayList<>();
    private boolean isShowMe = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_resource;
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SchoolResourceActivity.class);
        context.startActivity(intent);
    }

    protected void initTitleBar() {
        // Actions are cleared first, so calling this again does not add a second add button.
        mTitleBar.removeAllActions();
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLeftClicked();
            }
        });
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.add_2) {
            @Override
            public void performAction(View view) {
                add();
            }
        });
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        // The subtitle joins the grade name and subject name. Either part is "" when no stored
        // code matched in initView.
        mTitleBar.setTitle(getString(R.string.resource_school), gradeName + subjectName, 1);
        mTitleBar.setCenterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGradeSubjectPickerView();
            }
        });
        // The right icon acts as a toggle. With a node chosen, it clears the node filter, resets
        // the row and reloads. With none chosen, it behaves like tapping the row, which opens the
        // node dialog.
        stvFolder.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (selectNode != null) {
                    selectNode = null;
                    stvFolder.setRightString(getString(R.string.not_set));
                    stvFolder.setRightIcon(R.drawable.add);
                    getCount();
                    loadData();
                } else {
                    stvFolder.performClick();
                }
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The grade name comes from matching the stored user grade code, and stays "" if nothing
        // matches. Every grade name becomes a picker label in list order.
        gradeCode = PreferenceUtil.getUserGrade();
        gradeList = PreferenceUtil.getGrade();
        for (int i = 0; i < gradeList.size(); i++) {
            mGradeOption.add(gradeList.get(i).getName());
            if (gradeList.get(i).getCode().equals(gradeCode)) {
                gradeName = gradeList.get(i).getName();
            }
        }
        subjectCode = PreferenceUtil.getUserSubject();
        // This local list is used only to resolve the subject name from stored data. The picker's
        // subjectList field and labels come from getSubjectList's server response instead.
        List<Subject> subjectList = PreferenceUtil.getSubject();
        for (int i = 0; i < subjectList.size(); i++) {
            if (subjectList.get(i).getCode().equals(subjectCode)) {
                subjectName = subjectList.get(i).getName();
            }
        }
        // This call is asynchronous. Until it succeeds, mSubjectOption is empty and the picker's
        // subject column has no entries.
        getSubjectList();
        cbShowMe.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isShowMe = b;
                getCount();
                loadData();
            }
        });
        initTitleBar();
        // The listener refreshes counts and the fragment when an update broadcast arrives. The
        // returned handle is kept so onDestroy can unregister it.
        updateResourceReceiver = UpdateResourceReceiver.register(this, new UpdateResourceReceiver.OnUpdateResourceListener() {
            @Override
            public void onUpdateResource() {
                getCount();
                loadData();
            }
        });
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing focus and then letting showKeyBoard request it again means the soft
                // keyboard opens on every tap.
                etSearch.clearFocus();
                showKeyBoard(view);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only editor action id 3 runs the search and hides the keyboard. Returning false
                // for any other id leaves that action to default handling.
                if (actionId == 3) {
                    getCount();
                    loadData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
        // First load, using the stored grade and subject, no node, empty search and tab "0".
        getCount();
        loadData();
    }

    @Override
    public void showKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no input method service available, nothing happens, not even the focus request.
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Focus is cleared on etSearch whichever view was passed in.
        etSearch.clearFocus();
    }

    private void showGradeSubjectPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options2 is checked because the subject list may still be empty, or shorter than
                // the index, when the picker is used. A bad index returns without changing any
                // filter. options1 is used without a check against gradeList.
                if (options2 < 0 || options2 >= subjectList.size()) {
                    return;
                }
                gradeCode = gradeList.get(options1).getCode();
                subjectCode = subjectList.get(options2).getCode();
                gradeName = gradeList.get(options1).getName();
                subjectName = subjectList.get(options2).getName();
                mTitleBar.setTitle(getString(R.string.resource_school), gradeList.get(options1).getName() + subjectList.get(options2).getName(), 1);
                gradeSelectOption = options1;
                subjectSelectOption = options2;
                // A new grade or subject invalidates the node and the dialog built for the old
                // pair, so both are dropped. The next folder tap then builds a dialog with the new
                // codes.
                selectNode = null;
                nodeDialog = null;
                stvFolder.setRightString(getString(R.string.not_set));
                stvFolder.setRightIcon(R.drawable.add);
                getCount();
                loadData();
            }
        }).setTitleText(getString(R.string.count_select_grade_subject))
                .setSelectOptions(gradeSelectOption, subjectSelectOption)
                .build();
        // Two independent columns, grades and subjects; choosing a grade does not change the
        // subject entries.
        pvOptions.setNPicker(mGradeOption, mSubjectOption);
        pvOptions.show();
    }

    private void initTabView() {
        // The row is rebuilt from scratch on each count response so the badges show fresh totals.
        // The current state value is passed in when it is created.
        llTab.removeAllViews();
        List<ImageTabItem> tabItems = new ArrayList<>();
        // Each tab value "0" to "4" must match the cases in loadData and add(); changing one means
        // changing all three.
        tabItems.add(new ImageTabItem(getString(R.string.resource_course), "0", R.drawable.newv_resource_1, resourceCount.getCourseCount()));
        tabItems.add(new ImageTabItem(getString(R.string.resource_other), "1", R.drawable.newv_resource_2, resourceCount.getResourceCount()));
        tabItems.add(new ImageTabItem(getString(R.string.resource_learn_plan), "2", R.drawable.newv_resource_3, resourceCount.getLearnPlanCount()));
        tabItems.add(new ImageTabItem(getString(R.string.resource_learn_package), "3", R.drawable.newv_resource_4, resourceCount.getLearnPackageCount()));
        tabItems.add(new ImageTabItem(getString(R.string.resource_lesson_plan), "4", R.drawable.newv_resource_6, resourceCount.getLessonPlanCount()));
        tabView = new ImageTabView(this, tabItems, state, true, new ImageTabView.ITabClickListener() {
            @Override
            public void onClick(ImageTabItem imageTabItem) {
                // Switching tabs only swaps the fragment. Counts are not fetched again, because
                // one response covers all five types.
                state = imageTabItem.getValue();
                loadData();
            }
        });
        llTab.addView(tabView);
    }

    @OnClick({R.id.stvFolder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvFolder:
                // One dialog is reused for the current grade-subject pair, refreshing its tree
                // with the current node. The picker nulls it when the pair changes, so the next
                // tap builds a new one.
                if (nodeDialog == null) {
                    nodeDialog = new NodeDialog(mContext, gradeCode, subjectCode, selectNode, 2, false, true, false);
                } else {
                    nodeDialog.refreshTree(selectNode);
                }
                nodeDialog.setOnSelectNodeListener(new NodeDialog.OnSelectNodeListener() {
                    @Override
                    public void onSelectNode(TreeData treeData) {
                        // A chosen node shows its title and a clear icon. The right-icon toggle in
                        // initTitleBar relies on this non-null selectNode.
                        selectNode = treeData;
                        stvFolder.setRightString(treeData.getTitle());
                        stvFolder.setRightIcon(R.drawable.icon_clear);
                        selectNode = treeData;
                        getCount();
                        loadData();
                    }
                });
                nodeDialog.show();
                break;
        }
    }

    private void add() {
        // The current tab picks the add screen, which receives the current node, possibly null. A
        // state outside "0" to "4" opens nothing.
        switch (state) {
            case "0":
                CourseAddActivity.actionStart(this.mContext, selectNode);
                break;
            case "1":
                ResourceAddActivity.actionStart(this.mContext, selectNode);
                break;
            case "2":
                LearnPlanAddActivity.actionStart(this.mContext, selectNode);
                break;
            case "3":
                LearnPackageAddActivity.actionStart(this.mContext, selectNode);
                break;
            case "4":
                LessonPlanAddActivity.actionStart(this.mContext, selectNode);
                break;
        }
    }

    private void loadData() {
        // Each call builds a new fragment and replaces whatever is in flResource. Fragments get
        // all their filters from the bundle, so every filter change must go through this method.
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ConstantsUtil.BUNDLE, isShowMe);
        bundle.putSerializable(ConstantsUtil.BUNDLE_GRADE_CODE, gradeCode);
        bundle.putSerializable(ConstantsUtil.BUNDLE_SUBJECT_CODE, subjectCode);
        // With no node, the id is sent as 0L and system-category as false, for example just after
        // the folder row is cleared.
        bundle.putSerializable(ConstantsUtil.BUNDLE_NODE, selectNode != null ? selectNode.getId() : 0L);
        bundle.putSerializable(ConstantsUtil.BUNDLE_RESOURCE_NAME, etSearch.getText().toString().trim());
        bundle.putSerializable(ConstantsUtil.BUNDLE_IS_SYSTEM_CATEGORY, selectNode != null ? selectNode.isSystemCategory() : false);
        int index = 0;
        // A state outside "0" to "4" maps to -1. That replaces nothing, but the empty transaction
        // is still committed.
        switch (state) {
            case "0":
                index = 0;
                break;
            case "1":
                index = 1;
                break;
            case "2":
                index = 2;
                break;
            case "3":
                index = 3;
                break;
            case "4":
                index = 4;
                break;
            default:
                index = -1;
                break;
        }

        switch (index) {
            case 0:
                SchoolCourseFragment schoolCourseFragment = new SchoolCourseFragment();
                schoolCourseFragment.setArguments(bundle);
                ft.replace(R.id.flResource, schoolCourseFragment);
                break;
            case 1:
                SchoolResourceFragment schoolResourceFragment = new SchoolResourceFragment();
                schoolResourceFragment.setArguments(bundle);
                ft.replace(R.id.flResource, schoolResourceFragment);
                break;
            case 2:
                SchoolLearnPlanFragment schoolLearnPlanFragment = new SchoolLearnPlanFragment();
                schoolLearnPlanFragment.setArguments(bundle);
                ft.replace(R.id.flResource, schoolLearnPlanFragment);
                break;
            case 3:
                SchoolLearnPackageFragment schoolLearnPackageFragment = new SchoolLearnPackageFragment();
                schoolLearnPackageFragment.setArguments(bundle);
                ft.replace(R.id.flResource, schoolLearnPackageFragment);
                break;
            case 4:
                SchoolLessonPlanFragment schoolLessonPlanFragment = new SchoolLessonPlanFragment();
                schoolLessonPlanFragment.setArguments(bundle);
                ft.replace(R.id.flResource, schoolLessonPlanFragment);
                break;
        }
        // Commits immediately instead of queueing, and skips the saved-state check, so a call that
        // comes after onSaveInstanceState does not throw.
        ft.commitNowAllowingStateLoss();
    }

    private void getSubjectList() {
        RequestParams params = new RequestParams();
        httpClient.get("/resource/GetSubjectList", params, new HttpBaseHandler<List<Subject>>(this) {
            @Override
            public BaseResult<List<Subject>> getBaseResult(String content) {
                // fastjson parses the whole body into a BaseResult. The anonymous TypeReference
                // keeps the generic List<Subject> type so the elements parse as Subject.
                return JSON.parseObject(content, new TypeReference<BaseResult<List<Subject>>>() {
                });
            }

            @Override
            public void onSuccess(List<Subject> list, Header[] headers) {
                // Labels are appended in response order, which keeps index i of mSubjectOption
                // aligned with subjectList for the picker.
                subjectList = list;
                for (int i = 0; i < subjectList.size(); i++) {
                    mSubjectOption.add(subjectList.get(i).getName());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.removeActivity(this);
        // Unregisters the listener registered in initView so broadcasts stop reaching this
        // activity after it is destroyed.
        UpdateResourceReceiver.unregister(this, updateResourceReceiver);
    }

    private void getCount() {
        RequestParams params = new RequestParams();
        // Sends the same filters as loadData's bundle. The one difference is that nodeId and
        // isSystemCategory are left out entirely when no node is chosen, rather than sent as
        // defaults.
        params.put("name", etSearch.getText().toString().trim());
        params.put("gradeCode", gradeCode);
        params.put("subjectCode", subjectCode);
        params.put("showMe", isShowMe);
        if (selectNode != null) {
            params.put("nodeId", selectNode.getId());
            params.put("isSystemCategory", selectNode.isSystemCategory());
        }
        httpClient.get("/Resource/GetShareCount", params, new HttpBaseHandler<ResourceCount>(this) {
            @Override
            public BaseResult<ResourceCount> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<ResourceCount>>() {
                });
            }

            @Override
            public void onSuccess(ResourceCount data, Header[] headers) {
                // Stored before initTabView because that method reads it. A failed request never
                // reaches this point, so the previous tabs and counts stay on screen.
                resourceCount = data;
                initTabView();
            }
        });
    }
}
