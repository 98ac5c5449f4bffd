/*
 * Lets the user pick one learn package and returns it to the calling screen through the activity
 * result. Tab 0 shows a personal folder tree, and tab 1 shows a school knowledge-node tree
 * filtered by grade. Each tree is fetched once and cached in folderList or nodeList; the grade
 * tree is refetched when the grade changes. Clicking a tree node loads its packages into
 * learnPackageDetailList, which is shown as single-choice tags. Asynchronous responses check
 * tabPosition so a late reply cannot overwrite the other tab's view.
 */
package com.renletix.aixuebentea.ui.task;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.model.resource.Resource;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.widget.tree.AndroidTreeView;
import com.renletix.aixuebentea.ui.widget.tree.TreeNode;
import com.renletix.aixuebentea.ui.widget.tree.holder.FolderHolderOnClickListener;
import com.renletix.aixuebentea.ui.widget.tree.holder.FolderNodeHolder;
import com.renletix.aixuebentea.ui.widget.tree.holder.FolderNodeLeafHolder;
import com.renletix.aixuebentea.ui.widget.tree.holder.KnowledgeNodeHolder;
import com.renletix.aixuebentea.ui.widget.tree.holder.KnowledgeNodeHolderOnClickListener;
import com.renletix.aixuebentea.ui.widget.tree.holder.KnowledgeNodeLeafHolder;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.CustomStateOptionsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SelectLearnPackageActivity extends BaseTitleBarActivity implements FolderHolderOnClickListener,
        KnowledgeNodeHolderOnClickListener {
    private static final int REQ_ADD_RESOURCE = 10;
    @Bind(R.id.easyIndicator)
    EasyIndicator easyIndicator;
    @Bind(R.id.flTree)
    FrameLayout flTree;
    @Bind(R.id.stvGrade)
    SuperTextView stvGrade;
    @Bind(R.id.tvSave)
    TextView tvSave;
    @Bind(R.id.ftlResource)
    FlowTagLayout ftlResource;
    @Bind(R.id.sflAll)
    StatefulLayout sflAll;
    @Bind(R.id.sflSelected)
    StatefulLayout sflSelected;
    /**
     * Null means the personal folder tree has not been loaded yet; once loaded it is reused on
     * every return to tab 0.
     */
    private List<Folder> folderList;
    /**
     * Null means the knowledge tree for the current selectGrade is not loaded; the grade dialog
     * resets it to null to force a refetch.
     */
    private List<TreeData> nodeList;
    private Folder selectFolder;
    FlowTagAdapter resourceTagAdapter;
    private AndroidTreeView tView;
    /**
     * Read once when the activity is constructed, from stored preferences; it may be null or
     * empty, in which case no grade is ever chosen.
     */
    private List<Grade> gradeList = PreferenceUtil.getGrade();
    private Grade selectGrade;
    /**
     * Mirrors the selected tab (0 personal, 1 school); network callbacks compare against it to
     * discard replies that belong to a tab no longer shown.
     */
    private int tabPosition = 0;
    /**
     * Index i here matches tag i in resourceTagAdapter, because setAdapterData adds the tags in
     * list order; the tag listener relies on this to map a selection back to a Resource.
     */
    private List<Resource> learnPackageDetailList = new ArrayList<>();
    /**
     * Stays null until exactly one tag is checked; any reload of the package list resets it so it
     * never points at an entry from an older list.
     */
    private Resource selectLearnPackageDetail;

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException; the
     * picked Resource comes back to the caller's onActivityResult under requestCode.
     */
    public static void actionStartForResult(Context context, final Folder selectFolder, int requestCode) {
        Intent intent = new Intent(context, SelectLearnPackageActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_RESOURCE_FOLDER, selectFolder);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.import_learn_package);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_learn_package;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Reads the folder that actionStartForResult put into the intent; it is null if the
        // activity was started without that extra.
        selectFolder = (Folder) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_RESOURCE_FOLDER);
        initIndicator();
        // The screen opens on tab 0, so the folder tree is requested first.
        initFolderTree();
        initTagAdapter();
        // The first stored grade becomes the default. Without one, selectGrade stays null and the
        // knowledge request omits gradeCode.
        if (gradeList != null && gradeList.size() > 0) {
            selectGrade = gradeList.get(0);
            stvGrade.setRightString(selectGrade.getName());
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

    private void initIndicator() {
        easyIndicator.setTabTitles(new String[]{getString(R.string.personal_learn_package),
                getString(R.string.school_learn_package)});
        easyIndicator.setOnTabClickListener(new EasyIndicator.onTabClickListener() {
            @Override
            public void onTabClick(String tabText, int position) {
                // Set before any loading starts, so callbacks from requests started on the
                // previous tab see the new value and return without drawing.
                tabPosition = position;
                switch (position) {
                    case 0:
                        // Clearing the package list on every tab switch ensures a package chosen
                        // on one tab cannot be saved after the user moves to the other.
                        clearAdapterData();
                        initFolderTree();
                        stvGrade.setVisibility(View.GONE);
                        break;
                    case 1:
                        clearAdapterData();
                        stvGrade.setVisibility(View.VISIBLE);
                        initKnowledgeNodeTree();
                        break;
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void initFolderTree() {

        // Only the first call hits the network. Later calls redraw from the cached list, even when
        // that list is empty.
        if (folderList == null) {
            RequestParams params = new RequestParams();
            params.put("showFlag", 2);
            httpClient.get("/folder/GetFolderTreeWithLearnPackageCount", params,
                    new HttpBaseHandler<List<Folder>>(this) {
                        @Override
                        public BaseResult<List<Folder>> getBaseResult(String response) {
                            return JSON.parseObject(response, new TypeReference<BaseResult<List<Folder>>>() {
                            });
                        }

                        @Override
                        public void onSuccess(List<Folder> data, Header[] headers) {
                            folderList = new ArrayList<>();
                            folderList.addAll(data);
                            // The reply can arrive after the user has moved to tab 1; the data is
                            // still cached, and the tree is drawn on the next switch back to tab
                            // 0.
                            if (tabPosition == 0) {
                                setFolderTree();
                            }
                        }
                    });
        } else {
            setFolderTree();
        }
    }

    private void initTagAdapter() {
        resourceTagAdapter = new FlowTagAdapter(this);
        ftlResource.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        ftlResource.setAdapter(resourceTagAdapter);
        ftlResource.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                // Reset first, so unchecking a tag or getting an out-of-range index leaves nothing
                // selected. For example, checking the third tag gives selectedList [2] and picks
                // learnPackageDetailList.get(2).
                selectLearnPackageDetail = null;
                if (selectedList != null && selectedList.size() == 1) {
                    int index = 0;
                    index = selectedList.get(index);
                    if (index >= 0 && index < learnPackageDetailList.size()) {
                        selectLearnPackageDetail = learnPackageDetailList.get(index);
                    }
                }
            }
        });
        // The list starts empty and showEmpty is false, so the panel shows a prompt to pick a node
        // rather than the empty-data state.
        setAdapterData(false);
    }

    private void setFolderTree() {
        // The old tree view is removed first, so switching tabs never stacks two trees in the
        // frame; with no data, only the empty state is shown.
        flTree.removeAllViews();
        if (folderList == null || folderList.size() == 0) {
            sflAll.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
            return;
        }
        sflAll.showContent();
        TreeNode root = TreeNode.root();
        setChildFolderTree(root, folderList);
        tView = new AndroidTreeView(this, root);
        tView.setDefaultAnimation(true);
        tView.setUseAutoToggle(false);
        tView.setDefaultContainerStyle(R.style.tree_click, true);
        flTree.addView(tView.getView());
    }

    /**
     * Walks the folders depth-first in list order, adding each folder to its parent before
     * recursing into its children; a null child list ends that branch.
     */
    private void setChildFolderTree(TreeNode parent, List<Folder> folderList) {
        if (folderList == null) {
            return;
        }
        TreeNode childTreeNode;
        for (Folder child : folderList) {
            childTreeNode = getFolderTreeNode(child);
            parent.addChild(childTreeNode);
            setChildFolderTree(childTreeNode, child.getChildList());
        }
    }

    private TreeNode getFolderTreeNode(Folder child) {
        TreeNode treeNode;
        // Folders with children get the branch holder and the rest get the leaf holder; both are
        // given this activity as their click listener, which leads to onClick(View, Folder).
        if (child.getChildList() != null && child.getChildList().size() > 0) {
            treeNode = new TreeNode(child).setViewHolder(new FolderNodeHolder(this, this));
        } else {
            treeNode = new TreeNode(child).setViewHolder(new FolderNodeLeafHolder(this, this));
        }
        return treeNode;
    }

    @SuppressWarnings("unchecked")
    private void initKnowledgeNodeTree() {
        if (nodeList == null) {
            RequestParams params = new RequestParams();
            // gradeCode is sent only when a grade is selected; with no stored grades the tree is
            // requested without a grade filter.
            if (selectGrade != null) {
                params.put("gradeCode", selectGrade.getCode());
            }
            params.put("isXxy", true);
            params.put("showFlag", 2);
            httpClient.get("/Knowledge/GetKnowledgeTreeWithLearnPackageCount", params,
                    new HttpBaseHandler<List<TreeData>>(this) {
                        @Override
                        public BaseResult<List<TreeData>> getBaseResult(String response) {
                            return JSON.parseObject(response, new TypeReference<BaseResult<List<TreeData>>>() {
                            });
                        }

                        @Override
                        public void onSuccess(List<TreeData> data, Header[] headers) {
                            nodeList = new ArrayList<>();
                            nodeList.addAll(data);
                            // As with the folder tree, a reply that arrives while tab 0 is showing
                            // is only cached.
                            if (tabPosition == 1) {
                                setKnowledgeNodeTree();
                            }
                        }
                    });
        } else {
            setKnowledgeNodeTree();
        }
    }

    private void setKnowledgeNodeTree() {
        flTree.removeAllViews();
        if (nodeList == null || nodeList.size() == 0) {
            sflAll.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
            return;
        }
        sflAll.showContent();
        TreeNode root = TreeNode.root();
        setChildKnowledgeNodeTree(root, nodeList);
        tView = new AndroidTreeView(this, root);
        tView.setDefaultAnimation(true);
        tView.setUseAutoToggle(false);
        tView.setDefaultContainerStyle(R.style.tree_click, true);
        flTree.addView(tView.getView());
    }

    private void setChildKnowledgeNodeTree(TreeNode parent, List<TreeData> nodeList) {
        if (nodeList == null) {
            return;
        }
        TreeNode childTreeNode;
        for (TreeData child : nodeList) {
            childTreeNode = getKnowledgeTreeNode(child);
            parent.addChild(childTreeNode);
            setChildKnowledgeNodeTree(childTreeNode, child.getChildren());
        }
    }

    private TreeNode getKnowledgeTreeNode(TreeData child) {
        TreeNode treeNode;
        if (child.getChildren() != null && child.getChildren().size() > 0) {
            treeNode = new TreeNode(child).setViewHolder(new KnowledgeNodeHolder(this, this));
        } else {
            treeNode = new TreeNode(child).setViewHolder(new KnowledgeNodeLeafHolder(this, this));
        }
        return treeNode;
    }


    @OnClick({R.id.stvGrade, R.id.tvSave})
    public void oncClick(View view) {
        switch (view.getId()) {
            case R.id.stvGrade:
                // With no stored grades the button does nothing.
                if (gradeList == null) {
                    break;
                }
                String[] gradeArr = new String[gradeList.size()];
                // Preselects the dialog row whose name equals the current grade's name, falling
                // back to row 0. For example, with grades A, B, C and B selected, the dialog opens
                // on row 1.
                int selCategoryIndex = 0;
                for (int i = 0; i < gradeList.size(); i++) {
                    gradeArr[i] = gradeList.get(i).getName();
                    if (selectGrade != null && selectGrade.getName().equals(gradeList.get(i).getName())) {
                        selCategoryIndex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(
                        this,
                        getString(R.string.select_grade),
                        gradeArr,
                        selCategoryIndex,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Runs before the bounds check, so picking any row, even the
                                // current grade, clears the package list and selection.
                                clearAdapterData();
                                if (which >= gradeList.size()) {
                                    return;
                                }
                                selectGrade = gradeList.get(which);
                                stvGrade.setRightString(selectGrade.getName());
                                // Dropping the cache makes initKnowledgeNodeTree fetch the tree
                                // again with the new gradeCode.
                                nodeList = null;
                                initKnowledgeNodeTree();
                            }
                        },
                        getString(R.string.yes),
                        getString(R.string.no)
                );
                break;
            case R.id.tvSave:
                // Without a checked tag the activity shows a toast and stays open.
                if (selectLearnPackageDetail == null) {
                    CommonUtils.showToast("请选择学包");
                    return;
                }
                Intent intent = new Intent();
                // Returns the chosen Resource under ConstantsUtil.BUNDLE with RESULT_OK, then
                // closes, so the caller reads it in onActivityResult.
                intent.putExtra(ConstantsUtil.BUNDLE, selectLearnPackageDetail);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onClick(View view, Folder folder) {
        // Called by the folder tree holders when a folder is clicked; loads that folder's packages
        // for tab 0.
        getLearnPackage(folder.getId(), folder.isSystemCategory());
    }

    private void getLearnPackage(long folderId, boolean isSystemCategory) {
        RequestParams params = new RequestParams();
        params.put("folderId", folderId);
        params.put("isSystemCategory", isSystemCategory);
        httpClient.post("/LearnPackage/GetLearnPackage", params, new HttpBaseHandler<List<Resource>>(this) {

            @Override
            public BaseResult<List<Resource>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<Resource>>>() {
                });
            }

            @Override
            public void onSuccess(List<Resource> data, Header[] headers) {
                // The reply is dropped if the user has left tab 0 meanwhile, so personal packages
                // never appear under the school tab.
                if (tabPosition != 0) {
                    return;
                }
                // The selection is cleared before the list is replaced, because the old tag index
                // would now point at a different Resource.
                selectLearnPackageDetail = null;
                learnPackageDetailList.clear();
                learnPackageDetailList.addAll(data);
                setAdapterData(true);
            }
        });
    }

    @Override
    public void onClick(TreeData treeData) {
        // Called by the knowledge tree holders when a node is clicked; loads that node's school
        // packages for tab 1.
        getSchoolLearnPackage(treeData.getId(), treeData.isSystemCategory());
    }

    private void getSchoolLearnPackage(long nodeId, boolean isSystemCategory) {
        RequestParams params = new RequestParams();
        params.put("nodeId", nodeId);
        // Uses the same grade as the visible tree, and omits gradeCode when none is selected.
        if (selectGrade != null) {
            params.put("gradeCode", selectGrade.getCode());
        }
        params.put("isSystemCategory", isSystemCategory);
        httpClient.post("/LearnPackage/GetSchoolLearnPackage", params, new HttpBaseHandler<List<Resource>>(this) {

            @Override
            public BaseResult<List<Resource>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<Resource>>>() {
                });
            }

            @Override
            public void onSuccess(List<Resource> data, Header[] headers) {
                // Same tab guard as the personal request, here for tab 1.
                if (tabPosition != 1) {
                    return;
                }
                selectLearnPackageDetail = null;
                learnPackageDetailList.clear();
                learnPackageDetailList.addAll(data);
                setAdapterData(true);
            }
        });
    }

    /**
     * Used on tab switches and grade changes; because showEmpty is false, the panel shows the
     * select-a-node prompt instead of the empty-data state.
     */
    private void clearAdapterData() {
        selectLearnPackageDetail = null;
        learnPackageDetailList.clear();
        setAdapterData(false);
    }

    /**
     * Rebuilds every tag from learnPackageDetailList in order, so tag positions stay equal to list
     * indices. showEmpty separates a loaded but empty result (empty-data state) from the case
     * where nothing has been chosen yet.
     */
    private void setAdapterData(boolean showEmpty) {
        resourceTagAdapter.clearData();
        if (learnPackageDetailList != null) {
            List<String> data = new ArrayList<>();
            for (Resource learnPackageDetail : learnPackageDetailList) {
                data.add(learnPackageDetail.getName());
            }
            resourceTagAdapter.addTags(data);
        }
        if (learnPackageDetailList == null || learnPackageDetailList.size() == 0) {
            if (showEmpty) {
                sflSelected.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
            } else {
                // The prompt text depends on tabPosition: a folder prompt on tab 0 and a chapter
                // prompt on tab 1.
                sflSelected.showCustom(CustomStateOptionsUtil.get(tabPosition == 0 ? "请选择文件夹" : "请选择章节"));
            }
        } else {
            sflSelected.showContent();
        }
    }
}
