/*
 * Shows a list of FuncItem entries, each as an icon and a name. It uses BaseListAdapter's data and
 * inflater, and a ButterKnife-bound ViewHolder kept in each row's tag.
 */
package com.renletix.aixuebentea.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.FuncItem;

import java.util.List;

public class CommonFuncItemListAdapter extends BaseListAdapter<FuncItem> {
    public CommonFuncItemListAdapter(Context context, List<FuncItem> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row view is inflated only when none is recycled; its holder is stored in the view tag,
        // so a reused view gets its holder back without new view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.common_func_item_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FuncItem item = getItem(position);
        holder.tvName.setText(item.getName());
        holder.imgIcon.setImageResource(item.getImgResId());

        return convertView;
    }

    /**
     * tvName and imgIcon are filled by ButterKnife in the constructor, through the generated
     * binder class.
     */
    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.imgIcon)
        ImageView imgIcon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
