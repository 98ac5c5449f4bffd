/*
 * Turns a TreeNode hierarchy into views. getView builds a scrolling vertical column and adds a row
 * for each child of the root. addNodeView recurses only into expanded nodes, placing each child's
 * view in its parent holder's items container. Expanding rebuilds that container from the node's
 * current children, while collapsing only hides it. addNode and setSelectNodeView keep the shown
 * tree and the one highlighted row in step with later changes; rootView stays null until getView
 * runs.
 */
package com.renletix.aixuebentea.ui.widget.tree;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shows a TreeNode tree as nested rows. Each node's row comes from its holder; children are
 * drawn under their parent when it is expanded.
 */
public class AndroidTreeView {
    private final Context mContext;
    private final TreeNode mRoot;
    private boolean mUseDefaultAnimation = false;
    private boolean mUseAutoToggle = true;
    /**
     * 0 means no style, and the containers are then plain LinearLayouts.
     */
    private int containerStyle = 0;
    private boolean applyForRoot;
    private TextView selectedNodeView;
    private ViewGroup rootView;

    public AndroidTreeView(Context context, TreeNode root) {
        mContext = context;
        mRoot = root;
    }

    public void setDefaultAnimation(boolean defaultAnimation) {
        this.mUseDefaultAnimation = defaultAnimation;
    }

    public void setUseAutoToggle(boolean useAutoToggle) {
        this.mUseAutoToggle = useAutoToggle;
    }

    /**
     * style is applied to the children's container of every node; with applyForRoot the root's
     * own container gets it too.
     */
    public void setDefaultContainerStyle(int style, boolean applyForRoot) {
        this.containerStyle = style;
        this.applyForRoot = applyForRoot;
    }

    public View getView() {
        ScrollView scrollView = new ScrollView(mContext);
        // The root column gets the style only when applyForRoot was set together with a nonzero
        // style.
        LinearLayout rootView = (applyForRoot && containerStyle != 0)
                ? new LinearLayout(new ContextThemeWrapper(mContext, containerStyle), null, containerStyle)
                : new LinearLayout(mContext);
        rootView.setOrientation(LinearLayout.VERTICAL);
        this.rootView = rootView;
        scrollView.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (TreeNode child : mRoot.getChildren()) {
            addNodeView(rootView, child);
        }
        return scrollView;
    }

    private void addNodeView(ViewGroup container, final TreeNode node) {
        final TreeNode.BaseNodeViewHolder holder = getHolder(node);
        View nodeView = holder.getView();
        container.addView(nodeView);
        if (mUseAutoToggle) {
            // The first child of the holder's wrapper is the node's own row, so only a tap on that
            // row, not on its children, toggles the node.
            View row = ((ViewGroup) nodeView).getChildAt(0);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleNode(node);
                }
            });
        }
        // A node already marked expanded opens as soon as it is drawn, and that opening recurses
        // into its expanded children.
        if (node.isExpanded()) {
            expandNode(node, false);
        }
    }

    private TreeNode.BaseNodeViewHolder getHolder(TreeNode node) {
        TreeNode.BaseNodeViewHolder holder = node.getViewHolder();
        if (holder == null) {
            throw new IllegalStateException("TreeNode without a view holder");
        }
        // A holder's own positive style wins; otherwise it takes the tree-wide style.
        if (holder.getContainerStyle() <= 0) {
            holder.setContainerStyle(containerStyle);
        }
        if (holder.getTreeView() == null) {
            holder.setTreeViev(this);
        }
        return holder;
    }

    public void toggleNode(TreeNode node) {
        if (node.isExpanded()) {
            collapseNode(node);
        } else {
            expandNode(node, false);
        }
    }

    private void expandNode(TreeNode node, boolean includeSubnodes) {
        node.setExpanded(true);
        // Before a node has been drawn only its flag is set (and passed down for expandAll);
        // addNodeView opens it later, once its view exists.
        if (node.getViewHolder() == null || !node.getViewHolder().isInitialized()) {
            if (includeSubnodes) {
                for (TreeNode child : node.getChildren()) {
                    expandNode(child, true);
                }
            }
            return;
        }
        TreeNode.BaseNodeViewHolder holder = node.getViewHolder();
        ViewGroup items = holder.getNodeItemsView();
        // Clearing first stops repeated expands from stacking duplicate rows; holders return their
        // cached views, so the same child views are added again.
        items.removeAllViews();
        holder.toggle(true);
        for (TreeNode child : node.getChildren()) {
            addNodeView(items, child);
            // The child is drawn first, so the recursive expand finds its holder initialized.
            if (includeSubnodes) {
                expandNode(child, true);
            }
        }
        items.setVisibility(View.VISIBLE);
    }

    private void collapseNode(TreeNode node) {
        // Collapsing hides the children's container but keeps its views; the next expand rebuilds
        // it anyway.
        node.setExpanded(false);
        TreeNode.BaseNodeViewHolder holder = node.getViewHolder();
        if (holder != null && holder.isInitialized()) {
            holder.toggle(false);
            holder.getNodeItemsView().setVisibility(View.GONE);
        }
    }

    public void expandAll() {
        for (TreeNode child : mRoot.getChildren()) {
            expandNode(child, true);
        }
    }

    /**
     * Adds node under parent and shows it at once when the parent's children are on screen.
     */
    public void addNode(TreeNode parent, TreeNode node) {
        parent.addChild(node);
        // Root children go straight into the root column, but only once getView has built it.
        if (parent == mRoot) {
            if (rootView != null) {
                addNodeView(rootView, node);
            }
            return;
        }
        TreeNode.BaseNodeViewHolder parentHolder = parent.getViewHolder();
        // Under a collapsed or undrawn parent the node joins only the data, and is drawn when the
        // parent next expands.
        if (parent.isExpanded() && parentHolder != null && parentHolder.isInitialized()) {
            addNodeView(parentHolder.getNodeItemsView(), node);
        }
    }

    /**
     * Marks the tapped row as the selected one and clears the mark from the row chosen before.
     */
    public void setSelectNodeView(TextView nodeView) {
        // Only one row is marked at a time; passing null just clears the previous row.
        if (selectedNodeView != null && selectedNodeView != nodeView) {
            selectedNodeView.setSelected(false);
        }
        selectedNodeView = nodeView;
        if (nodeView != null) {
            nodeView.setSelected(true);
        }
    }
}
