/*
 * Shows a dialog in which the user picks one knowledge-point node from a tree loaded from the
 * server, optionally after choosing a grade from a popup. Constructors store the grade, subject,
 * request flags and any preselected node. initView fills the grade popup and calls getData, whose
 * success callback refills treeDataList and calls setTree to rebuild the tree view. setChildTree
 * walks the data recursively, expanding ancestors of the preselected node and remembering its tree
 * node for highlighting. Taps in the tree only update selectedTreeData through onClick, and the
 * save button hands that value to the registered OnSelectNodeListener.
 */
package com.renletix.aixuebentea.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.GradeLeader;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.ui.widget.tree.AndroidTreeView;
import com.renletix.aixuebentea.ui.widget.tree.TreeNode;
import com.renletix.aixuebentea.ui.widget.tree.holder.KnowledgeNodeHolder;
import com.renletix.aixuebentea.ui.widget.tree.holder.KnowledgeNodeHolderOnClickListener;
import com.renletix.aixuebentea.ui.widget.tree.holder.KnowledgeNodeLeafHolder;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

//知识点选择对话框
public class NodeDialog extends BaseDialog implements KnowledgeNodeHolderOnClickListener{
    @Bind(R.id.tvSave)
    TextView tvSave;//保存
    @Bind(R.id.container)
    FrameLayout flTreeNode;//树结构
    @Bind(R.id.tvNoNode)
    TextView tvNoNode;//无知识点提示
    @Bind(R.id.llGrade)
    LinearLayout llGrade;//年级选择布局
    @Bind(R.id.stvGrade)
    SuperTextView stvGrade;//年级选择
    @Bind(R.id.tvGrade)
    TextView tvGrade;//年级选择
    /**
     * Receives the chosen node on save; while it is null the save button does nothing and the
     * dialog stays open.
     */
    private OnSelectNodeListener listener;
    private AndroidTreeView tView;
    private List<TreeData> treeDataList = new ArrayList<>();//知识点列表
    //选择的树节点
    private TreeNode selectedTreeNode;
    //选择的数据
    private TreeData selectedTreeData;
    //年级列表
    private List<Grade> gradeList = new ArrayList<>();
    //是否显示年级
    private boolean showGrade = false;
    //年级
    private String gradeCode;
    //科目
    private String subjectCode = null;
    //年级弹出列表
    List<AdapterItem> gradeItemList = new ArrayList<>();
    //年级选择框
    private XUISimplePopup gradePopup;
    //显示数据类型
    private int showFlag = 0;
    /**
     * This and isXxy are only read by getData, which adds a parameter set to true for each one
     * that is set and leaves it out otherwise.
     */
    private boolean isXxjz = false;
    private boolean isXxy = false;
    //是否特殊科目
    private boolean isSpecial = false;
    //负责的年级科目列表
    private List<GradeLeader> leaderList = new ArrayList<>();
    //弹出框使用标识  1：获取带试卷数量的知识点树
    private int flag = 0;

    /**
     * Takes no subject code, so subjectCode stays null and the request omits it; gradeList stays
     * empty, so the grade popup has no items.
     */
    public NodeDialog(Context context, String gradeCode, TreeData selectedTreeData, int showFlag, boolean isXxjz, boolean isXxy, boolean isSpecial) {
        super(context, true);
        setTitle(R.string.select_node);
        this.gradeCode = gradeCode;
        this.selectedTreeData = selectedTreeData;
        this.showFlag = showFlag;
        this.isXxjz = isXxjz;
        this.isXxy = isXxy;
        this.isSpecial = isSpecial;
        // Read in every constructor but used only by setIsSpecial, which only the showGrade
        // constructor and a grade change call.
        leaderList = PreferenceUtil.getLeaderList();
    }

    public NodeDialog(Context context, String gradeCode, String subjectCode, TreeData selectedTreeData, int showFlag, boolean isXxjz, boolean isXxy, boolean isSpecial) {
        super(context, true);
        setTitle(R.string.select_node);
        this.gradeCode = gradeCode;
        this.subjectCode = subjectCode;
        this.selectedTreeData = selectedTreeData;
        this.showFlag = showFlag;
        this.isXxjz = isXxjz;
        this.isXxy = isXxy;
        this.isSpecial = isSpecial;
        leaderList = PreferenceUtil.getLeaderList();
    }

    /**
     * Same as the previous constructor plus flag; passing 1 makes getData call the endpoint that
     * returns the tree with paper counts.
     */
    public NodeDialog(Context context, String gradeCode, String subjectCode, TreeData selectedTreeData, int showFlag, boolean isXxjz, boolean isXxy, boolean isSpecial, int flag) {
        super(context, true);
        setTitle(R.string.select_node);
        this.gradeCode = gradeCode;
        this.subjectCode = subjectCode;
        this.selectedTreeData = selectedTreeData;
        this.showFlag = showFlag;
        this.isXxjz = isXxjz;
        this.isXxy = isXxy;
        this.isSpecial = isSpecial;
        this.flag = flag;
        leaderList = PreferenceUtil.getLeaderList();
    }

    /**
     * The only constructor that loads the saved grade list, which the grade popup is built from,
     * and that calls setIsSpecial.
     */
    public NodeDialog(Context context, String gradeCode, String subjectCode, boolean showGrade, TreeData selectedTreeData, int showFlag, boolean isXxjz, boolean isXxy, boolean isSpecial) {
        super(context, true);
        setTitle(R.string.select_node);
        this.gradeCode = gradeCode;
        this.subjectCode = subjectCode;
        this.showGrade = showGrade;
        this.gradeList = PreferenceUtil.getGrade();
        this.selectedTreeData = selectedTreeData;
        this.showFlag = showFlag;
        this.isXxjz = isXxjz;
        this.isXxy = isXxy;
        this.isSpecial = isSpecial;
        leaderList = PreferenceUtil.getLeaderList();
        // Runs after gradeCode, subjectCode and leaderList are set because it reads all three; it
        // can raise isSpecial to true but never clears a true value passed in.
        setIsSpecial();

    }

    /**
     * 当前年级科目在负责列表中时，设置为特殊科目
     */
    private void setIsSpecial(){
        if(StringUtil.isEmpty(gradeCode) || StringUtil.isEmpty(subjectCode)){
            return;
        }
        // Example: with gradeCode "G7" and subjectCode "MATH", a leader entry for G7 and MATH sets
        // isSpecial, while an entry for G7 with another subject does not.
        for(GradeLeader leader:leaderList){
            if(leader.getGradeCode().equals(gradeCode) && leader.getSubjectCode().equals(subjectCode)){
                isSpecial = true;
                break;
            }
        }
    }

    @Override
    public void initView() {
        // The grade layout is only ever made visible here; when showGrade is false its visibility
        // is left as the layout defines it.
        if(showGrade){
            llGrade.setVisibility(View.VISIBLE);
        }
        // Items are added in gradeList order, so a popup position indexes gradeList directly in
        // initMenuPopup; the grade whose code matches gradeCode supplies the label.
        for(int i=0;i<gradeList.size();i++){
            gradeItemList.add(new AdapterItem(gradeList.get(i).getName()));
            if(gradeList.get(i).getCode().equals(gradeCode)){
                stvGrade.setRightString(gradeList.get(i).getName());
            }
        }
        initMenuPopup();
        getData();
    }

    /**
     * 初始化年级弹框
     */
    private void initMenuPopup() {
        // Choosing a grade updates the label and gradeCode, recomputes isSpecial from scratch and
        // reloads the tree for the new grade.
        gradePopup = new XUISimplePopup<AdapterItem>(context, gradeItemList)
                .create(new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                        stvGrade.setRightString(gradeList.get(position).getName());
                        gradeCode = gradeList.get(position).getCode();
                        // Reset first because setIsSpecial can only set the flag; without this, a
                        // grade found in the leader list would leave it true for the next grade
                        // chosen.
                        isSpecial = false;
                        setIsSpecial();
                        getData();
                    }
                }).setHasDivider(true);
    }

    /**
     * 设置树结构
     */
    private void setTree(){
        flTreeNode.removeAllViews();
        if(treeDataList == null){
            return;
        }
        // Cleared before the walk so that a node from a previous tree is not highlighted when the
        // selected item is absent from the new data.
        selectedTreeNode = null;
        // An empty list shows the no-node hint and hides the container, but an empty root tree is
        // still built below.
        if(treeDataList.size() == 0){
            tvNoNode.setVisibility(View.VISIBLE);
            flTreeNode.setVisibility(View.GONE);
        }
        else{
            tvNoNode.setVisibility(View.GONE);
            flTreeNode.setVisibility(View.VISIBLE);
        }
        TreeNode node = TreeNode.root();
        setChildTree(node,treeDataList);
        tView = new AndroidTreeView(context, node);
        tView.setDefaultAnimation(true);
        tView.setUseAutoToggle(false);
        tView.setDefaultContainerStyle(R.style.tree_click,true);
        flTreeNode.addView(tView.getView());
        // The highlight is applied after the tree view is built and added, using the node
        // setChildTree found with an id equal to selectedTreeData's.
        if(selectedTreeNode != null){
            selectedTreeNode.getViewHolder().setSelected();
        }
    }

    /**
     * 设置子树
     * @param node
     * @param childList
     */
    private void setChildTree(TreeNode node, List<TreeData> childList){
        if(childList == null){
            return;
        }
        for(TreeData data:childList){
            TreeNode treeNode = getTreeNode(data);
            // Expands ancestors of the selected item by looking for ">id>" inside its path: with
            // path ">3>17>42>", nodes 3, 17 and 42 match, while node 7 does not because of the
            // delimiters.
            if(selectedTreeData != null && StringUtil.isNotEmpty(selectedTreeData.getPath()) && selectedTreeData.getPath().contains(">"+data.getId()+">")){
                treeNode.setExpanded(true);
            }
            if(selectedTreeData != null && selectedTreeData.getId() == data.getId()){
                selectedTreeNode = treeNode;
            }
            node.addChild(treeNode);
            setChildTree(treeNode,data.getChildren());
        }
    }

    /**
     * 获取节点
     * @param data
     * @return
     */
    private TreeNode getTreeNode(TreeData data){
        // A node with at least one child gets the expandable holder, and a null or empty child
        // list gets the leaf holder; both report taps back to onClick.
        if(data.getChildren() != null && data.getChildren().size()>0){
            return new TreeNode(data).setViewHolder(new KnowledgeNodeHolder(context, this));
        }
        else{
            return new TreeNode(data).setViewHolder(new KnowledgeNodeLeafHolder(context, this));
        }
    }


    @Override
    public void onClick(TreeData treeData) {
        this.selectedTreeData = treeData;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_node;
    }

    @OnClick({R.id.tvCancel, R.id.tvSave, R.id.stvGrade})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSave:
                // Saving without a selection only shows a hint and keeps the dialog open.
                if(selectedTreeData == null){
                    CommonUtils.showToast(R.string.please_select_node);
                    return;
                }
                if(listener != null){
                    listener.onSelectNode(selectedTreeData);
                    dismiss();
                }
                break;
            case R.id.stvGrade:
                gradePopup.show(tvGrade);
                break;
        }
    }

    /**
     * 获取树形结构数据
     */
    private void getData(){
        // gradeCode is always sent, even when null; subjectCode is sent only when not null, and
        // the three boolean flags only when true.
        RequestParams params = new RequestParams();
        params.put("gradeCode",gradeCode);
        if(subjectCode != null) {
            params.put("subjectCode", subjectCode);
        }
        params.put("showFlag",showFlag);
        if(isXxy){
            params.put("isXxy",true);
        }
        if(isXxjz){
            params.put("isXxjz",true);
        }
        if(isSpecial){
            params.put("isSpecial",true);
        }
        // flag 1 selects the endpoint that includes paper counts; any other value uses the plain
        // tree endpoint.
        String url = flag == 1?"/Knowledge/GetKnowledgeTreeWithPaperCount":"/Knowledge/GetKnowledgeTree";
        AppHttpClient.getHttpClient(context).get(url, params, new HttpBaseHandler<List<TreeData>>(context) {

            @Override
            public BaseResult<List<TreeData>> getBaseResult(String content) {
                // The TypeReference keeps the generic element type, so the list holds TreeData
                // objects rather than plain JSON maps.
                return JSON.parseObject(content, new TypeReference<BaseResult<List<TreeData>>>() {
                });
            }

            @Override
            public void onSuccess(List<TreeData> list, Header[] headers) {
                // The list is refilled in place rather than replaced, so the field stays non-null
                // and refreshTree can reuse this data.
                treeDataList.clear();
                treeDataList.addAll(list);
                setTree();
            }
        });
    }

    public void setOnSelectNodeListener(OnSelectNodeListener listener){
        this.listener = listener;
    }

    public interface OnSelectNodeListener{
        void onSelectNode(TreeData selectedTreeData);
    }

    /**
     * Rebuilds from the cached list without a request, so it only changes which node is expanded
     * and highlighted.
     */
    public void refreshTree(TreeData treeData){
        selectedTreeData = treeData;
        setTree();
    }

    /**
     * Changing the flag starts a new request; the tree updates only when the response arrives.
     */
    public void setShowFlag(int showFlag) {
        this.showFlag = showFlag;
        getData();
    }
}
