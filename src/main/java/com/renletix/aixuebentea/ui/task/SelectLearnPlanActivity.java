/*
 * Lets the user pick one learn plan from either a personal folder tree or a school knowledge tree,
 * and hands it back to the caller through setResult. The tab indicator chooses which tree is built
 * into flTree. Each tree is fetched once and cached in folderList or nodeList, and tapping a node
 * calls back into onClick, which fetches that node's plans into resourceList. The flow tag layout
 * shows those plans by name, a single-choice tap sets selectResource, and the save action returns
 * it. Every plan or tree response checks tabPosition, so a late reply for the other tab is not
 * drawn.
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

/**
 * 选择学案
 */
public class SelectLearnPlanActivity extends BaseTitleBarActivity
        implements FolderHolderOnClickListener, KnowledgeNodeHolderOnClickListener {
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

    private Folder selectFolder;
    /**
     * Cached folder tree for tab 0; null means it has not been fetched yet, and initFolderTree
     * uses that to decide whether to send a request.
     */
    private List<Folder> folderList;
    /**
     * Cached knowledge tree for tab 1; null also forces a refetch, which the grade dialog relies
     * on after the grade changes.
     */
    private List<TreeData> nodeList;
    private AndroidTreeView tView;
    FlowTagAdapter resourceTagAdapter;
    /**
     * Plans for the node last tapped; its indexes line up with the tags in resourceTagAdapter, so
     * the list must be refilled and the adapter rebuilt together.
     */
    private List<Resource> resourceList = new ArrayList<>();
    /**
     * The plan that save returns; it is reset to null wherever resourceList is replaced or
     * cleared, so it cannot point at a plan that is no longer shown.
     */
    private Resource selectResource = null;
    private static final int REQ_ADD_RESOURCE = 10;
    /**
     * Read once when the activity is constructed; it may be null, which disables the grade dialog
     * and leaves selectGrade null.
     */
    private List<Grade> gradeList = PreferenceUtil.getGrade();
    private Grade selectGrade;
    /**
     * 0 for the personal folder tab, 1 for the school knowledge tab; the response handlers compare
     * against it.
     */
    private int tabPosition = 0;
    /**
     * When true, every tree and plan request adds HasWordFile=true.
     */
    private boolean onlyWordFile = false;//只有Word文档

    /**
     * Starts the picker without the Word-only filter; the context must be an Activity because it
     * is cast to call startActivityForResult, and the chosen plan comes back under
     * ConstantsUtil.BUNDLE.
     */
    public static void actionStartForResult(Context activity, Folder folder, int reqCode) {
        Intent intent = new Intent(activity, SelectLearnPlanActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_RESOURCE_FOLDER, folder);
        ((Activity) activity).startActivityForResult(intent, reqCode);
    }

    /**
     * Same as the other starter but also passes onlyWordFile under ConstantsUtil.BUNDLE, the same
     * key the result uses.
     */
    public static void actionStartForResult(Context activity, Folder folder,boolean onlyWordFile, int reqCode) {
        Intent intent = new Intent(activity, SelectLearnPlanActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_RESOURCE_FOLDER, folder);
        intent.putExtra(ConstantsUtil.BUNDLE, onlyWordFile);
        ((Activity) activity).startActivityForResult(intent, reqCode);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.import_learn_plan);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Extras are read before the trees are built because onlyWordFile already shapes the first
        // folder request.
        selectFolder = (Folder) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_RESOURCE_FOLDER);
        onlyWordFile = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE, false);
        initIndicator();
        initFolderTree();
        initTagAdapter();
        // The first stored grade becomes the default, so the knowledge tree and school plans are
        // filtered by it until the user picks another; with no grades the gradeCode parameter is
        // left out.
        if (gradeList != null && gradeList.size() > 0) {
            selectGrade = gradeList.get(0);
            stvGrade.setRightString(selectGrade.getName());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_learn_plan;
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
        easyIndicator.setTabTitles(new String[]{getString(R.string.personal_learn_plan),
                getString(R.string.school_learn_plan)});
        easyIndicator.setOnTabClickListener(new EasyIndicator.onTabClickListener() {
            @Override
            public void onTabClick(String tabText, int position) {
                // Recorded before loading so the response handlers can tell whether their tab is
                // still active; each switch also empties the plan list so a plan from the other
                // tab cannot be saved.
                tabPosition = position;
                switch (position) {
                    case 0:
                        initFolderTree();
                        stvGrade.setVisibility(View.GONE);
                        clearAdapterData();
                        break;
                    case 1:
                        stvGrade.setVisibility(View.VISIBLE);
                        initKnowledgeNodeTree();
                        clearAdapterData();
                        break;
                }
            }
        });
    }

    private void initFolderTree() {
        // Only the first call hits the server; later switches back to this tab redraw from the
        // cached list.
        if (folderList == null) {
            RequestParams params = new RequestParams();
            params.put("showFlag", 2);
            if(onlyWordFile){
                params.put("HasWordFile", true);
            }
            httpClient.get("/folder/GetFolderTreeWithLearnPlanCount", params,
                    new HttpBaseHandler<List<Folder>>(this) {
                        @Override
                        public BaseResult<List<Folder>> getBaseResult(String json) {
                            return JSON.parseObject(json, new TypeReference<BaseResult<List<Folder>>>() {
                            });
                        }

                        @Override
                        public void onSuccess(List<Folder> folders, Header[] headers) {
                            folderList = new ArrayList<>();
                            folderList.addAll(folders);
                            // If the user moved to the school tab while this request was in
                            // flight, the list is cached but not drawn, so it does not replace the
                            // knowledge tree.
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
        // Single mode means at most one tag is checked, which the listener relies on when it
        // accepts only a one-element selection.
        ftlResource.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        ftlResource.setAdapter(resourceTagAdapter);
        ftlResource.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                // Cleared first so that unchecking the tag, or an index outside resourceList,
                // leaves nothing to save.
                selectResource = null;
                if ((selectedList != null) && (selectedList.size() == 1)) {
                    int index = selectedList.get(0);
                    if (index >= 0 && index < resourceList.size()) {
                        selectResource = resourceList.get(index);
                    }
                }
            }
        });
        // With resourceList still empty, this shows the folder prompt, since tabPosition is 0 at
        // start.
        setAdapterData(false);
    }

    private void setFolderTree() {
        // Old tree views are removed first; an empty or missing list then shows the empty-data
        // state instead of a tree.
        flTree.removeAllViews();
        if (folderList == null || folderList.size() == 0) {
            sflAll.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
            return;
        }
        sflAll.showContent();
        TreeNode rootNode = TreeNode.root();
        setChildFolderTree(rootNode, folderList);
        tView = new AndroidTreeView(this, rootNode);
        tView.setDefaultAnimation(true);
        tView.setUseAutoToggle(false);
        tView.setDefaultContainerStyle(R.style.tree_click, true);
        flTree.addView(tView.getView());
    }

    /**
     * Depth-first: each folder is attached to its parent before its own children are added under
     * it, so the tree mirrors the nesting of getChildList; a null child list ends that branch.
     */
    private void setChildFolderTree(TreeNode parent, List<Folder> list) {
        if (list == null) {
            return;
        }
        for (Folder item : list) {
            TreeNode treeNode = getFolderTreeNode(item);
            parent.addChild(treeNode);
            setChildFolderTree(treeNode, item.getChildList());
        }
    }

    /**
     * Folders with at least one child get the branch holder, the others the leaf holder; both are
     * given this activity, which implements the folder click callback.
     */
    private TreeNode getFolderTreeNode(Folder folder) {
        TreeNode node;
        if (folder.getChildList() != null && folder.getChildList().size() > 0) {
            node = new TreeNode(folder).setViewHolder(new FolderNodeHolder(this, this));
        } else {
            node = new TreeNode(folder).setViewHolder(new FolderNodeLeafHolder(this, this));
        }
        return node;
    }

    /**
     * Cached like the folder tree, but tied to selectGrade: the grade dialog nulls nodeList, so
     * the next call refetches with the new gradeCode.
     */
    private void initKnowledgeNodeTree() {
        if (nodeList == null) {
            RequestParams params = new RequestParams();
            if (selectGrade != null) {
                params.put("gradeCode", selectGrade.getCode());
            }
            params.put("isXxy", true);
            params.put("showFlag", 2);
            if(onlyWordFile){
                params.put("HasWordFile", true);
            }
            httpClient.get("/Knowledge/GetKnowledgeTreeWithLearnPlanCount", params,
                    new HttpBaseHandler<List<TreeData>>(this) {
                        @Override
                        public BaseResult<List<TreeData>> getBaseResult(String json) {
                            return JSON.parseObject(json, new TypeReference<BaseResult<List<TreeData>>>() {
                            });
                        }

                        @Override
                        public void onSuccess(List<TreeData> treeDataList, Header[] headers) {
                            nodeList = new ArrayList<>();
                            nodeList.addAll(treeDataList);
                            // A reply that arrives after switching back to the folder tab is
                            // stored but not drawn.
                            if (tabPosition == 1) {
                                setKnowledgeNodeTree();
                            }
                        }
                    });
        } else {
            setKnowledgeNodeTree();
        }
    }

    /**
     * Mirrors setFolderTree for the knowledge list, including the empty-data state.
     */
    private void setKnowledgeNodeTree() {
        flTree.removeAllViews();
        if (nodeList == null || nodeList.size() == 0) {
            sflAll.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
            return;
        }
        sflAll.showContent();
        TreeNode rootNode = TreeNode.root();
        setChildKnowledgeNodeTree(rootNode, nodeList);
        tView = new AndroidTreeView(this, rootNode);
        tView.setDefaultAnimation(true);
        tView.setUseAutoToggle(false);
        tView.setDefaultContainerStyle(R.style.tree_click, true);
        flTree.addView(tView.getView());
    }

    private void setChildKnowledgeNodeTree(TreeNode parent, List<TreeData> list) {
        if (list == null) {
            return;
        }
        for (TreeData item : list) {
            TreeNode treeNode = getKnowledgeTreeNode(item);
            parent.addChild(treeNode);
            setChildKnowledgeNodeTree(treeNode, item.getChildren());
        }
    }

    /**
     * Nodes with children get KnowledgeNodeHolder, the others the leaf holder; taps on them reach
     * onClick(TreeData).
     */
    private TreeNode getKnowledgeTreeNode(TreeData treeData) {
        TreeNode node;
        if (treeData.getChildren() != null && treeData.getChildren().size() > 0) {
            node = new TreeNode(treeData).setViewHolder(new KnowledgeNodeHolder(this, this));
        } else {
            node = new TreeNode(treeData).setViewHolder(new KnowledgeNodeLeafHolder(this, this));
        }
        return node;
    }

    /**
     * Handles both bound views; the debounced listeners call it with the view that was tapped.
     */
    @OnClick({R.id.stvGrade, R.id.tvSave})
    public void oncClick(View view) {
        switch (view.getId()) {
            case R.id.stvGrade:
                if (gradeList == null) {
                    break;
                }
                String[] items = new String[gradeList.size()];
                // Preselects the current grade by name: with grades named A, B and C and B
                // selected, defaultSelected becomes 1; with no match it stays 0.
                int defaultSelected = 0;
                for (int i = 0; i < gradeList.size(); i++) {
                    items[i] = gradeList.get(i).getName();
                    if ((selectGrade != null) && selectGrade.getName().equals(gradeList.get(i).getName())) {
                        defaultSelected = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_grade), items,
                        defaultSelected, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The plans on screen belong to the old grade, so they are cleared
                                // before anything else, even when the index is rejected.
                                clearAdapterData();
                                if (which >= gradeList.size()) {
                                    return;
                                }
                                selectGrade = gradeList.get(which);
                                stvGrade.setRightString(selectGrade.getName());
                                // Dropping the cache forces a new request with the new gradeCode;
                                // its result is drawn only if tab 1 is active.
                                nodeList = null;
                                initKnowledgeNodeTree();
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.tvSave:
                // Nothing is returned until a tag is selected; the toast keeps the screen open.
                if (selectResource == null) {
                    CommonUtils.showToast("请选择学案");
                    return;
                }
                Intent intent = new Intent();
                // The resource goes in as an extra, so the caller reads it back under
                // ConstantsUtil.BUNDLE.
                intent.putExtra(ConstantsUtil.BUNDLE, selectResource);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * A folder tap in the personal tree loads the plans inside that folder.
     */
    @Override
    public void onClick(View view, Folder folder) {
        getLearnPlan(folder.getId(), folder.isSystemCategory());
    }

    /**
     * A knowledge node tap in the school tree loads that node's plans for the current grade.
     */
    @Override
    public void onClick(TreeData item) {
        getSchoolLearnPlan(item.getId(), item.isSystemCategory());
    }

    /**
     * POSTs folderId and isSystemCategory, and the reply replaces resourceList.
     */
    private void getLearnPlan(long folderId, boolean isSystemCategory) {
        RequestParams params = new RequestParams();
        params.put("folderId", folderId);
        params.put("isSystemCategory", isSystemCategory);
        if(onlyWordFile){
            params.put("HasWordFile", true);
        }
        httpClient.post("/LearnPlan/GetLearnPlan", params,
                new HttpBaseHandler<List<Resource>>(this) {
                    @Override
                    public BaseResult<List<Resource>> getBaseResult(String json) {
                        return JSON.parseObject(json, new TypeReference<BaseResult<List<Resource>>>() {
                        });
                    }

                    @Override
                    public void onSuccess(List<Resource> result, Header[] headers) {
                        // Discarded if the user has switched to the school tab in the meantime, so
                        // personal plans never appear under it.
                        if (tabPosition != 0) {
                            return;
                        }
                        selectResource = null;
                        resourceList.clear();
                        resourceList.addAll(result);
                        setAdapterData(true);
                    }
                });
    }

    /**
     * Same as getLearnPlan but keyed by nodeId, plus gradeCode when a grade is set; only tab 1
     * accepts the reply.
     */
    private void getSchoolLearnPlan(long nodeId, boolean isSystemCategory) {
        RequestParams params = new RequestParams();
        params.put("nodeId", nodeId);
        if (selectGrade != null) {
            params.put("gradeCode", selectGrade.getCode());
        }
        params.put("isSystemCategory", isSystemCategory);
        if(onlyWordFile){
            params.put("HasWordFile", true);
        }
        httpClient.post("/LearnPlan/GetSchoolLearnPlan", params,
                new HttpBaseHandler<List<Resource>>(this) {
                    @Override
                    public BaseResult<List<Resource>> getBaseResult(String json) {
                        return JSON.parseObject(json, new TypeReference<BaseResult<List<Resource>>>() {
                        });
                    }

                    @Override
                    public void onSuccess(List<Resource> result, Header[] headers) {
                        if (tabPosition != 1) {
                            return;
                        }
                        selectResource = null;
                        resourceList.clear();
                        resourceList.addAll(result);
                        setAdapterData(true);
                    }
                });
    }

    /**
     * Used on tab switch and grade change so that no plan from the previous view stays selectable.
     */
    private void clearAdapterData() {
        selectResource = null;
        resourceList.clear();
        setAdapterData(false);
    }

    /**
     * Rebuilds all tags from resourceList by name, in order, so a tag's position equals its list
     * index for the select listener.
     */
    private void setAdapterData(boolean fromServer) {
        resourceTagAdapter.clearData();
        if (resourceList != null) {
            List<String> resourceNameList = new ArrayList<>();
            for (Resource resource : resourceList) {
                resourceNameList.add(resource.getName());
            }
            resourceTagAdapter.addTags(resourceNameList);
        }
        // An empty list shows the empty-data state when it came from the server; otherwise it
        // shows a tab-specific prompt asking the user to pick a node in the tree.
        if (resourceList == null || resourceList.size() == 0) {
            sflSelected.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
            if (fromServer) {
                sflSelected.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
            } else {
                sflSelected.showCustom(CustomStateOptionsUtil.get(tabPosition == 0 ? "请选择文件夹" : "请选择章节"));
            }
        } else {
            sflSelected.showContent();
        }
    }
}
