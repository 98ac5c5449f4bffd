/*
 * Lets the user pick one paper and returns it to the calling activity. Two tabs choose the source:
 * tab 0 builds a tree of personal folders, and tab 1 builds a knowledge-point tree filtered by the
 * selected grade. Clicking a tree node fetches that node's papers into resourceList, which is
 * shown as single-choice tags. Save puts the chosen Resource into the result. currentTab is shared
 * with every asynchronous callback, which drops any response for a tab that is no longer shown,
 * and both trees are cached after their first fetch.
 */
package com.renletix.aixuebentea.ui.lesson;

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
 * 选择试卷页面
 */
public class SelectPaperActivity extends BaseTitleBarActivity implements FolderHolderOnClickListener, KnowledgeNodeHolderOnClickListener {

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
     * The grade sent as gradeCode for the knowledge tree and the shared-paper queries. It stays
     * null when no grades are stored, and the requests then go out without a grade filter.
     */
    private Grade selectGrade;

    /**
     * The paper returned on save. It is reset to null whenever resourceList is replaced or
     * cleared, so it never refers to a paper from an older list.
     */
    private Resource selectResource = null;

    /**
     * Papers of the last clicked node. Index i here is tag position i in the adapter, because
     * setAdapterData adds the names in list order.
     */
    private List<Resource> resourceList = new ArrayList<>();
    /**
     * Cache of the folder tree; null means it has not been fetched yet, so switching back to tab 0
     * does not refetch.
     */
    private List<Folder> folderList;
    /**
     * Cache of the knowledge tree for the current grade; it is set back to null when the grade
     * changes, which forces a new fetch.
     */
    private List<TreeData> nodeList;
    /**
     * Read from preferences when the activity is constructed, and may be null, which disables the
     * grade dialog.
     */
    private List<Grade> gradeList = PreferenceUtil.getGrade();

    private AndroidTreeView tView;

    /**
     * 0 for personal folders, 1 for the knowledge tree. The number matches the tab positions set
     * in initIndicator.
     */
    private int currentTab = 0;

    FlowTagAdapter resourceTagAdapter;

    /**
     * The context is cast to Activity, so it must be one. The caller gets the chosen paper in
     * onActivityResult under ConstantsUtil.BUNDLE, with reqCode as the request code.
     */
    public static void actionStartForResult(Context context, int reqCode) {
        Intent intent = new Intent(context, SelectPaperActivity.class);
        ((Activity) context).startActivityForResult(intent, reqCode);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.import_paper);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Tab 0 is the default, so the folder tree is loaded first; the grade is used only once
        // tab 1 is chosen.
        initIndicator();
        initFolderTree();
        initTagAdapter();
        // When preferences hold grades, the first one becomes the default. For example, with
        // grades A, B and C, A is shown and sent as gradeCode.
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_paper;
    }

    private void initIndicator() {
        easyIndicator.setTabTitles(new String[]{getString(R.string.personal_paper), getString(R.string.school_paper)});
        easyIndicator.setOnTabClickListener(new EasyIndicator.onTabClickListener() {
            @Override
            public void onTabClick(String title, int position) {
                // Set before the tree is loaded, so a fetch started now checks the new tab value
                // when its response arrives.
                currentTab = position;
                switch (position) {
                    case 0:
                        initFolderTree();
                        stvGrade.setVisibility(View.GONE);
                        // Papers listed under the other tab don't belong to this tree, so the tags
                        // and the selection are cleared.
                        clearAdapterData();
                        break;
                    case 1:
                        stvGrade.setVisibility(View.VISIBLE);
                        initKnowledgeNodeTree();
                        clearAdapterData();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initFolderTree() {
        // The first call fetches the tree; later calls redraw it from the cached list.
        if (folderList == null) {
            httpClient.get("/folder/GetFolderTreeWithPaperCount", null, new HttpBaseHandler<List<Folder>>(this) {
                @Override
                public BaseResult<List<Folder>> getBaseResult(String response) {
                    return JSON.parseObject(response, new TypeReference<BaseResult<List<Folder>>>() {
                    });
                }

                @Override
                public void onSuccess(List<Folder> folderList, Header[] headers) {
                    // The cache is filled even if the user has already left tab 0; the tree is
                    // then drawn from it on the next switch back instead of onto the wrong tab.
                    SelectPaperActivity.this.folderList = new ArrayList<>();
                    SelectPaperActivity.this.folderList.addAll(folderList);
                    if (currentTab == 0) {
                        setFolderTree();
                    }
                }
            });
        } else {
            setFolderTree();
        }
    }

    /**
     * 初始化适配器
     */
    private void initTagAdapter() {
        resourceTagAdapter = new FlowTagAdapter(this);
        // Single-check mode means at most one paper tag can be selected at a time.
        ftlResource.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        ftlResource.setAdapter(resourceTagAdapter);
        ftlResource.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                // Cleared first, so unchecking the tag leaves nothing chosen. For example,
                // selectedList [2] with three papers picks resourceList.get(2). An index out of
                // range leaves the selection null.
                selectResource = null;
                if (selectedList != null && selectedList.size() == 1) {
                    int index = selectedList.get(0).intValue();
                    if (index >= 0 && index < resourceList.size()) {
                        selectResource = resourceList.get(index);
                    }
                }
            }
        });
        // resourceList is still empty here, so this shows the empty state until a node is clicked.
        setAdapterData();
    }

    private void setFolderTree() {
        // Removed before the empty check, so an old tree does not stay on screen above the empty
        // state.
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
     * Depth-first: each folder is added under its parent before its own children, so sibling order
     * follows the list order.
     */
    private void setChildFolderTree(TreeNode parent, List<Folder> childList) {
        if (childList == null) {
            return;
        }
        for (Folder folder : childList) {
            TreeNode treeNode = getFolderTreeNode(folder);
            parent.addChild(treeNode);
            setChildFolderTree(treeNode, folder.getChildList());
        }
    }


    private TreeNode getFolderTreeNode(Folder folder) {
        // Folders with children get the expandable holder, and the others get the leaf holder.
        // Both take this activity as their click listener, which leads to onClick(View, Folder).
        if (folder.getChildList() != null && folder.getChildList().size() > 0) {
            return new TreeNode(folder).setViewHolder(new FolderNodeHolder(this, this));
        } else {
            return new TreeNode(folder).setViewHolder(new FolderNodeLeafHolder(this, this));
        }
    }

    /**
     * 初始化知识点节点树
     */
    private void initKnowledgeNodeTree() {
        // Cached per grade: the grade dialog sets nodeList to null before calling this again.
        if (nodeList == null) {
            RequestParams params = new RequestParams();
            if (selectGrade != null) {
                params.put("gradeCode", selectGrade.getCode());
            }
            params.put("ShowFlag", "2");
            httpClient.get("/Knowledge/GetKnowledgeTreeWithPaperCount", params, new HttpBaseHandler<List<TreeData>>(this) {
                @Override
                public BaseResult<List<TreeData>> getBaseResult(String response) {
                    return JSON.parseObject(response, new TypeReference<BaseResult<List<TreeData>>>() {
                    });
                }

                @Override
                public void onSuccess(List<TreeData> nodeList, Header[] headers) {
                    // Stored even if the tab has changed, so a later switch to tab 1 draws it
                    // without another request.
                    SelectPaperActivity.this.nodeList = new ArrayList<>();
                    SelectPaperActivity.this.nodeList.addAll(nodeList);
                    if (currentTab == 1) {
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

    private void setChildKnowledgeNodeTree(TreeNode parent, List<TreeData> childList) {
        if (childList == null) {
            return;
        }
        for (TreeData treeData : childList) {
            TreeNode treeNode = getKnowledgeTreeNode(treeData);
            parent.addChild(treeNode);
            setChildKnowledgeNodeTree(treeNode, treeData.getChildren());
        }
    }

    private TreeNode getKnowledgeTreeNode(TreeData treeData) {
        // Nodes with children get the expandable holder, and the others get the leaf holder;
        // clicks from either reach onClick(TreeData).
        if (treeData.getChildren() != null && treeData.getChildren().size() > 0) {
            return new TreeNode(treeData).setViewHolder(new KnowledgeNodeHolder(this, this));
        } else {
            return new TreeNode(treeData).setViewHolder(new KnowledgeNodeLeafHolder(this, this));
        }
    }


    @OnClick({R.id.stvGrade, R.id.tvSave})
    public void oncClick(View v) {
        switch (v.getId()) {
            case R.id.stvGrade:
                // With no stored grades there is nothing to choose, so no dialog opens.
                if (gradeList == null) {
                    break;
                }
                String[] itemName = new String[gradeList.size()];
                // Defaults to the first item when no grade matches. Grades are matched by name; if
                // the selected name equals the third item, selectPos becomes 2.
                int selectPos = 0;
                for (int i = 0; i < gradeList.size(); i++) {
                    itemName[i] = gradeList.get(i).getName();
                    if (selectGrade != null && selectGrade.getName().equals(gradeList.get(i).getName())) {
                        selectPos = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this,
                        getString(R.string.select_grade),
                        itemName, selectPos,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Papers from the old grade no longer apply, so they are cleared
                                // before the new tree is loaded.
                                clearAdapterData();
                                // Ignores a position that has no grade.
                                if (which >= gradeList.size()) {
                                    return;
                                }
                                selectGrade = gradeList.get(which);
                                stvGrade.setRightString(selectGrade.getName());
                                // Drops the cached tree so initKnowledgeNodeTree fetches again
                                // with the new gradeCode.
                                nodeList = null;
                                initKnowledgeNodeTree();
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.tvSave:
                // Shows a toast and stays on the page when no paper tag is checked.
                if (selectResource == null) {
                    CommonUtils.showToast("请选择试卷");
                    break;
                }
                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE, selectResource);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view, Folder folder) {
        getPaper(folder.getId());
    }

    @Override
    public void onClick(TreeData treeData) {
        getSchoolPaper(treeData.getId());
    }

    private void getPaper(long folderId) {
        RequestParams params = new RequestParams();
        params.put("folderId", folderId);
        httpClient.post("/paper/GetAllPaperList", params, new HttpBaseHandler<List<Resource>>(this) {
            @Override
            public BaseResult<List<Resource>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<Resource>>>() {
                });
            }

            @Override
            public void onSuccess(List<Resource> resourceList, Header[] headers) {
                // Dropped when the user has switched tabs since the request, so the other tab's
                // tags are not overwritten.
                if (currentTab != 0) {
                    return;
                }
                // The tag positions are about to change, so the old selection is cleared before
                // the list is replaced.
                selectResource = null;
                SelectPaperActivity.this.resourceList.clear();
                SelectPaperActivity.this.resourceList.addAll(resourceList);
                setAdapterData();
            }
        });
    }

    private void getSchoolPaper(long treeId) {
        RequestParams params = new RequestParams();
        params.put("nodeId", treeId);
        // The grade filter is sent only when a grade is selected.
        if (selectGrade != null) {
            params.put("gradeCode", selectGrade.getCode());
        }
        httpClient.post("/paper/GetAllSharePaperList", params, new HttpBaseHandler<List<Resource>>(this) {
            @Override
            public BaseResult<List<Resource>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<Resource>>>() {
                });
            }

            @Override
            public void onSuccess(List<Resource> resourceList, Header[] headers) {
                // Dropped when the user has switched tabs since the request.
                if (currentTab != 1) {
                    return;
                }
                selectResource = null;
                SelectPaperActivity.this.resourceList.clear();
                SelectPaperActivity.this.resourceList.addAll(resourceList);
                setAdapterData();
            }
        });
    }

    private void clearAdapterData() {
        // Clears the selection, the list and the tags together, so saving cannot return a paper
        // that is no longer shown.
        selectResource = null;
        resourceList.clear();
        setAdapterData();
    }

    /**
     * 设置适配器数据
     */
    private void setAdapterData() {
        // Rebuilds all the tags from resourceList in order, which keeps tag positions equal to
        // list indexes. An empty list shows the empty state in sflSelected instead.
        resourceTagAdapter.clearData();
        if (resourceList != null) {
            List<String> obList = new ArrayList<>();
            for (Resource resource : resourceList) {
                obList.add(resource.getName());
            }
            resourceTagAdapter.addTags(obList);
        }
        if (resourceList == null || resourceList.size() == 0) {
            sflSelected.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
            return;
        }
        sflSelected.showContent();
    }

}
