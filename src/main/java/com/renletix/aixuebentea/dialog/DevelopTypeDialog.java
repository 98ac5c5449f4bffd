/*
 * Loads a type tree from the server when the view is initialised, renders it as a collapsible
 * tree, and lets the user pick one node to return through a listener. getData fills treeDataList
 * and calls setTree, which rebuilds the whole tree each time. setChildTree walks the data
 * recursively, expands nodes whose id appears in the preselected item's path, and remembers the
 * node whose id matches so it can be marked selected. A node click only records the node in
 * selectedType, and save validates that choice before reporting it. refreshTree rebuilds from the
 * list already loaded, using a new preselection.
 */
package com.renletix.aixuebentea.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.ui.widget.tree.AndroidTreeView;
import com.renletix.aixuebentea.ui.widget.tree.TreeNode;
import com.renletix.aixuebentea.ui.widget.tree.holder.KnowledgeNodeHolder;
import com.renletix.aixuebentea.ui.widget.tree.holder.KnowledgeNodeHolderOnClickListener;
import com.renletix.aixuebentea.ui.widget.tree.holder.KnowledgeNodeLeafHolder;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class DevelopTypeDialog extends BaseDialog implements KnowledgeNodeHolderOnClickListener {
    @Bind(R.id.tvSave)
    TextView tvSave;
    @Bind(R.id.container)
    FrameLayout flFolder;
    private List<TreeData> treeDataList = new ArrayList<>();
    private AndroidTreeView tView;
    private OnSelectTypeListener listener;
    /**
     * Set only by onClick; the preselection marked in setTree does not assign it here.
     */
    private TreeData selectedType;
    /**
     * When true, top-level nodes (depth 0) may be chosen; otherwise save rejects them.
     */
    private boolean isSearch = false;
    private TreeData selectedTreeData;
    /**
     * Filled during setChildTree when a data item's id equals the preselected id, and reset at the
     * start of each rebuild.
     */
    private TreeNode selectedTreeNode;

    public DevelopTypeDialog(Context context, TreeData selectedTreeData) {
        super(context, true);
        setTitle(R.string.develop_select_type);
        this.selectedTreeData = selectedTreeData;
    }

    public DevelopTypeDialog(Context context, boolean isSearch, TreeData selectedTreeData) {
        super(context, true);
        setTitle(R.string.develop_select_type);
        this.isSearch = isSearch;
        this.selectedTreeData = selectedTreeData;
    }

    @Override
    public void initView() {
        getData();
    }

    private void setTree() {
        flFolder.removeAllViews();
        if (treeDataList == null) {
            return;
        }

        // Cleared before the walk, so a node from an earlier build is not marked when the new
        // preselection has no match.
        selectedTreeNode = null;
        TreeNode root = TreeNode.root();
        setChildTree(root, treeDataList);
        tView = new AndroidTreeView(context, root);
        tView.setDefaultAnimation(true);
        tView.setUseAutoToggle(false);
        tView.setDefaultContainerStyle(R.style.tree_click, true);
        flFolder.addView(tView.getView());
        // The preselected node is marked only after the tree view has been built and added to the
        // container.
        if (selectedTreeNode != null) {
            selectedTreeNode.getViewHolder().setSelected();
        }
    }

    private void setChildTree(TreeNode parentTreeNode, List<TreeData> treeDataList) {
        if (treeDataList == null) {
            return;
        }

        for (TreeData treeData : treeDataList) {
            TreeNode treeNode = getTreeNode(treeData);
            // The path is matched as a '>'-delimited id list: path ">3>7>12>" expands nodes 3, 7
            // and 12, and the delimiters keep id 1 or 2 from matching inside 12.
            if (selectedTreeData != null && StringUtil.isNotEmpty(selectedTreeData.getPath()) && selectedTreeData.getPath().contains(">" + treeData.getId() + ">")) {
                treeNode.setExpanded(true);
            }
            if (selectedTreeData != null && selectedTreeData.getId() == treeData.getId()) {
                selectedTreeNode = treeNode;
            }
            parentTreeNode.addChild(treeNode);
            // Depth-first recursion, so each node's subtree is attached before its next sibling; a
            // null children list ends a branch.
            setChildTree(treeNode, treeData.getChildren());
        }
    }

    private TreeNode getTreeNode(TreeData treeData) {
        // Nodes with at least one child get the expandable holder and the others get the leaf
        // holder; both send clicks back to this dialog's onClick.
        if (treeData.getChildren() != null && treeData.getChildren().size() > 0) {
            return new TreeNode(treeData).setViewHolder(new KnowledgeNodeHolder(context, this));
        } else {
            return new TreeNode(treeData).setViewHolder(new KnowledgeNodeLeafHolder(context, this));
        }
    }

    @Override
    public void onClick(TreeData treeData) {
        selectedType = treeData;
    }

    @OnClick({R.id.tvCancel, R.id.tvSave})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSave:
                if (selectedType == null) {
                    CommonUtils.showToast(R.string.develop_select_type_tip);
                    return;
                }

                // Outside search mode a depth-0 node is rejected with the same tip as no choice at
                // all.
                if (!isSearch && selectedType.getDepth() == 0) {
                    CommonUtils.showToast(R.string.develop_select_type_tip);
                    return;
                }

                // Without a listener, save neither reports the choice nor closes the dialog.
                if (listener != null) {
                    listener.onSelectType(selectedType);
                    dismiss();
                }
                break;
        }
    }

    private void getData() {
        AppHttpClient.getHttpClient(context).get("/develop/GetDevelopTypeTree", null,
                new HttpBaseHandler<List<TreeData>>(context) {
                    @Override
                    public BaseResult<List<TreeData>> getBaseResult(String json) {
                        return JSON.parseObject(json, new TypeReference<BaseResult<List<TreeData>>>() {
                        });
                    }

                    @Override
                    public void onSuccess(List<TreeData> dataList, Header[] headers) {
                        // Clear, then add, so a repeated load replaces the data instead of
                        // appending to it.
                        treeDataList.clear();
                        treeDataList.addAll(dataList);
                        setTree();
                    }
                });
    }

    public void setOnSelectTypeListener(OnSelectTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds from the last loaded data without a new request; before the first response arrives
     * the list is empty and the tree stays blank.
     */
    public void refreshTree(TreeData selectedTreeData) {
        this.selectedTreeData = selectedTreeData;
        setTree();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_develop_type;
    }

    public interface OnSelectTypeListener {
        void onSelectType(TreeData developType);
    }
}
