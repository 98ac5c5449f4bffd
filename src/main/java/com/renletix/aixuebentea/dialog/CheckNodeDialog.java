/*
 * Shows a dialog where the user picks knowledge points from a tree that is fetched from the server
 * for a grade code, with an optional popup for switching grade. initView fills the grade popup,
 * requests the tree through getData, and registers a SelectNodeReceiver whose broadcasts add
 * entries to tempTreeDataList or remove them. Tree node holders receive selectedTreeDataList so
 * they can show earlier selections. Save hands tempTreeDataList to the listener, and dismiss
 * unregisters the receiver. Each grade change fetches and rebuilds the tree again.
 */
package com.renletix.aixuebentea.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.boardcastreceiver.SelectNodeReceiver;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.ui.widget.tree.AndroidTreeView;
import com.renletix.aixuebentea.ui.widget.tree.TreeNode;
import com.renletix.aixuebentea.ui.widget.tree.holder.CheckKnowledgeNodeHolder;
import com.renletix.aixuebentea.ui.widget.tree.holder.CheckKnowledgeNodeLeafHolder;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CheckNodeDialog extends BaseDialog{

    @Bind(R.id.tvSave)
    TextView tvSave;
    @Bind(R.id.container)
    FrameLayout flTreeNode;
    @Bind(R.id.tvNoNode)
    TextView tvNoNode;
    @Bind(R.id.llGrade)
    LinearLayout llGrade;
    @Bind(R.id.stvGrade)
    SuperTextView stvGrade;
    @Bind(R.id.tvGrade)
    TextView tvGrade;

    private AndroidTreeView tView;
    private OnSelectNodeListener listener;
    private List<TreeData> treeDataList = new ArrayList<>();
    /**
     * This is the caller's own list, held by reference and passed to every node holder; the dialog
     * never changes it.
     */
    private List<TreeData> selectedTreeDataList = new ArrayList<>();//选中的知识点数据
    /**
     * The working selection that broadcasts edit and Save returns, kept apart so the caller's list
     * stays untouched until Save.
     */
    private List<TreeData> tempTreeDataList = new ArrayList<>();
    private List<Grade> gradeList = new ArrayList<>();
    private XUISimplePopup gradePopup;
    private boolean showGrade = false;
    List<AdapterItem> gradeItemList = new ArrayList<>();
    private ArrayAdapter<String> gradeAdapter;
    private String gradeCode;
    private SelectNodeReceiver selectNodeReceiver;
    /**
     * Passed unchanged to the server as the showFlag request parameter.
     */
    private int showFlag = 0;

    public CheckNodeDialog(Context context, String gradeCode, List<TreeData> selectedTreeDataList,boolean showGrade,int showFlag) {
        super(context,true);
        setTitle(R.string.select_node);
        this.gradeCode = gradeCode;
        this.showGrade = showGrade;
        this.selectedTreeDataList = selectedTreeDataList;
        // Copies the entries one by one, so later removals from the temporary list leave the
        // caller's list intact.
        for (TreeData treeData:selectedTreeDataList) {
            this.tempTreeDataList.add(treeData);
        }
        gradeList = PreferenceUtil.getGrade();
        this.showFlag = showFlag;
    }

    /**
     * This constructor loads no grades and keeps showGrade false, so the grade row stays hidden,
     * the popup has no items, and nothing starts out selected.
     */
    public CheckNodeDialog(Context context, String gradeCode,int showFlag) {
        super(context,true);
        setTitle(R.string.select_node);
        this.gradeCode = gradeCode;
        this.showFlag = showFlag;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_node;
    }

    @Override
    public void initView() {
        if(showGrade){
            llGrade.setVisibility(View.VISIBLE);
        }
        // gradeItemList is built in the same order as gradeList, so a popup position can index
        // gradeList directly; the right-hand text shows the name whose code matches gradeCode.
        for (int i = 0;i<gradeList.size();i++) {
            gradeItemList.add(new AdapterItem(gradeList.get(i).getName()));
            if(gradeList.get(i).getCode().equals(gradeCode)){
                stvGrade.setRightString(gradeList.get(i).getName());
            }
        }
        // The popup is built from gradeItemList, so it must be created after the loop above has
        // filled that list.
        initMenuPopup();
        getData();
        // Type 0 appends the node, even if it is already present; any other type removes every
        // entry with a matching id, so duplicates go too.
        selectNodeReceiver = SelectNodeReceiver.register(context, new SelectNodeReceiver.OnSelectNodeListener() {
            @Override
            public void onSelectNode(TreeData treeData, int type) {
                if(type == 0) {
                    tempTreeDataList.add(treeData);
                }else {
                    Iterator<TreeData> iterators = tempTreeDataList.iterator();
                    while (iterators.hasNext()){
                        TreeData selected = iterators.next();
                        if(treeData.getId() == selected.getId()){
                            iterators.remove();
                        }
                    }
                }
            }
        });
    }

    private void initMenuPopup() {
        gradePopup = new XUISimplePopup<>(context, gradeItemList)
                .create(new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                        // Position indexes gradeList because both lists share one order; picking a
                        // grade refetches the tree for the new code.
                        stvGrade.setRightString(gradeList.get(position).getName());
                        gradeCode = gradeList.get(position).getCode();
                        getData();
                    }
                });
        gradePopup.setHasDivider(true);
    }

    /**
     * Each call clears the container first, so later fetches replace the old tree instead of
     * stacking on it; a null list leaves the container empty.
     */
    private void setTree(){
        flTreeNode.removeAllViews();
        if(treeDataList == null){
            return;
        }
        // An empty list shows the empty-state text and hides the container, but an empty root tree
        // is still built and added.
        if(treeDataList.size() == 0){
            tvNoNode.setVisibility(View.VISIBLE);
            flTreeNode.setVisibility(View.GONE);
        }else {
            tvNoNode.setVisibility(View.GONE);
            flTreeNode.setVisibility(View.VISIBLE);
        }
        TreeNode treeNode = TreeNode.root();
        setChildTree(treeNode,treeDataList);
        tView = new AndroidTreeView(context, treeNode);
        tView.setDefaultAnimation(true);
        tView.setUseAutoToggle(false);
        tView.setDefaultContainerStyle(R.style.tree_click, true);
        flTreeNode.addView(tView.getView());
    }

    /**
     * Walks the data depth first, attaching each node before recursing into its children; null
     * children end the recursion.
     */
    private void setChildTree(TreeNode parent,List<TreeData> childrenList){
        if(childrenList == null){
            return;
        }
        for(TreeData treeData:childrenList){
            TreeNode treeNode = getTreeNode(treeData);
            parent.addChild(treeNode);
            setChildTree(treeNode,treeData.getChildren());
        }
    }

    private TreeNode getTreeNode(TreeData treeData){
        TreeNode treeNode = null;
        // Nodes with at least one child get the branch holder, and the rest, including those with
        // a null child list, get the leaf holder.
        if(treeData.getChildren() != null && treeData.getChildren().size() > 0){
            treeNode = new TreeNode(treeData).setViewHolder(new CheckKnowledgeNodeHolder(context,selectedTreeDataList));
        }else {
            treeNode = new TreeNode(treeData).setViewHolder(new CheckKnowledgeNodeLeafHolder(context,selectedTreeDataList));
        }
        return treeNode;
    }

    @OnClick({R.id.tvSave, R.id.tvCancel,R.id.stvGrade})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSave:
                // Save closes the dialog only when a listener is set; without one it stays open.
                if(listener != null){
                    listener.onSelectNode(tempTreeDataList);
                    dismiss();
                }
                break;
            case R.id.stvGrade:
                // The grade popup is anchored to tvGrade, not to the clicked row.
                gradePopup.show(tvGrade);
                break;
        }
    }

    private void getData(){
        RequestParams params = new RequestParams();
        params.put("gradeCode",gradeCode);
        params.put("showFlag",showFlag);
        // isxxjz is always sent as true.
        params.put("isxxjz",true);
        AppHttpClient.getHttpClient(context).get("/Knowledge/GetKnowledgeTree",params,new HttpBaseHandler<List<TreeData>>(context){
            @Override
            public BaseResult<List<TreeData>> getBaseResult(String json) {
                return JSON.parseObject(json,new TypeReference<BaseResult<List<TreeData>>>(){});
            }

            @Override
            public void onSuccess(List<TreeData> result, Header[] headers) {
                // Clears the list and refills it in place, so each response fully replaces the
                // tree and the last response to arrive decides what is shown.
                treeDataList.clear();
                treeDataList.addAll(result);
                setTree();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Log.e("selectNodeList","dismiss");
        // The receiver is registered in initView, so dismissing by any path, including Save and
        // Cancel, stops the broadcasts.
        SelectNodeReceiver.unregister(context,selectNodeReceiver);
    }

    public interface OnSelectNodeListener{
        void onSelectNode(List<TreeData> selectedList);
    }

    public void setOnSelectNodeListener(OnSelectNodeListener listener){
        this.listener = listener;
    }
}
