/*
 * Builds a news category leaf row with only a name. A tap anywhere on the row highlights the name
 * and passes the row and category to the click listener. setSelected can re-highlight the name
 * later.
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

public class NewsCategoryNodeLeafHolder extends TreeNode.BaseNodeViewHolder<NewsCategory> {
    ImageView imgIcon;
    TextView tvValue;
    private NewsCategoryOnClickListener listener;

    public NewsCategoryNodeLeafHolder(Context context, NewsCategoryOnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View createNodeView(final TreeNode node, final NewsCategory newsCategory) {
        View view = LayoutInflater.from(context).inflate(R.layout.tree_node_leaf, null, false);
        tvValue = view.findViewById(R.id.nodeName);
        tvValue.setText(newsCategory.getName());
        // A depth-2 category is sized as level 1.
        setFontSize(newsCategory.getDepth() - 1, tvValue);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tView.setSelectNodeView(tvValue);
                // Here v is the whole row, not the name label as in the expandable holder.
                listener.onClick(v, newsCategory);
            }
        });
        return view;
    }

    @Override
    public void toggle(boolean active) {

    }

    @Override
    public void setSelected() {
        if (tView != null && tvValue != null) {
            // This runs only once both the tree view and the name label exist.
            tView.setSelectNodeView(tvValue);
        }
    }

    @Override
    public int getContainerStyle() {
        return R.style.TreeNodeStyle;
    }
}
