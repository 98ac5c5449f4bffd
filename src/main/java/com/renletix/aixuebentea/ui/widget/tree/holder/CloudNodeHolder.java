/*
 * Builds an expandable tree row for a TreeData node, with a title, an optional bracketed count and
 * a plus or minus icon. An icon tap toggles the node in the tree view and then tells the
 * CloudNodeListener, passing along the node. A title tap marks the title as the selected view and
 * reports only the data. toggle swaps the icon on the last row this holder built.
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

public class CloudNodeHolder extends TreeNode.BaseNodeViewHolder<TreeData> {
    ImageView imgIcon;
    /**
     * Both click handlers call this without a null check, so the constructor must be given a
     * non-null listener.
     */
    private CloudNodeListener listener;

    public CloudNodeHolder(Context context, CloudNodeListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View createNodeView(final TreeNode node, final TreeData treeData) {
        View view =LayoutInflater.from(context).inflate(R.layout.tree_node, null, false);
        final TextView tvValue = view.findViewById(R.id.nodeName);
        tvValue.setText(treeData.getTitle());


        TextView tvCount = view.findViewById(R.id.tvCount);
        // A count of 5 shows as "(5)". A count of zero or less hides the label with GONE, so it
        // takes no space.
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
                // The node is toggled before the listener is told, and the listener receives the
                // node itself as well as its data.
                tView.toggleNode(node);
                listener.onImgClick(treeData, node);
            }
        });
        tvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tView.setSelectNodeView(tvValue);
                listener.onTextClick(treeData);
            }
        });
        return view;
    }


    @Override
    public void toggle(boolean active) {
        imgIcon.setImageDrawable(context.getResources().getDrawable(active ? R.drawable.minus : R.drawable.add));
    }

    @Override
    public int getContainerStyle() {
        return R.style.FolderTreeNodeStyle;
    }

}
