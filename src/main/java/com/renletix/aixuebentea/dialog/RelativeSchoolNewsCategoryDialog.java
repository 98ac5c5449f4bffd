/*
 * Shows a dialog for picking one news category of a related school from a tree loaded from the
 * server. initView calls getData, whose success callback refills newsCategoryList and calls
 * setTree. setChildTree builds the nodes recursively, expanding ancestors of the preselected
 * category and remembering its node for highlighting. Taps only update selectedNewsCategory
 * through onClick, and save passes it to the registered listener.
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
import com.renletix.aixuebentea.model.School;
import com.renletix.aixuebentea.model.news.NewsCategory;
import com.renletix.aixuebentea.ui.widget.tree.AndroidTreeView;
import com.renletix.aixuebentea.ui.widget.tree.TreeNode;
import com.renletix.aixuebentea.ui.widget.tree.holder.NewsCategoryNodeHolder;
import com.renletix.aixuebentea.ui.widget.tree.holder.NewsCategoryNodeLeafHolder;
import com.renletix.aixuebentea.ui.widget.tree.holder.NewsCategoryOnClickListener;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class RelativeSchoolNewsCategoryDialog extends BaseDialog implements NewsCategoryOnClickListener {
    @Bind(R.id.tvSave)
    TextView tvSave;//保存
    @Bind(R.id.container)
    FrameLayout flFolder;//分类树
    private OnSelectNewsCategoryListener listener;
    private AndroidTreeView tView;
    private List<NewsCategory> newsCategoryList = new ArrayList<>();
    //选择的树节点
    private TreeNode selectedTreeNode;
    //选择的数据
    private NewsCategory selectedNewsCategory;
    //关联的学校
    private School school;

    /**
     * With no preselected category, nothing is expanded or highlighted when the tree first
     * appears.
     */
    public RelativeSchoolNewsCategoryDialog(Context context, School school) {
        super(context, true);
        setTitle(R.string.select_news_category);
        this.school = school;
    }

    public RelativeSchoolNewsCategoryDialog(Context context, School school, NewsCategory newsCategory) {
        super(context, true);
        setTitle(R.string.select_news_category);
        // Used both to pre-expand the tree and as the value returned on save if the user taps
        // nothing.
        this.selectedNewsCategory = newsCategory;
        this.school = school;
    }

    @Override
    public void initView() {
        getData();
    }

    /**
     * 设置树结构
     */
    private void setTree(){
        // Unlike NodeDialog there is no empty hint here; an empty list just shows an empty tree.
        flFolder.removeAllViews();
        if(newsCategoryList == null){
            return;
        }
        // Reset before the walk so a node from an earlier tree is not highlighted when the
        // selection is absent from the new data.
        selectedTreeNode = null;
        TreeNode node = TreeNode.root();
        setChildTree(node,newsCategoryList);
        tView = new AndroidTreeView(context, node);
        tView.setDefaultAnimation(true);
        tView.setUseAutoToggle(false);
        tView.setDefaultContainerStyle(R.style.tree_click,true);
        flFolder.addView(tView.getView());
        if(selectedTreeNode != null){
            selectedTreeNode.getViewHolder().setSelected();
        }
    }

    /**
     * 设置子树
     * @param node
     * @param childList
     */
    private void setChildTree(TreeNode node, List<NewsCategory> childList){
        if(childList == null){
            return;
        }
        for(NewsCategory data:childList){
            TreeNode treeNode = getTreeNode(data);
            // Looks for ">id>" inside the selected category's path, so with path ">5>12>"
            // categories 5 and 12 are expanded and category 2 is not.
            if(selectedNewsCategory != null && StringUtil.isNotEmpty(selectedNewsCategory.getPath()) && selectedNewsCategory.getPath().contains(">"+data.getId()+">")){
                treeNode.setExpanded(true);
            }
            // The matching node is remembered so setTree can highlight it once the view is
            // attached.
            if(selectedNewsCategory != null && selectedNewsCategory.getId() == data.getId()){
                selectedTreeNode = treeNode;
            }
            node.addChild(treeNode);
            setChildTree(treeNode,data.getChildList());
        }
    }

    /**
     * 获取节点
     * @param data
     * @return
     */
    private TreeNode getTreeNode(NewsCategory data){
        // Categories with a non-empty child list get the branch holder and all others the leaf
        // holder; both call back onClick.
        if(data.getChildList() != null && data.getChildList().size()>0){
            return new TreeNode(data).setViewHolder(new NewsCategoryNodeHolder(context, this));
        }
        else{
            return new TreeNode(data).setViewHolder(new NewsCategoryNodeLeafHolder(context, this));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_news_category;
    }

    @Override
    public void onClick(View view, NewsCategory newsCategory) {
        // The tapped view is ignored; only the category is kept for the save button.
        this.selectedNewsCategory = newsCategory;
    }

    @OnClick({R.id.tvCancel, R.id.tvSave})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSave:
               // Without a selection, save shows the title string as a hint and the dialog stays
               // open; with no listener set, save does nothing.
               if(selectedNewsCategory == null){
                   CommonUtils.showToast(R.string.select_news_category);
                   return;
               }
               if(listener != null){
                    listener.onSelectCategory(selectedNewsCategory);
                    dismiss();
               }
                break;
        }
    }

    /**
     * 获取树形结构数据
     */
    private void getData(){
        RequestParams params = new RequestParams();
        // Both ids come from the school passed to the constructor, so school must not be null by
        // the time initView runs.
        params.put("relativeSchoolId", school.getSchoolId());
        params.put("schoolId", school.getId());
        AppHttpClient.getHttpClient(context).get("/News/GetSchoolNewsCateogryTree", params, new HttpBaseHandler<List<NewsCategory>>(context) {

            @Override
            public BaseResult<List<NewsCategory>> getBaseResult(String content) {
                // The TypeReference keeps the element type, so the list contains NewsCategory
                // objects.
                return JSON.parseObject(content, new TypeReference<BaseResult<List<NewsCategory>>>() {
                });
            }

            @Override
            public void onSuccess(List<NewsCategory> list, Header[] headers) {
                // Refilled in place so refreshTree can rebuild from the same list without another
                // request.
                newsCategoryList.clear();
                newsCategoryList.addAll(list);
                setTree();
            }
        });
    }

    public void setOnSelectCategoryListener(OnSelectNewsCategoryListener listener){
        this.listener = listener;
    }

    public interface OnSelectNewsCategoryListener{
        void onSelectCategory(NewsCategory selectedNewsCategory);
    }

    /**
     * Changes only which category is expanded and highlighted; the data is not fetched again.
     */
    public void refreshTree(NewsCategory newsCategory){
        selectedNewsCategory = newsCategory;
        setTree();
    }
}
