/*
 * Renders each Device in a list as a row with a name, an optional version and the last login time,
 * reusing rows through a ViewHolder stored as the view tag.
 */
package com.renletix.aixuebentea.adapter.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.user.Device;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class DeviceListAdapter extends BaseListAdapter<Device> {

    public DeviceListAdapter(Context context, List<Device> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        ViewHolder viewHolder;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.device_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Device device = getItem(position);
        String deviceName = "";
        String version = "";
        // The name is split on a literal pipe, escaped because split takes a regex: "phone|10"
        // gives name "phone" and version "10", "phone" or "phone|" (split drops trailing empty
        // strings) give only a name, and three or more parts leave both empty.
        String[] arr = device.getDeviceName().split("\\|");
        if (arr.length == 1) {
            deviceName = arr[0];
        } else if (arr.length == 2) {
            deviceName = arr[0];
            version = arr[1];
        }
        viewHolder.tvName.setText(deviceName);
        // The version line is hidden when the split produced no version, so its space collapses.
        if (StringUtil.isNotEmpty(version)) {
            viewHolder.tvOs.setText(version);
            viewHolder.tvOs.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvOs.setVisibility(View.GONE);
        }
        // The last login time is formatted down to minutes in the yyyy-MM-dd HH:mm pattern and
        // shown after a fixed label.
        String lastLoginTime = StringUtil.dateToString(device.getLastLoginTime(), "yyyy-MM-dd HH:mm");
        viewHolder.tvTime.setText("最后登录时间：" + lastLoginTime);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvOs)
        TextView tvOs;
        @Bind(R.id.tvTime)
        TextView tvTime;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
