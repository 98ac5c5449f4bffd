/*
 * Builds a folder leaf row with a name and an optional count, without an expand icon. A tap or
 * long press anywhere on the row selects the name in the tree view. It then calls the click
 * listener or the optional long-press listener. setSelected re-highlights the name on the last row
 * built.
 */
package com.renletix.aixuebentea.ui.widget.tree.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.ui.widget.tree.TreeNode;

public class FolderNodeLeafHolder extends TreeNode.BaseNodeViewHolder<Folder> {
    ImageView imgIcon;
    TextView tvCount;
    TextView tvValue;
    private FolderHolderOnClickListener listener;
    private FolderHolderOnLongClickListener longClickListener;

    public FolderNodeLeafHolder(Context context, FolderHolderOnClickListener listener) {
        this(context, listener, null);
    }

    public FolderNodeLeafHolder(Context context, FolderHolderOnClickListener listener, FolderHolderOnLongClickListener longClickListener) {
        super(context);
        this.listener = listener;
        this.longClickListener = longClickListener;
    }

    @Override
    public View createNodeView(final TreeNode node, final Folder folder) {
        View view  = LayoutInflater.from(context).inflate(R.layout.tree_node_leaf, null, false);
        tvValue = view.findViewById(R.id.nodeName);
        tvValue.setText(folder.getName());
        // This follows the same depth rule as the expandable folder row, so a system leaf at depth
        // 3 is sized as 2.
        setFontSize(folder.isSystemCategory() ? folder.getDepth() - 1 : folder.getDepth(), tvValue);
        tvCount = view.findViewById(R.id.tvCount);
        if (folder.getCount() > 0) {
            tvCount.setText(folder.getCount() + "");
            tvCount.setVisibility(View.VISIBLE);
        } else {
            tvCount.setVisibility(View.GONE);
        }
        // The handler covers the whole row, so a tap on the count or the padding also selects the
        // folder.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tView.setSelectNodeView(tvValue);
                listener.onClick(v, folder);
            }
        });
        if (longClickListener != null) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    tView.setSelectNodeView(tvValue);
                    longClickListener.onLongClick(view, folder);
                    // The long press is left unconsumed, so the ordinary click on this row can
                    // follow it.
                    return false;
                }
            });
        }
        return view;
    }

    @Override
    public void toggle(boolean active) {

    }

    @Override
    public void setSelected() {
        // This guards against calls made before the row is built or attached.
        if (tView != null && tvValue != null) {
            tView.setSelectNodeView(tvValue);
        }
    }

    @Override
    public int getContainerStyle() {
        return R.style.TreeNodeStyle;
    }
}
