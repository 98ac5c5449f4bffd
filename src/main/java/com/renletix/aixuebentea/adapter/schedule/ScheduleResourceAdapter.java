/*
 * Binds ScheduleResource items to simple rows that show the resource name. A recycled row is
 * reused as it is and only its text is replaced; since no holder is kept, the TextView is looked
 * up on every call.
 */
package com.renletix.aixuebentea.adapter.schedule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.schedule.ScheduleResource;

import java.util.List;

/**
 * 进度关联资源列表：每行显示资源名称。
 */
public class ScheduleResourceAdapter extends BaseListAdapter<ScheduleResource> {
    public ScheduleResourceAdapter(Context context, List<ScheduleResource> listData) {
        super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the row's root layout params are not applied.
            convertView = mInflater.inflate(R.layout.schedule_resource_list_item, null);
        }
        ScheduleResource resource = getItem(position);
        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        tvName.setText(resource.getName());
        return convertView;
    }
}
