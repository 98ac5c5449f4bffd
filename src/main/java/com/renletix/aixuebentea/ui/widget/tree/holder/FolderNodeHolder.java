/*
 * Builds an expandable folder row in a tree, with a name, an optional count and a plus or minus
 * icon. An icon tap selects the name and toggles the node. A name tap selects the name and calls
 * the click listener, and a long press does the same with the optional long-press listener. The
 * holder keeps the views of the last row it built, and toggle and setSelected use them.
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

public class FolderNodeHolder extends TreeNode.BaseNodeViewHolder<Folder> {
    ImageView imgIcon;
    TextView tvCount;
    TextView tvValue;
    private FolderHolderOnClickListener listener;
    private FolderHolderOnLongClickListener longClickListener;

    public FolderNodeHolder(Context context, FolderHolderOnClickListener listener) {
        // When there is no long-press listener, no long-press handler is attached to the name.
        this(context, listener, null);
    }

    public FolderNodeHolder(Context context, FolderHolderOnClickListener listener, FolderHolderOnLongClickListener longClickListener) {
        super(context);
        this.listener = listener;
        this.longClickListener = longClickListener;
    }

    @Override
    public View createNodeView(final TreeNode node, final Folder folder) {
        View view =LayoutInflater.from(context).inflate(R.layout.tree_node, null, false);
        tvValue = view.findViewById(R.id.nodeName);
        tvValue.setText(folder.getName());
        // System categories are moved up one level: a depth-2 system folder is sized as 1, while a
        // depth-2 ordinary folder is sized as 2.
        setFontSize(folder.isSystemCategory() ? folder.getDepth() - 1 : folder.getDepth(), tvValue);
        imgIcon = view.findViewById(R.id.imgIcon);
        imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tView.setSelectNodeView(tvValue);
                tView.toggleNode(node);
            }
        });
        tvCount = view.findViewById(R.id.tvCount);
        // The count is shown bare, unlike the bracketed TreeData counts, and a count of zero hides
        // the label.
        if (folder.getCount() > 0) {
            tvCount.setText(folder.getCount() + "");
            tvCount.setVisibility(View.VISIBLE);
        } else {
            tvCount.setVisibility(View.GONE);
        }
        tvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tView.setSelectNodeView(tvValue);
                listener.onClick(v, folder);
            }
        });
        if (longClickListener != null) {
            tvValue.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    tView.setSelectNodeView(tvValue);
                    // The whole row view is passed, not the name label that was pressed.
                    longClickListener.onLongClick(view, folder);
                    // Returning false leaves the long press unconsumed, so Android can still
                    // deliver the ordinary click when the finger lifts.
                    return false;
                }
            });
        }
        return view;
    }

    @Override
    public void toggle(boolean active) {
        imgIcon.setImageDrawable(context.getResources().getDrawable(active ? R.drawable.minus : R.drawable.add));
    }

    @Override
    public void setSelected() {
        // Either may be null if the holder is not yet attached to a tree or has not built its row.
        if (tView != null && tvValue != null) {
            tView.setSelectNodeView(tvValue);
        }
    }

    @Override
    public int getContainerStyle() {
        return R.style.FolderTreeNodeStyle;
    }
}
