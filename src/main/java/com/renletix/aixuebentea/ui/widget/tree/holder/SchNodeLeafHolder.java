/*
 * Builds the row view for a leaf node in the same tree of counts, inflating layout_node_leaf
 * instead of the branch layout. It fills the title and five counts and colors the course and
 * resource counts in the same way as the branch row. Taps on the course and resource rows open
 * their detail screens only when the count is nonzero. Unlike the branch holder, toggle is empty,
 * so the stored icon is never changed after creation.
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

public class SchNodeLeafHolder extends TreeNode.BaseNodeViewHolder<TreeData> {
    ImageView imgIcon;
    TextView tvCourse;
    TextView tvResource;
    TextView tvPlan;
    TextView tvPackage;
    TextView tvLesson;
    LinearLayout llCourse;
    LinearLayout llResource;
    public SchNodeLeafHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(final TreeNode node, final TreeData value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // The leaf layout must contain the same view ids as the branch layout, since every
        // findViewById result below is used without a null check.
        final View view = inflater.inflate(R.layout.layout_node_leaf, null, false);
        final TextView tvValue = view.findViewById(R.id.nodeName);
        tvValue.setText(value.getTitle());
        // Font level is depth minus one, matching the branch row, so leaves and branches at equal
        // depth get the same size.
        setFontSize(value.getDepth()-1, tvValue);
        tvCourse = view.findViewById(R.id.tvCourse);
        // String concatenation makes setText show the number itself rather than look it up as a
        // resource id.
        tvCourse.setText(value.getCourseCount()+"");
        tvResource = view.findViewById(R.id.tvResource);
        tvResource.setText(value.getResourceCount()+"");
        tvPlan = view.findViewById(R.id.tvPlan);
        tvPlan.setText(value.getLearnPlanCount()+"");
        tvPackage = view.findViewById(R.id.tvPackage);
        tvPackage.setText(value.getLearnPackageCount()+"");
        tvLesson = view.findViewById(R.id.tvLesson);
        tvLesson.setText(value.getLessonPlanCount()+"");
        // A nonzero count is highlighted in blue_light, and a zero count is muted with
        // main_color_trans.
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
                // The tap is ignored when there are no courses; otherwise the node's title and id
                // go to the course screen.
                if(value.getCourseCount()!=0) {
                    NodeCourseActivity.actionStart(context, value.getTitle(), value.getId());
                }
            }
        });
        llResource = view.findViewById(R.id.llResource);
        llResource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same zero guard applies to resources.
                if(value.getResourceCount()!=0){
                    NodeResourceActivity.actionStart(context, value.getTitle(), value.getId());
                }
            }
        });
        final ImageView imgIcon = view.findViewById(R.id.imgIcon);
        // Stored even though toggle below never uses it.
        this.imgIcon = imgIcon;
        return view;
    }

    /**
     * Expanding or collapsing a leaf changes nothing in its row.
     */
    @Override
    public void toggle(boolean active) {
    }

    @Override
    public int getContainerStyle() {
        // This is the leaf container style, separate from the branch style JywTreeNodeStyleCustom.
        return R.style.TreeNodeStyleCustom;
    }
}
