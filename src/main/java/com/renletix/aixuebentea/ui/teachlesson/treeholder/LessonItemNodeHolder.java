/*
 * Builds the tree-row view for one `LessonItem`. The row shows the name with its count of
 * sub-items, a description only when one is set, and an expand indicator only when there are
 * sub-items. It also shows a done or pending status icon based on `isFinish`. Tapping the row asks
 * the tree (`tView`) to toggle the node, and the tree's call to `toggle(active)` swaps the
 * indicator image. `createNodeView` must run before `toggle`, because `toggle` uses the indicator
 * view that `createNodeView` stores in a field.
 */
package com.renletix.aixuebentea.ui.teachlesson.treeholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.ui.widget.tree.TreeNode;
import com.renletix.aixuebentea.utils.StringUtil;

public class LessonItemNodeHolder extends TreeNode.BaseNodeViewHolder<LessonItem> {

    /**
     * Holds the expand indicator (`R.id.imgGone`), not the status icon, so `toggle` can change it
     * later.
     */
    ImageView imgIcon;
    private LessonItemHolderOnClickListener listener;

    public LessonItemNodeHolder(Context context, LessonItemHolderOnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View createNodeView(TreeNode node, LessonItem value) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.teach_lesson_chapter_tree_node, null, false);
        TextView tvName = (TextView) view.findViewById(R.id.nodeName);
        // For example, "Chapter 1 (3个小节)" for a lesson with three sub-items.
        tvName.setText(value.getName() + " (" + value.getLessonItemList().size() + "个小节)");
        TextView tvDescribe = (TextView) view.findViewById(R.id.tvDescribe);
        if (StringUtil.isNotEmpty(value.getDescribe())) {
            tvDescribe.setText(value.getDescribe());
            tvDescribe.setVisibility(View.VISIBLE);
        } else {
            tvDescribe.setVisibility(View.GONE);
        }
        imgIcon = (ImageView) view.findViewById(R.id.imgGone);
        // Leaf lessons have nothing to expand, so the indicator is hidden.
        if (value.getLessonItemList().size() == 0) {
            imgIcon.setVisibility(View.GONE);
        } else {
            imgIcon.setVisibility(View.VISIBLE);
        }

        // This local shadows the field; it is the status icon, while the field keeps pointing at
        // the indicator.
        ImageView imgIcon = (ImageView) view.findViewById(R.id.imgIcon);
        if (value.isFinish()) {
            imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_progress_done));
        } else {
            imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_progress_pending));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `tView` and `context` come from the base holder, and toggling here leads the
                // tree to call `toggle`.
                tView.toggleNode(node);
            }
        });

        return view;
    }

    @Override
    public void toggle(boolean active) {
        // `go_gone` is shown while the node is active (expanded) and `go_visible` otherwise.
        imgIcon.setImageDrawable(context.getResources().getDrawable(active ? R.drawable.go_gone : R.drawable.go_visible));
    }

    @Override
    public int getContainerStyle() {
        return R.style.FolderTreeNodeStyle;
    }
}
