/*
 * Turns ShopNote records into rows showing the name, the creation time and the signed points. Rows
 * are recycled through a ViewHolder kept in the view tag, and every field is overwritten on each
 * bind.
 */
package com.renletix.aixuebentea.adapter.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.shop.ShopNote;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

/**
 * Lists the user's point record, one row per entry: what it was for, when, and the points gained
 * ("+5分") or spent ("-20分").
 */
public class PointAdapter extends BaseListAdapter<ShopNote> {
    public PointAdapter(Context context, List<ShopNote> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.point_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShopNote info = getItem(position);
        holder.tvName.setText(info.getName());
        // The time is formatted with the pattern yyyy-MM-dd HH:mm by StringUtil.dateToString.
        holder.tvTime.setText(StringUtil.dateToString(info.getCreateTime(), "yyyy-MM-dd HH:mm"));
        // Only positive values get a plus sign. Negative numbers carry their own minus, and zero
        // shows as "0分" with no sign.
        holder.tvPoint.setText((info.getPoint() > 0 ? "+" : "") + info.getPoint() + "分");
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvTime;
        TextView tvPoint;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvPoint = (TextView) view.findViewById(R.id.tvPoint);
        }
    }
}
