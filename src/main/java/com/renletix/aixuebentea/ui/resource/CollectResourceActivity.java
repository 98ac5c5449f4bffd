/*
 * Lists the user's collected teaching resources in five tabs, filtered by an optional folder and a
 * search text. The state string, taken from the intent's selectState and changed by tab clicks,
 * picks which fragment loadData puts into the resource container and which add screen add opens.
 * Every change of filter calls loadData, which rebuilds the fragment with the current folder id
 * and search text: a tab, a folder, clearing the folder, a keyboard search or a resource-update
 * broadcast. The broadcast receiver registered in initView is unregistered in onDestroy.
 */
package com.renletix.aixuebentea.ui.resource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.boardcastreceiver.UpdateResourceReceiver;
import com.renletix.aixuebentea.dialog.FolderDialog;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.ImageTabItem;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.paper.CollectUserPaperActivity;
import com.renletix.aixuebentea.ui.resource.fregment.CourseFragment;
import com.renletix.aixuebentea.ui.resource.fregment.LearnPackageFragment;
import com.renletix.aixuebentea.ui.resource.fregment.LearnPlanFragment;
import com.renletix.aixuebentea.ui.resource.fregment.LessonPlanFragment;
import com.renletix.aixuebentea.ui.resource.fregment.ResourceFragment;
import com.renletix.aixuebentea.ui.widget.newv.ImageTabView;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.widget.textview.badge.Badge;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import java.util.ArrayList;
import java.util.List;

public class CollectResourceActivity extends BaseActivity {

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CollectResourceActivity.class);
        context.startActivity(intent);
    }

    /**
     * selectState is the tab to open first, 0 to 4 matching the tab values; the other actionStart
     * leaves it at the default 0.
     */
    public static void actionStart(Context context, int selectState) {
        Intent intent = new Intent(context, CollectResourceActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, selectState);
        context.startActivity(intent);
    }


    @Bind(R.id.stvFolder)
    SuperTextView stvFolder;
    @Bind(R.id.etSerarch)
    EditText etSearch;

    @Bind(R.id.llTab)
    LinearLayout llTab;

    @Bind(R.id.tvTagResource)
    TextView tvTagResource;

    @Bind(R.id.tvTagQuestion)
    TextView tvTagQuestion;

    FolderDialog folderDialog;
    Folder selectFolder;

    List<Grade> gradeList = new ArrayList<>();
    String gradeCode = "";
    ImageTabView tabView;


    private LayoutInflater inflater;
    /**
     * Tab chosen by the caller; it is only used to seed state.
     */
    private int selectState = 0;
    /**
     * Current tab value, "0" to "4"; any other value makes loadData replace nothing and add open
     * nothing.
     */
    private String state = "0";
    String searchName = "";

    List<String> tabs = new ArrayList<>();
    FragmentManager fm = getSupportFragmentManager();
    UpdateResourceReceiver updateResourceReceiver;
    List<Badge> mBadges = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        inflater = LayoutInflater.from(this);
        gradeCode = PreferenceUtil.getUserGrade();
        gradeList = PreferenceUtil.getGrade();
        selectState = this.getIntent().getIntExtra(ConstantsUtil.BUNDLE, 0);
        state = String.valueOf(selectState);
        // The resource tag starts selected; the question tag switches to another screen instead.
        tvTagResource.setSelected(true);
        initTabView();

        // The right icon serves as both clear and open. With a folder chosen, it resets the row to
        // the not-set text with the add icon and reloads unfiltered. With none, it triggers the
        // row's own click, which opens the folder dialog.
        stvFolder.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (selectFolder != null) {
                    selectFolder = null;
                    stvFolder.setRightString(getString(R.string.not_set));
                    stvFolder.setRightIcon(R.drawable.add);
                    loadData();
                } else {
                    stvFolder.performClick();
                }

            }
        });

        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focus is cleared first and then requested again inside showKeyBoard, so a tap
                // re-requests focus before the soft keyboard is asked for.
                etSearch.clearFocus();
                showKeyBoard(view);

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action reloads and consumes the event; other actions return
                // false and keep their default handling.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH://检索
                        loadData();
                        hideKeyBoard(etSearch);
                        return true;
                }

                return false;
            }
        });
        // Resources changed elsewhere trigger a reload with the current tab and filters.
        updateResourceReceiver = UpdateResourceReceiver.register(this, new UpdateResourceReceiver.OnUpdateResourceListener() {
            @Override
            public void onUpdateResource() {
                loadData();
            }
        });
        // The first load uses the tab from the intent and no folder.
        loadData();
    }

    @Override
    public void showKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing happens when the input service is unavailable.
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
        // Focus is always taken from the search field, whatever view was passed.
        etSearch.clearFocus();
    }

    private void initTabView() {
        llTab.removeAllViews();
        List<ImageTabItem> imageTabItemList = new ArrayList<>();
        imageTabItemList.add(new ImageTabItem(getString(R.string.resource_course), "0", R.drawable.newv_resource_1, 0));
        imageTabItemList.add(new ImageTabItem(getString(R.string.resource_other), "1", R.drawable.newv_resource_2, 0));
        imageTabItemList.add(new ImageTabItem(getString(R.string.resource_learn_plan), "2", R.drawable.newv_resource_3, 0));
        imageTabItemList.add(new ImageTabItem(getString(R.string.resource_learn_package), "3", R.drawable.newv_resource_4, 0));
        imageTabItemList.add(new ImageTabItem(getString(R.string.resource_lesson_plan), "4", R.drawable.newv_resource_6, 0));


        // state is handed to the tab view together with the items; a tab click stores that tab's
        // value in state and reloads.
        tabView = new ImageTabView(this, imageTabItemList, state, true, new ImageTabView.ITabClickListener() {
            @Override
            public void onClick(ImageTabItem item) {

                //执行点击事件后的操作
                state = item.getValue();
                loadData();
            }
        });
        llTab.addView(tabView);
    }

    @OnClick({R.id.ivLeft, R.id.ivHome, R.id.stvFolder, R.id.tvTagQuestion})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft://返回
                onLeftClicked();
                break;
            case R.id.ivHome://新增
                add();
                break;
            case R.id.stvFolder://选择目录
                // The dialog is built once and afterwards refreshed with the current folder; the
                // listener is set again each time it opens.
                if (folderDialog == null) {
                    folderDialog = new FolderDialog(mContext, selectFolder, 0);
                } else {
                    folderDialog.refreshTree(selectFolder);
                }
                folderDialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {
                    @Override
                    public void onSelectFolder(Folder folder) {
                        // The clear icon marks that a right-icon tap will now reset the folder,
                        // since selectFolder is set just below.
                        stvFolder.setRightString(folder.getName());
                        stvFolder.setRightIcon(R.drawable.icon_clear);

                        selectFolder = folder;
                        loadData();
                    }
                });
                folderDialog.show();
                break;
            case R.id.tvTagQuestion:
                // Tapping the question tag opens the paper collection screen and closes this one
                // instead of changing a tab.
                CollectUserPaperActivity.actionStart(this);
                finish();

                break;
        }
    }

    private void add() {
        long folderId = 0;
        String folderName = "";
        if (selectFolder != null) {
            folderId = selectFolder.getId();
            folderName = selectFolder.getName();
        }
        // Opens the add screen matching the current tab and passes the chosen folder, which is
        // null when none is selected.
        switch (state) {
            case "0":
                CourseAddActivity.actionStart(mContext, selectFolder);
                break;
            case "1":
                ResourceAddActivity.actionStart(mContext, selectFolder);
                break;
            case "2":
                LearnPlanAddActivity.actionStart(mContext, selectFolder);
                break;
            case "3":
                LearnPackageAddActivity.actionStart(mContext, selectFolder);
                break;
            case "4":
                LessonPlanAddActivity.actionStart(mContext, selectFolder);
                break;
            default:
                break;
        }
    }

    private void loadData() {

        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment0;
        Bundle bundle = new Bundle();
        // Fragments receive folder id 0 when no folder is chosen, and the search text trimmed, so
        // "  abc " filters by "abc".
        bundle.putSerializable(ConstantsUtil.BUNDLE_RESOURCE_FOLDER, selectFolder != null ? selectFolder.getId() : 0L);
        bundle.putSerializable(ConstantsUtil.BUNDLE_RESOURCE_NAME, etSearch.getText().toString().trim());
        bundle.putSerializable(ConstantsUtil.BUNDLE_FLAG, true);


        // For a known state a new fragment replaces the old one, so each reload starts from these
        // arguments rather than keeping earlier results.
        switch (state) {
            case "0"://课程
                fragment0 = new CourseFragment();
                fragment0.setArguments(bundle);
                ft.replace(R.id.flResource, fragment0);
                break;
            case "1"://资源
                fragment0 = new ResourceFragment();
                fragment0.setArguments(bundle);
                ft.replace(R.id.flResource, fragment0);
                break;
            case "2"://学案
                fragment0 = new LearnPlanFragment();
                fragment0.setArguments(bundle);
                ft.replace(R.id.flResource, fragment0);
                break;
            case "3"://学习包
                fragment0 = new LearnPackageFragment();
                fragment0.setArguments(bundle);
                ft.replace(R.id.flResource, fragment0);
                break;
            case "4"://教案
                fragment0 = new LessonPlanFragment();
                fragment0.setArguments(bundle);
                ft.replace(R.id.flResource, fragment0);
                break;
        }
        // Commits synchronously and without an exception if the state was already saved, so a
        // broadcast-triggered reload after onSaveInstanceState does not crash.
        ft.commitNowAllowingStateLoss();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The activity is added again on each resume and removed in onDestroy.
        this.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.removeActivity(this);
        // Unregisters the receiver from initView so broadcasts stop calling loadData on a
        // destroyed screen.
        UpdateResourceReceiver.unregister(this, updateResourceReceiver);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_resource;
    }
}
