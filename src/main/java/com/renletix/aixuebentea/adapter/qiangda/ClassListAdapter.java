/*
 * Shows one row per Group, with only the group's name, for a class picker. Rows are recycled
 * through a ViewHolder kept in the view tag, so findViewById runs once per inflated row.
 */
package com.renletix.aixuebentea.adapter.qiangda;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.Group;

import java.util.List;

/**
 * Lists the teacher's classes by name for picking the class of a quick-answer session.
 */
public class ClassListAdapter extends BaseListAdapter<Group> {

    public ClassListAdapter(Context context, List<Group> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A null parent means the root layout params from the XML are dropped; the list sizes
            // the row.
            convertView = mInflater.inflate(R.layout.qiangda_class_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getItem comes from BaseListAdapter and is typed as Group here.
        Group group = getItem(position);
        holder.tvName.setText(group.getName());
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tvName);
        }
    }
}
