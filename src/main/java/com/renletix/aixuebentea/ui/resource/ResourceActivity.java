/*
 * Shows the resource library as seven tabs, each with a count, above one list fragment. The
 * filters are the selected folder, the search text and the tab held in state. They feed two paths.
 * getCount asks /Resource/getCount for the counts and rebuilds the tab bar when the answer
 * arrives. loadData swaps a new list fragment, carrying the filters, into flResource at once. A
 * folder change, a search or an update broadcast runs both paths; a tab click runs only loadData.
 * The two receivers registered in initView are released in onDestroy.
 */
package com.renletix.aixuebentea.ui.resource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import com.renletix.aixuebentea.dialog.FolderDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.ImageTabItem;
import com.renletix.aixuebentea.model.resource.ResourceCount;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.resource.fregment.CourseFragment;
import com.renletix.aixuebentea.ui.resource.fregment.DdCourseFragment;
import com.renletix.aixuebentea.ui.resource.fregment.EbookResourceFragment;
import com.renletix.aixuebentea.ui.resource.fregment.LearnPackageFragment;
import com.renletix.aixuebentea.ui.resource.fregment.LearnPlanFragment;
import com.renletix.aixuebentea.ui.resource.fregment.LessonPlanFragment;
import com.renletix.aixuebentea.ui.resource.fregment.ResourceFragment;
import com.renletix.aixuebentea.ui.resource.receiver.CourseQuestionRefreshReceiver;
import com.renletix.aixuebentea.ui.widget.newv.ImageTabView;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.badge.Badge;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ResourceActivity extends BaseActivity{
    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.stvFolder)
    SuperTextView stvFolder;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.llTab)
    LinearLayout llTab;
    List<Grade> gradeList = new ArrayList<>();
    ImageTabView tabView;
    /**
     * Null until the first getCount response. initTabView reads it, so initTabView is only called
     * from onSuccess.
     */
    ResourceCount resourceCount;
    @Bind(R.id.tvDanMu)
    TextView tvDanMu;
    String gradeCode ="";
    FolderDialog folderDialog;
    Folder selectFolder;
    UpdateResourceReceiver updateResourceReceiver;
    CourseQuestionRefreshReceiver courseQuestionRefreshReceiver;
    /**
     * Starting tab index from the intent, 0 when the extra is missing.
     */
    private int selectState = 0;
    /**
     * Current tab value, "0" to "6". add, loadData and initTabView all switch on it, and a tab
     * click or the intent sets it.
     */
    private  String state = "0";
    String searchName ="";
    FragmentManager fm = getSupportFragmentManager();
    List<Badge> mBadges = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource;
    }

    /**
     * No extra is sent, so initView falls back to 0 and opens on the first tab.
     */
    public static void actionStart(final Context context){
        Intent intent = new Intent(context, ResourceActivity.class);
        context.startActivity(intent);
    }

    /**
     * initView reads selectState as the first tab; for example 2 opens the tab built with the "2"
     * value, the ebook list.
     */
    public static void actionStart(final Context context, int selectState){
        Intent intent = new Intent(context, ResourceActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, selectState);
        context.startActivity(intent);
    }


    /**
     * All actions are removed first, so the title bar holds only the add button; that button opens
     * the add screen for the current tab.
     */
    protected void initTitleBar() {
        mTitleBar.removeAllActions();
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        gradeCode=PreferenceUtil.getUserGrade();
        gradeList=PreferenceUtil.getGrade();
        // The int from the intent becomes the string form used everywhere else: 3 becomes "3".
        selectState = getIntent().getIntExtra(ConstantsUtil.BUNDLE, 0);
        state= String.valueOf(selectState);
        initTitleBar();
        // The counts arrive later, so the tab bar appears after the response. The list is shown
        // straight away by the loadData call at the end of initView.
        getCount();
        stvFolder.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // The right icon does two jobs. With a folder chosen it shows icon_clear and
                // clears the filter. With none it opens the picker through performClick, which
                // reaches onClick's stvFolder case.
                if(selectFolder!=null){
                    selectFolder=null;
                    stvFolder.setRightString(getString(R.string.not_set));
                    stvFolder.setRightIcon(R.drawable.add);
                    // Removing the folder filter changes both the counts and the list, so both are
                    // reloaded.
                    getCount();
                    loadData();
                }else{
                    stvFolder.performClick();
                }
            }
        });
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is cleared before showKeyBoard requests it again.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key reloads; returning false for any other action leaves its
                // default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getCount();
                    loadData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
        // A resource update can change the counts as well as the list, so both are reloaded.
        updateResourceReceiver = UpdateResourceReceiver.register(this, new UpdateResourceReceiver.OnUpdateResourceListener() {
            @Override
            public void onUpdateResource() {
                getCount();
                loadData();
            }
        });

        // This refresh reloads only the list; the tab counts stay as they are.
        courseQuestionRefreshReceiver = CourseQuestionRefreshReceiver.register(this, new CourseQuestionRefreshReceiver.OnCourseQuestionRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        loadData();
    }

    @Override
    public void showKeyBoard(View v){
        InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm!=null){
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }

    /**
     * The keyboard is hidden for the given view's window, but focus is always cleared from
     * etSearch, whatever view is passed.
     */
    public void hideKeyBoard(View v){
        InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm!=null){
            imm.hideSoftInputFromWindow(v.getWindowToken(),0);
        }
        etSearch.clearFocus();
    }

    @OnClick({R.id.stvFolder, R.id.tvDanMu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvFolder:
                // The dialog is built once with the current folder and then reused. Each later
                // opening calls refreshTree with the present selection.
                if(folderDialog==null){
                    folderDialog = new FolderDialog(mContext, selectFolder, 2);
                } else {
                    folderDialog.refreshTree(selectFolder);
                }
                // The listener is set again on every opening, replacing the earlier one on the
                // shared dialog.
                folderDialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {
                    @Override
                    public void onSelectFolder(Folder folder) {
                        // Shows the folder name and swaps the icon to icon_clear, so the next tap
                        // on the icon clears the filter.
                        stvFolder.setRightString(folder.getName());
                        stvFolder.setRightIcon(R.drawable.icon_clear);
                        selectFolder= folder;
                        getCount();
                        loadData();
                    }
                });
                folderDialog.show();
                break;
            case R.id.tvDanMu:
                CourseDanMuAuditActivity.actionStart(this);
                break;

        }
    }

    /**
     * Rebuilds the whole tab bar on each count response. The tab values "0" to "6" match the cases
     * in add and loadData, and state is passed as the selected tab, so a rebuild keeps the current
     * tab.
     */
    private void initTabView(){
        llTab.removeAllViews();
        List<ImageTabItem> tabItems = new ArrayList<>();
        tabItems.add(new ImageTabItem(getString(R.string.resource_course), "0", R.drawable.newv_resource_1, resourceCount.getCourseCount()));
        tabItems.add(new ImageTabItem(getString(R.string.resource_other), "1", R.drawable.newv_resource_2, resourceCount.getResourceCount()));
        tabItems.add(new ImageTabItem(getString(R.string.ebook), "2", R.drawable.newv_resource_5, resourceCount.getEbookCount()));
        tabItems.add(new ImageTabItem(getString(R.string.resource_learn_plan), "3", R.drawable.newv_resource_3, resourceCount.getLearnPlanCount()));
        tabItems.add(new ImageTabItem(getString(R.string.resource_learn_package), "4", R.drawable.newv_resource_4, resourceCount.getLearnPackageCount()));
        tabItems.add(new ImageTabItem(getString(R.string.resource_lesson_plan), "5", R.drawable.newv_resource_6, resourceCount.getLessonPlanCount()));
        tabItems.add(new ImageTabItem(getString(R.string.count_dd_course_list),"6", R.drawable.newv_resource_7, resourceCount.getDdCourseCount()));
        tabView =new ImageTabView(this, tabItems, state, true, new ImageTabView.ITabClickListener() {
            @Override
            public void onClick(ImageTabItem tabItem) {
                // The filters have not changed, so the counts stay valid and only the list is
                // swapped.
                state=tabItem.getValue();
                loadData();
                // tvDanMu is shown only on the "0" tab, the course tab. initTabView applies the
                // same rule after a rebuild.
                if(state.equals("0")){
                    tvDanMu.setVisibility(View.VISIBLE);
                } else {
                    tvDanMu.setVisibility(View.GONE);
                }
            }
        });
        llTab.addView(tabView);
        if(state.equals("0")){
            tvDanMu.setVisibility(View.VISIBLE);
        } else {
            tvDanMu.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the add screen that matches the current tab and passes selectFolder, which may be
     * null. An unknown state opens nothing.
     */
    private void add() {
        if(selectFolder!=null){
            selectFolder.getId();
            selectFolder.getName();
        }
        switch (state){
            case "0":
                CourseAddActivity.actionStart(mContext, selectFolder);
                break;
            case "1":
                ResourceAddActivity.actionStart(mContext, selectFolder);
                break;
            case "2":
                EbookAddActivity.actionStart(mContext, selectFolder);
                break;
            case "3":
                LearnPlanAddActivity.actionStart(mContext, selectFolder);
                break;
            case "4":
                LearnPackageAddActivity.actionStart(mContext,selectFolder);
                break;
            case "5":
                LessonPlanAddActivity.actionStart(mContext, selectFolder);
                break;
            case "6":
                DdCourseAddActivity.actionStart(mContext, selectFolder);
                break;
        }
    }

    /**
     * A new fragment is built on every call, so any list state from the old fragment is dropped.
     */
    private void loadData(){
        FragmentTransaction transaction = fm.beginTransaction();
        Bundle bundle = new Bundle();
        // When no folder is chosen the fragment gets id 0L and, further down, isSystemCategory
        // false.
        bundle.putSerializable(ConstantsUtil.BUNDLE_RESOURCE_FOLDER, selectFolder!=null?selectFolder.getId():0L);
        // The list gets trimmed search text, the same text getCount sends for the counts.
        bundle.putSerializable(ConstantsUtil.BUNDLE_RESOURCE_NAME, etSearch.getText().toString().trim());
        bundle.putSerializable(ConstantsUtil.BUNDLE_IS_SYSTEM_CATEGORY, selectFolder!=null?selectFolder.isSystemCategory():false);
        int position;
        // Maps the tab string to a position; for example "4" gives 4, the learn package list. An
        // unknown value gives -1.
        switch (state){
            case "0":
                position=0;
                break;
            case "1":
                position=1;
                break;
            case "2":
                position=2;
                break;
            case "3":
                position=3;
                break;
            case "4":
                position=4;
                break;
            case "5":
                position=5;
                break;
            case "6":
                position=6;
                break;
            default:
                position = -1;
                break;
        }
        // Position -1 matches no case, so the transaction commits with no change and the old
        // fragment stays.
        switch (position){
            case 0:
                CourseFragment courseFragment = new CourseFragment();
                courseFragment.setArguments(bundle);
                transaction.replace(R.id.flResource, courseFragment);
                break;
            case 1:
                ResourceFragment resourceFragment = new ResourceFragment();
                resourceFragment.setArguments(bundle);
                transaction.replace(R.id.flResource, resourceFragment);
                break;
            case 2:
                EbookResourceFragment ebookResourceFragment = new EbookResourceFragment();
                ebookResourceFragment.setArguments(bundle);
                transaction.replace(R.id.flResource, ebookResourceFragment);
                break;
            case 3:
                LearnPlanFragment learnPlanFragment = new LearnPlanFragment();
                learnPlanFragment.setArguments(bundle);
                transaction.replace(R.id.flResource, learnPlanFragment);
                break;
            case 4:
                LearnPackageFragment learnPackageFragment = new LearnPackageFragment();
                learnPackageFragment.setArguments(bundle);
                transaction.replace(R.id.flResource, learnPackageFragment);
                break;
            case 5:
                LessonPlanFragment lessonPlanFragment = new LessonPlanFragment();
                lessonPlanFragment.setArguments(bundle);
                transaction.replace(R.id.flResource, lessonPlanFragment);
                break;
            case 6:
                DdCourseFragment ddCourseFragment = new DdCourseFragment();
                ddCourseFragment.setArguments(bundle);
                transaction.replace(R.id.flResource, ddCourseFragment);
                break;

        }

        // The commit runs at once, so the new fragment is in place when loadData returns. It is
        // also allowed after the state is saved, though the change may then be lost.
        transaction.commitNowAllowingStateLoss();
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
        // Releases the receivers registered in initView.
        UpdateResourceReceiver.unregister(this, updateResourceReceiver);
        CourseQuestionRefreshReceiver.unregister(this, courseQuestionRefreshReceiver);
    }

    /**
     * The name is always sent, trimmed and empty when there is no search; " math " goes as "math".
     * folderId and isSystemCategory are sent only with a folder chosen. loadData instead passes 0
     * and false when there is none.
     */
    private void  getCount(){
        RequestParams params = new RequestParams();
        params.put("name", etSearch.getText().toString().trim());
        if(selectFolder!=null){
            params.put("folderId", selectFolder.getId());
            params.put("isSystemCategory", Boolean.valueOf(selectFolder.isSystemCategory()));
        }
        httpClient.get("/Resource/getCount", params, new HttpBaseHandler<ResourceCount>(this){
            @Override
            public BaseResult<ResourceCount> getBaseResult(String json) {
                // The TypeReference keeps the generic ResourceCount type, so fastjson fills the
                // result with a ResourceCount.
                return JSON.parseObject(json, new TypeReference<BaseResult<ResourceCount>>(){});
            }

            @Override
            public void onSuccess(ResourceCount result, Header[] headers) {
                // Each response replaces the counts and rebuilds the tabs. If requests overlap,
                // the last response to arrive sets the counts shown.
                resourceCount = result;
                initTabView();
            }
        });
    }

}
