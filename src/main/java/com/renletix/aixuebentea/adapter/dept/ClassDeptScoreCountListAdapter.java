/*
 * Shows one row per class: the class name above a non-scrolling grid built from that class's
 * department list. Rows are recycled through a ViewHolder kept in the view's tag. Tapping a cell
 * calls toDetail on the hosting DeptCountActivity with the class and the tapped department, so the
 * adapter must be created with that activity as its context.
 */
package com.renletix.aixuebentea.adapter.dept;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.dept.ClassDeptScoreCount;
import com.renletix.aixuebentea.model.dept.Dept;
import com.renletix.aixuebentea.ui.dept.DeptCountActivity;
import com.renletix.aixuebentea.ui.widget.NoScrollGridView;

import java.util.List;

/**
 * One row per class: the class name and a grid of its score per department (the last cell is the
 * total). Tapping a cell opens that class's score records for the department.
 */
public class ClassDeptScoreCountListAdapter extends BaseListAdapter<ClassDeptScoreCount> {

    public ClassDeptScoreCountListAdapter(Context context, List<ClassDeptScoreCount> mList) {
        super(context, mList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.class_dept_score_count_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listener below captures this row's class.
        final ClassDeptScoreCount item = getItem(position);
        holder.tvClassName.setText(item.getClassName());
        // A new grid adapter on each bind keeps a recycled row from showing another class's
        // departments.
        holder.gridView.setAdapter(new DeptScoreCountListAdapter(mContext, item.getDeptList()));
        // Cell index i matches the department list index, because the grid adapter is built from
        // that same list.
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ((DeptCountActivity) mContext).toDetail(item, item.getDeptList().get(i));
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tvClassName;
        NoScrollGridView gridView;

        ViewHolder(View view) {
            tvClassName = (TextView) view.findViewById(R.id.tvClassName);
            gridView = (NoScrollGridView) view.findViewById(R.id.gridView);
        }
    }
}
