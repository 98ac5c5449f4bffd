/*
 * Builds a leaf row for the ITiKuNode tree that shows only the node name. Tapping the name marks
 * it selected and passes the node to the listener given at construction. toggle is empty and no
 * icon is looked up, so the imgIcon field stays unset.
 */
package com.renletix.aixuebentea.ui.widget.tree.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.tiku.ITiKuNode;
import com.renletix.aixuebentea.ui.widget.tree.TreeNode;

public class TiKuNodeLeafHolder extends TreeNode.BaseNodeViewHolder<ITiKuNode> {
    ImageView imgIcon;

    private TiKuHolderOnClickListener listener;

    public TiKuNodeLeafHolder(Context context, TiKuHolderOnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View createNodeView(final TreeNode node, final ITiKuNode tiKuNode) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // The leaf layout is read only for its name view, with no icon or count handling.
        final View view = inflater.inflate(R.layout.tree_node_leaf, null, false);
        final TextView tvValue = view.findViewById(R.id.nodeName);
        tvValue.setText(tiKuNode.getNodeName());
        tvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tView.setSelectNodeView(tvValue);
                // This follows the same order as the branch row, highlighting first and then
                // reporting the node, so both kinds of row feed one listener.
                listener.onClick(tiKuNode);
            }
        });
        return view;
    }


    @Override
    public void toggle(boolean active) {
    }

    @Override
    public int getContainerStyle() {
        // This is the plain leaf style, while branch rows use FolderTreeNodeStyle.
        return R.style.TreeNodeStyle;
    }
}
