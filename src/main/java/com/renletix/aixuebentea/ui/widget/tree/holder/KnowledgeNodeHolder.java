/*
 * Builds an expandable knowledge row with a title, a bracketed count and a plus or minus icon. An
 * icon tap highlights the title and toggles the node. A title tap highlights it and hands the data
 * to the click listener without toggling. toggle and setSelected act on the views of the last row
 * this holder built.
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

public class KnowledgeNodeHolder extends TreeNode.BaseNodeViewHolder<TreeData> {
    ImageView imgIcon;
    TextView tvValue;
    private KnowledgeNodeHolderOnClickListener listener;

    public KnowledgeNodeHolder(Context context, KnowledgeNodeHolderOnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View createNodeView(final TreeNode node, final TreeData treeData) {
        View view =LayoutInflater.from(context).inflate(R.layout.tree_node, null, false);
        tvValue = view.findViewById(R.id.nodeName);
        tvValue.setText(treeData.getTitle());
        // Depth 1 is sized as level 0.
        setFontSize(treeData.getDepth() - 1, tvValue);
        TextView tvCount = view.findViewById(R.id.tvCount);
        // A total of 12 reads "(12)", and a total of zero hides the label.
        if (treeData.getAllCount() > 0) {
            tvCount.setText("(" + treeData.getAllCount() + ")");
            tvCount.setVisibility(View.VISIBLE);
        } else {
            tvCount.setVisibility(View.GONE);
        }
        imgIcon = view.findViewById(R.id.imgIcon);
        imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting before toggling keeps the highlight on this row even when the tap only
                // expands or collapses it.
                tView.setSelectNodeView(tvValue);
                tView.toggleNode(node);
            }
        });
        tvValue.setOnClickListener(new View.OnClickListener() {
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
        imgIcon.setImageDrawable(context.getResources().getDrawable(active ? R.drawable.minus : R.drawable.add));
    }

    @Override
    public void setSelected() {
        // Both are null until the holder is attached and its row is built.
        if (tView != null && tvValue != null) {
            tView.setSelectNodeView(tvValue);
        }
    }

    @Override
    public int getContainerStyle() {
        return R.style.FolderTreeNodeStyle;
    }


}
