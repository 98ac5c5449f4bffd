/*
 * Presents grades as expandable groups with their editions as children and lets the user pick one
 * grade and edition pair. Counts and items are read straight from gradeList and from each grade's
 * edition list, with positions used as ids. Tapping a child row stores its grade and edition as
 * the selection and calls notifyDataSetChanged, which redraws the children so only the matching
 * one shows the checked circle. Callers read the choice through the two getters, which return null
 * until a child has been tapped.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.tiku.TiKuEdition;
import com.renletix.aixuebentea.model.tiku.TiKuGrade;

import java.util.List;

public class TiKuGradeEditionListAdapter extends BaseExpandableListAdapter {
    private List<TiKuGrade> gradeList;
    private Context context;
    /**
     * selectedGrade and selectedEdition are always set together on a tap. A child counts as
     * selected only when both its grade id and edition id match, so the same edition id under a
     * different grade is not marked.
     */
    private TiKuGrade selectedGrade;
    private TiKuEdition selectedEdition;

    public TiKuGradeEditionListAdapter(Context context, List<TiKuGrade> gradeList) {
        this.context = context;
        this.gradeList = gradeList;
    }


    @Override
    public int getGroupCount() {
        return gradeList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each grade's edition list must be non-null. An empty list gives a group with no
        // children.
        return gradeList.get(groupPosition).getEditionList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return gradeList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return gradeList.get(groupPosition).getEditionList().get(childPosition);
    }

    /**
     * Group and child ids are simply positions, so child ids repeat across groups. For example,
     * the first edition of every grade has id 0.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.edition_group_list_item, parent, false);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        TiKuGrade info = (TiKuGrade) getGroup(groupPosition);
        groupViewHolder.tvGroup.setText(info.getName());
        // The indicator follows the expanded flag passed in: minus while the group is open, add
        // while it is closed.
        if (isExpanded) {
            groupViewHolder.imgGroup.setImageResource(R.drawable.minus);
        } else {
            groupViewHolder.imgGroup.setImageResource(R.drawable.add);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.edition_child_list_item, parent, false);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        final TiKuGrade tiKuGrade = (TiKuGrade) getGroup(groupPosition);
        final TiKuEdition edition = (TiKuEdition) getChild(groupPosition, childPosition);

        childViewHolder.tvChild.setText(edition.getName());
        // For example, with grade id 3 and edition id 7 selected, only the child whose grade has
        // id 3 and whose edition has id 7 shows circlle_checked. Every other child shows the plain
        // circle.
        if (selectedGrade != null && selectedGrade.getId() == tiKuGrade.getId()
                && selectedEdition != null && selectedEdition.getId() == edition.getId()) {
            childViewHolder.imgSelect.setImageResource(R.drawable.circlle_checked);
        } else {
            childViewHolder.imgSelect.setImageResource(R.drawable.circle);
        }
        // The listener is reattached on each bind, so a recycled row always selects the grade and
        // edition of its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGrade = tiKuGrade;
                selectedEdition = edition;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public TiKuEdition getSelectedEdition() {
        return selectedEdition;
    }

    public TiKuGrade getSelectedGrade() {
        return selectedGrade;
    }

    /**
     * Holder for group rows, filled by ButterKnife in its constructor and kept as the row's tag
     * for reuse.
     */
    static class GroupViewHolder {
        @Bind(R.id.tvGroup)
        TextView tvGroup;
        @Bind(R.id.imgGroup)
        ImageView imgGroup;

        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ChildViewHolder {
        @Bind(R.id.tvChild)
        TextView tvChild;
        @Bind(R.id.imgSelect)
        ImageView imgSelect;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
