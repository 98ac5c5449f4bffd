/*
 * Shows a list of `FuncItem` entries, each as an icon with a name, using the `func_item_list_item`
 * row layout. Rows are recycled through a tagged `ViewHolder`.
 */
package com.renletix.aixuebentea.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.FuncItem;

import java.util.List;

public class FuncItemListAdapter extends BaseListAdapter<FuncItem> {

    public FuncItemListAdapter(Context context, List<FuncItem> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.func_item_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FuncItem info = getItem(position);
        holder.tvName.setText(info.getName());
        // The item supplies a drawable resource id, which is set directly as the image content.
        holder.imgIcon.setImageResource(info.getImgResId());
        return convertView;
    }

    /**
     * Caches the row's views after a single lookup per inflated row.
     */
    static class ViewHolder {
        @Bind(R.id.llContainer)
        LinearLayout llContainer;
        @Bind(R.id.imgIcon)
        ImageView imgIcon;
        @Bind(R.id.tvName)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
