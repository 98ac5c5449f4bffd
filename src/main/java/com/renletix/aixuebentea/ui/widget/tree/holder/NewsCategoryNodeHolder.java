/*
 * Builds an expandable news category row with a name and a plus or minus icon. An icon tap only
 * toggles the node and does not move the highlight. A name tap highlights the name and passes the
 * view and category to the click listener. toggle and setSelected use the views of the last row
 * built.
 */
package com.renletix.aixuebentea.ui.widget.tree.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.news.NewsCategory;
import com.renletix.aixuebentea.ui.widget.tree.TreeNode;

public class NewsCategoryNodeHolder extends TreeNode.BaseNodeViewHolder<NewsCategory> {
    ImageView imgIcon;
    TextView tvValue;
    private NewsCategoryOnClickListener listener;

    public NewsCategoryNodeHolder(Context context, NewsCategoryOnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View createNodeView(final TreeNode node, final NewsCategory newsCategory) {
        View view = LayoutInflater.from(context).inflate(R.layout.tree_node, null, false);
        tvValue = view.findViewById(R.id.nodeName);
        tvValue.setText(newsCategory.getName());
        // Depth 1 is passed as level 0.
        setFontSize(newsCategory.getDepth() - 1, tvValue);
        imgIcon = view.findViewById(R.id.imgIcon);
        imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the folder and knowledge rows, the highlight stays where it was when only
                // the icon is tapped.
                tView.toggleNode(node);
            }
        });
        tvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tView.setSelectNodeView(tvValue);
                listener.onClick(v, newsCategory);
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
        // These are null before the holder is attached or before its row exists.
        if (tView != null && tvValue != null) {
            tView.setSelectNodeView(tvValue);
        }
    }

    @Override
    public int getContainerStyle() {
        return R.style.FolderTreeNodeStyle;
    }


}
