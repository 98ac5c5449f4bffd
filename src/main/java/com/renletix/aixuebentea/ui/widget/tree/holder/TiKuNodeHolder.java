/*
 * Builds a branch row for an ITiKuNode tree, where the icon and the name have separate roles.
 * Tapping the icon expands or collapses the node through tView. Tapping the name marks that row
 * selected and then reports the node to the listener given at construction. toggle swaps the icon
 * between minus and add, using the imgIcon field that createNodeView assigns.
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

public class TiKuNodeHolder extends TreeNode.BaseNodeViewHolder<ITiKuNode> {
    ImageView imgIcon;

    /**
     * Must be non-null, because the name click calls it without a check.
     */
    private TiKuHolderOnClickListener listener;

    public TiKuNodeHolder(Context context, TiKuHolderOnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View createNodeView(final TreeNode node, final ITiKuNode tiKuNode) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.tree_node, null, false);
        final TextView tvValue = view.findViewById(R.id.nodeName);
        tvValue.setText(tiKuNode.getNodeName());
        TextView tvCount = view.findViewById(R.id.tvCount);
        // The shared tree_node layout has a count view that this tree does not use; GONE also
        // removes the space it would take.
        tvCount.setVisibility(View.GONE);
        final ImageView imgIcon = view.findViewById(R.id.imgIcon);
        this.imgIcon = imgIcon;
        imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the icon expands or collapses the node, and name taps never do.
                tView.toggleNode(node);
            }
        });
        tvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name view is marked selected before the listener is called.
                tView.setSelectNodeView(tvValue);
                listener.onClick(tiKuNode);
            }
        });
        return view;
    }

    @Override
    public void toggle(boolean active) {
        // An active node shows minus and an inactive one shows add, so toggle must not run before
        // createNodeView has set imgIcon.
        imgIcon.setImageDrawable(context.getResources().getDrawable(active ? R.drawable.minus : R.drawable.add));
    }

    @Override
    public int getContainerStyle() {
        return R.style.FolderTreeNodeStyle;
    }
}
