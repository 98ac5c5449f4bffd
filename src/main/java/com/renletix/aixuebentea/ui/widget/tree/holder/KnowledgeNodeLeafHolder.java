/*
 * Builds a knowledge leaf row with a title and a bracketed count but no expand icon. A tap
 * anywhere on the row highlights the title and passes the data to the click listener. setSelected
 * re-highlights the title later.
 */
package com.renletix.aixuebentea.ui.widget.tree.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.ui.widget.tree.TreeNode;

public class KnowledgeNodeLeafHolder extends TreeNode.BaseNodeViewHolder<TreeData> {
    ImageView imgIcon;
    TextView tvValue;
    private KnowledgeNodeHolderOnClickListener listener;

    public KnowledgeNodeLeafHolder(Context context, KnowledgeNodeHolderOnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View createNodeView(final TreeNode node, final TreeData treeData) {
        View view = LayoutInflater.from(context).inflate(R.layout.tree_node_leaf, null, false);
        tvValue = view.findViewById(R.id.nodeName);
        tvValue.setText(treeData.getTitle());
        // Depth is lowered by one, so depth 2 is sized as 1.
        setFontSize(treeData.getDepth() - 1, tvValue);
        TextView tvCount = view.findViewById(R.id.tvCount);
        if (treeData.getAllCount() > 0) {
            tvCount.setText("(" + treeData.getAllCount() + ")");
            tvCount.setVisibility(View.VISIBLE);
        } else {
            tvCount.setVisibility(View.GONE);
        }
        // The handler covers the whole row, so a tap on the count also selects the node.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tView.setSelectNodeView(tvValue);
                listener.onClick(treeData);
            }
        });
        return view;
    }

    @Override
    public void toggle(boolean active) {

    }

    @Override
    public void setSelected() {
        // This is skipped until the row exists and the tree view is set.
        if (tView != null && tvValue != null) {
            tView.setSelectNodeView(tvValue);
        }
    }

    @Override
    public int getContainerStyle() {
        return R.style.TreeNodeStyle;
    }
}
