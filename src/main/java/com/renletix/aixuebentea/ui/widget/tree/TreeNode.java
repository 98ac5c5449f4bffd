package com.renletix.aixuebentea.ui.widget.tree;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of an AndroidTreeView: a value, its children and the holder that draws it. The root
 * made by root() has no value and is never drawn itself.
 */
public class TreeNode {
    private Object value;
    private TreeNode parent;
    private final List<TreeNode> children = new ArrayList<>();
    private BaseNodeViewHolder viewHolder;
    private boolean expanded;
    private String nodePath;

    public TreeNode(Object value) {
        this.value = value;
    }

    public static TreeNode root() {
        TreeNode root = new TreeNode(null);
        root.expanded = true;
        return root;
    }

    public TreeNode addChild(TreeNode child) {
        child.parent = this;
        children.add(child);
        return this;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public TreeNode getParent() {
        return parent;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /**
     * Depth below the root: the root's children are level 1.
     */
    public int getLevel() {
        int level = 0;
        TreeNode node = this;
        while (node.parent != null) {
            level++;
            node = node.parent;
        }
        return level;
    }

    public Object getValue() {
        return value;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public TreeNode setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    /**
     * The ">id>id>" path of the data this node shows, as the server sent it.
     */
    public String getNodePath() {
        return nodePath;
    }

    public void setNodePath(String nodePath) {
        this.nodePath = nodePath;
    }

    public TreeNode setViewHolder(BaseNodeViewHolder viewHolder) {
        this.viewHolder = viewHolder;
        if (viewHolder != null) {
            viewHolder.mNode = this;
        }
        return this;
    }

    public BaseNodeViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * Draws one node: createNodeView gives the row, and the holder keeps a container under it
     * for the children's rows.
     */
    public static abstract class BaseNodeViewHolder<E> {
        protected AndroidTreeView tView;
        protected TreeNode mNode;
        protected Context context;
        private View mView;
        private ViewGroup nodeItemsView;
        protected int containerStyle;

        public BaseNodeViewHolder(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        public View getView() {
            if (mView != null) {
                return mView;
            }
            LinearLayout wrapper = new LinearLayout(context);
            wrapper.setOrientation(LinearLayout.VERTICAL);
            View nodeView = createNodeView(mNode, (E) mNode.getValue());
            wrapper.addView(nodeView);
            LinearLayout items = containerStyle != 0
                    ? new LinearLayout(new android.view.ContextThemeWrapper(context, containerStyle), null, containerStyle)
                    : new LinearLayout(context);
            items.setOrientation(LinearLayout.VERTICAL);
            items.setVisibility(View.GONE);
            wrapper.addView(items, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            nodeItemsView = items;
            mView = wrapper;
            return mView;
        }

        public ViewGroup getNodeItemsView() {
            return nodeItemsView;
        }

        public boolean isInitialized() {
            return mView != null;
        }

        public void setTreeViev(AndroidTreeView treeView) {
            this.tView = treeView;
        }

        public AndroidTreeView getTreeView() {
            return tView;
        }

        public void setContainerStyle(int style) {
            containerStyle = style;
        }

        public int getContainerStyle() {
            return containerStyle;
        }

        public abstract View createNodeView(TreeNode node, E value);

        /**
         * Called when the node opens (active) or closes.
         */
        public void toggle(boolean active) {
        }

        /**
         * Marks this node as the chosen one; holders that show a selection override it.
         */
        public void setSelected() {
        }

        /**
         * Text size by depth: top levels are largest, each level below one size smaller.
         */
        protected void setFontSize(int depth, TextView textView) {
            float size;
            if (depth <= 0) {
                size = 16;
            } else if (depth == 1) {
                size = 15;
            } else {
                size = 14;
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }
}
