/*
 * Shows news categories as an expandable tree and hands the chosen one to a listener. initView
 * fetches the category tree over HTTP. On success the list is replaced and setTree rebuilds the
 * whole tree, expanding the ancestors of the preselected category and marking its node. Taps on
 * nodes only record selectedNewsCategory; the choice is delivered when save is pressed.
 * refreshTree changes the preselection and rebuilds from the list already loaded.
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

/**
 * 新闻分类树形选择
 *
 */
public class CategoryDialog extends BaseDialog implements NewsCategoryOnClickListener {
    @Bind(R.id.container)
    FrameLayout flFolder;

    /**
     * Replaced with a new instance on every setTree call.
     */
    private AndroidTreeView tView;
    private List<NewsCategory> newsCategoryList = new ArrayList<NewsCategory>();
    /**
     * The node whose category id equals selectedNewsCategory's, found during the recursive build;
     * it stays null when no node matches.
     */
    private TreeNode selectedTreeNode;
    private NewsCategory selectedNewsCategory;
    @Bind(R.id.tvSave)
    TextView tvSave;

    private OnSelectNewsCategoryListener listener;

    public CategoryDialog(Context context) {
        super(context, true);
        setTitle(R.string.select_news_category);
    }

    public CategoryDialog(Context context, NewsCategory selectedNewsCategory) {
        super(context, true);
        setTitle(R.string.select_news_category);
        this.selectedNewsCategory = selectedNewsCategory;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_news_category;
    }

    @Override
    public void initView() {
        getData();
    }

    private void setTree() {
        // The container is emptied first, so repeated rebuilds do not stack tree views on top of
        // each other.
        flFolder.removeAllViews();
        if (newsCategoryList == null) {
            return;
        }
        // Reset before the walk, so a node from an earlier build is not highlighted when the new
        // tree lacks that category.
        selectedTreeNode = null;
        TreeNode root = TreeNode.root();

        setChildTree(root, newsCategoryList);

        tView = new AndroidTreeView(context, root);
        tView.setDefaultAnimation(true);
        tView.setUseAutoToggle(false);
        tView.setDefaultContainerStyle(R.style.tree_click, true);
        flFolder.addView(tView.getView());

        // Highlighting happens once the tree view has been built and added; if no category id
        // matched, nothing is marked.
        if (selectedTreeNode != null) {
            selectedTreeNode.getViewHolder().setSelected();
        }
    }

    /**
     * Walks the categories depth first, adding each one under parentNode and then recursing into
     * its own children; a null list ends that branch.
     */
    private void setChildTree(TreeNode parentNode, List<NewsCategory> childList) {
        if (childList == null) {
            return;
        }

        for (NewsCategory child : childList) {
            TreeNode treeNode = getTreeNode(child);
            
            // expand the ancestors of the selected category
            if (selectedNewsCategory != null && StringUtil.isNotEmpty(selectedNewsCategory.getPath()) 
            		&& selectedNewsCategory.getPath().contains(">" + child.getId() + ">")) {
            	// Ids are matched with ">" on both sides: with path ">3>7>12>", the nodes for 3, 7
            	// and 12 are expanded, while id 1 or 2 does not match.
            	treeNode.setExpanded(true);
            }
            
            if (selectedNewsCategory != null && selectedNewsCategory.getId() == child.getId()) {
                // If the same id appears more than once in the tree, the last node visited is
                // kept.
                selectedTreeNode = treeNode;
            }

            parentNode.addChild(treeNode);
            setChildTree(treeNode, child.getChildList());
        }
    }

    /**
     * Categories with at least one child get the expandable holder; those with a null or empty
     * child list get the leaf holder. Both holders report taps back to this dialog.
     */
    private TreeNode getTreeNode(NewsCategory newsCategory) {
        if (newsCategory.getChildList() != null && newsCategory.getChildList().size() > 0) {
            return new TreeNode(newsCategory).setViewHolder(new NewsCategoryNodeHolder(context, this));
        } else {
            return new TreeNode(newsCategory).setViewHolder(new NewsCategoryNodeLeafHolder(context, this));
        }
    }

    @Override
    public void onClick(View view, NewsCategory newsCategory) {
        // Only records the choice; nothing is delivered to the listener until save is pressed.
        selectedNewsCategory = newsCategory;
    }

    @OnClick({R.id.tvSave, R.id.tvCancel})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSave:
                // Pressing save with nothing selected, neither preselected nor tapped, shows a
                // prompt and keeps the dialog open.
                if (selectedNewsCategory == null) {
                    CommonUtils.showToast(R.string.select_news_category);
                    return;
                }
                // With no listener set, save does nothing and the dialog stays open.
                if (listener != null) {
                    listener.onSelectCategory(selectedNewsCategory);
                    dismiss();
                }
                break;
        }
    }

    private void getData() {
    	String url = "/News/GetCategoryTreeList";
    	AppHttpClient.getHttpClient(context).get(url, null, new HttpBaseHandler<List<NewsCategory>>(context) {
			@Override
    		public BaseResult<List<NewsCategory>> getBaseResult(String result) {
    			// fastjson parses the body into a BaseResult wrapping the category list; the
    			// TypeReference keeps the generic element type, so the items become NewsCategory
    			// objects.
    			BaseResult<List<NewsCategory>> baseResult = JSON.parseObject(result, new TypeReference<BaseResult<List<NewsCategory>>>() {});
    			return baseResult;
    		}
    		
    		@Override
    		public void onSuccess(List<NewsCategory> data, Header[] headers) {
				// The list is replaced rather than appended to, so a repeated fetch does not
				// duplicate categories.
				newsCategoryList.clear();
				newsCategoryList.addAll(data);
				setTree();
			}
		});
    }

    public void setOnSelectCategoryListener(OnSelectNewsCategoryListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds from the categories already loaded, without a new request; before the first fetch
     * succeeds, the list is empty and so is the tree.
     */
    public void refreshTree(NewsCategory selectedNewsCategory){
        this.selectedNewsCategory=selectedNewsCategory;
        setTree();
    }

    public interface OnSelectNewsCategoryListener {
        void onSelectCategory(NewsCategory newsCategory);
    }
}
