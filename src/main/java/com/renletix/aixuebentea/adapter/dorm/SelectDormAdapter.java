/*
 * Shows each dorm's name in a plain list row, inflating a row only when no recycled view is given.
 */
package com.renletix.aixuebentea.adapter.dorm;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.dorm.Dorm;

import java.util.List;

/**
 * 选择宿舍列表：每行显示宿舍名称。
 */
public class SelectDormAdapter extends BaseListAdapter<Dorm> {
    public SelectDormAdapter(Context context, List<Dorm> listData) {
        super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.select_dorm_item, null);
        }
        Dorm dorm = getItem(position);
        // The TextView is looked up on each bind rather than cached in a holder.
        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        // The text is set on every bind, so a recycled row always shows the current dorm.
        tvName.setText(dorm.getName());
        return convertView;
    }
}
