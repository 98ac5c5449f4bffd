/*
 * Lets the user pick a cloud folder from a tree that loads one level at a time. initView fetches
 * the top-level folders and builds the tree; each node's holder reports back to this dialog,
 * onTextClick to record a selection and onImgClick to fetch that folder's children and insert them
 * under the node. When a fetch returns no children, that folder is chosen at once by triggering
 * Save. Save passes selectedFolder to the listener and closes the dialog.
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
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.ui.widget.tree.AndroidTreeView;
import com.renletix.aixuebentea.ui.widget.tree.TreeNode;
import com.renletix.aixuebentea.ui.widget.tree.holder.CloudNodeHolder;
import com.renletix.aixuebentea.ui.widget.tree.holder.CloudNodeListener;
import com.renletix.aixuebentea.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class CloudFolderDialog extends BaseDialog implements CloudNodeListener{

    @Bind(R.id.tvSave)
    TextView tvSave;
    @Bind(R.id.container)
    FrameLayout flFolder;

    private AndroidTreeView tView;
    private OnSelectFolderListener listener;
    private List<TreeData> folderList = new ArrayList<>();
    /**
     * Set by a text click or by a folder found to be empty; while it is null, Save shows a toast
     * and does nothing else.
     */
    private TreeData selectedFolder;

    public CloudFolderDialog(Context context) {
        super(context,true);
        setTitle(R.string.select_dictionary);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cloudfolder;
    }

    @Override
    public void initView() {
        getData();
    }

    private void setTree(){
        flFolder.removeAllViews();
        if(folderList == null){
            return;
        }
        // A null list returns before this point and leaves the container empty; an empty list
        // still adds an empty tree.
        TreeNode treeNode = TreeNode.root();
        setChildTree(treeNode,folderList);
        tView = new AndroidTreeView(context, treeNode);
        tView.setDefaultAnimation(true);
        tView.setUseAutoToggle(false);
        tView.setDefaultContainerStyle(R.style.tree_click, true);
        flFolder.addView(tView.getView());
    }

    private void setChildTree(TreeNode parent,List<TreeData> childrenList){
        if(childrenList == null){
            return;
        }
        // Any children already in the top-level response become nodes now, and onImgClick skips
        // nodes that already have children.
        for(TreeData treeData:childrenList){
            TreeNode treeNode = getTreeNode(treeData);
            parent.addChild(treeNode);
            setChildTree(treeNode,treeData.getChildren());
        }
    }

    private TreeNode getTreeNode(TreeData treeData){
        // Each node gets the same holder type, with this dialog as its listener for text and image
        // clicks.
        return new TreeNode(treeData).setViewHolder(new CloudNodeHolder(context,this));
    }

    @Override
    public void onTextClick(TreeData treeData) {
        selectedFolder = treeData;
    }

    @Override
    public void onImgClick(TreeData treeData,TreeNode treeNode) {
        // A node that already has children was loaded before, so it is not fetched again.
        if(treeNode.getChildren().size() > 0){
            return;
        }
        // Child folders are requested by POST with the folder id, while the top level is requested
        // by GET with no parameters.
        RequestParams params = new RequestParams();
        params.put("id",treeData.getId());
        AppHttpClient.getHttpClient(context).post("/task/GetCloudFolderTree",params,new HttpBaseHandler<List<TreeData>>(context){
            @Override
            public BaseResult<List<TreeData>> getBaseResult(String json) {
                return JSON.parseObject(json,new TypeReference<BaseResult<List<TreeData>>>(){});
            }

            @Override
            public void onSuccess(List<TreeData> result, Header[] headers) {
                // No children means a leaf folder, so it is selected and tvSave is clicked in
                // code, which runs the same null check and listener path as a real tap.
                if(result.size() == 0){
                    selectedFolder = treeData;
                    tvSave.performClick();
                    return;
                }
                // A reply to an earlier click may already have filled this node.
                if(treeNode.getChildren().size() > 0){
                    return;
                }
                // This loop variable hides the treeData parameter, which is used only in the
                // empty-result branch above.
                for(TreeData treeData:result){
                    TreeNode node = getTreeNode(treeData);
                    // addNode inserts the child into the tree that is already on screen, so no
                    // rebuild is needed.
                    tView.addNode(treeNode,node);
                }
            }
        });
    }

    @OnClick({R.id.tvSave, R.id.tvCancel})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSave:
                if(selectedFolder == null){
                    CommonUtils.showToast(R.string.please_select_folder);
                    return;
                }
                // Without a listener the dialog stays open, even when a folder is selected.
                if (listener != null) {
                    listener.onSelectFolder(selectedFolder);
                    dismiss();
                }
                break;
        }
    }

    private void getData() {
        AppHttpClient.getHttpClient(context).get("/task/GetCloudFolderTree", null, new HttpBaseHandler<List<TreeData>>(context) {
            @Override
            public BaseResult<List<TreeData>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<List<TreeData>>>() {
                });
            }

            @Override
            public void onSuccess(List<TreeData> result, Header[] headers) {
                // Replaces the contents in place and rebuilds the whole tree from the new top
                // level.
                folderList.clear();
                folderList.addAll(result);
                setTree();
            }
        });
    }

    public interface OnSelectFolderListener {
        void onSelectFolder(TreeData treeData);
    }

    public void setOnSelectFolderListener(OnSelectFolderListener listener) {
        this.listener = listener;
    }
}
