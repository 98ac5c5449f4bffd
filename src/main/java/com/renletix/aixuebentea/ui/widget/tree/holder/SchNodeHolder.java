/*
 * Builds the row view for a branch node in a tree of counts, showing the node title and five
 * counts taken from TreeData. createNodeView inflates layout_node, fills in the title and counts,
 * and colors the course and resource counts by whether they are zero. It also wires the course and
 * resource rows to open a detail screen, but only when that count is nonzero. It stores the icon
 * view so that toggle can later swap it between the minus and add drawables, which means toggle
 * relies on createNodeView having run first.
 */
package com.renletix.aixuebentea.ui.widget.tree.holder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.ui.count.NodeCourseActivity;
import com.renletix.aixuebentea.ui.count.NodeResourceActivity;
import com.renletix.aixuebentea.ui.widget.tree.TreeNode;

public class SchNodeHolder extends TreeNode.BaseNodeViewHolder<TreeData> {
    /**
     * Assigned only in createNodeView, and toggle dereferences it.
     */
    ImageView imgIcon;
    TextView tvCourse;
    TextView tvResource;
    TextView tvPlan;
    TextView tvPackage;
    TextView tvLesson;
    LinearLayout llCourse;
    LinearLayout llResource;
    public SchNodeHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(final TreeNode node, final TreeData value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.layout_node, null, false);
        final TextView tvValue = view.findViewById(R.id.nodeName);
        tvValue.setText(value.getTitle());
        // Depth is shifted down by one before the size is chosen, so a node at depth 2 is passed
        // level 1.
        setFontSize(value.getDepth()-1, tvValue);
        tvCourse = view.findViewById(R.id.tvCourse);
        // Each count is concatenated with an empty string because setText with a bare int would
        // treat it as a string resource id.
        tvCourse.setText(value.getCourseCount()+"");
        tvResource = view.findViewById(R.id.tvResource);
        tvResource.setText(value.getResourceCount()+"");
        tvPlan = view.findViewById(R.id.tvPlan);
        tvPlan.setText(value.getLearnPlanCount()+"");
        tvPackage = view.findViewById(R.id.tvPackage);
        tvPackage.setText(value.getLearnPackageCount()+"");
        tvLesson = view.findViewById(R.id.tvLesson);
        tvLesson.setText(value.getLessonPlanCount()+"");
        // Only the two counts whose rows are clickable get colored: blue_light when nonzero and
        // main_color_trans when zero.
        if(value.getCourseCount()!=0) {
            tvCourse.setTextColor(ContextCompat.getColor(context, R.color.blue_light));
        } else {
            tvCourse.setTextColor(ContextCompat.getColor(context, R.color.main_color_trans));
        }
        if(value.getResourceCount()!=0) {
            tvResource.setTextColor(ContextCompat.getColor(context, R.color.blue_light));
        } else {
            tvResource.setTextColor(ContextCompat.getColor(context, R.color.main_color_trans));
        }
        llCourse = view.findViewById(R.id.llCourse);
        llCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is checked again at click time, so tapping a zero-count row does
                // nothing; otherwise the title and id are passed to the detail screen.
                if(value.getCourseCount()!=0) {
                    NodeCourseActivity.actionStart(context, value.getTitle(), value.getId());
                }
            }
        });
        llResource = view.findViewById(R.id.llResource);
        llResource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(value.getResourceCount()!=0) {
                    NodeResourceActivity.actionStart(context, value.getTitle(), value.getId());
                }
            }
        });
        final ImageView imgIcon = view.findViewById(R.id.imgIcon);
        // Kept in the field so toggle can change the icon after the view is built.
        this.imgIcon = imgIcon;
        return view;
    }

    @Override
    public void toggle(boolean active) {
        // An active node shows the minus drawable and an inactive one shows the add drawable.
        imgIcon.setImageDrawable(context.getResources().getDrawable(active ? R.drawable.minus : R.drawable.add));
    }

    @Override
    public int getContainerStyle() {
        // Branch rows use a different container style from leaf rows.
        return R.style.JywTreeNodeStyleCustom;
    }
}
