/*
 * Shows one built-in icon per grid cell. Each item is a drawable name, which
 * EvaluateItemSetIconActivity.getResId turns into a resource id using the R.drawable class.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.ui.evaluate.EvaluateItemSetIconActivity;

import java.util.List;

/**
 * Grid of the built-in evaluate icons; each item is the name of a drawable.
 */
public class EvaluateItemIconAdapter extends BaseListAdapter<String> {

    public EvaluateItemIconAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imgIcon;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.evaluate_item_icon_grid_item, null);
        }
        // Looked up for both new and recycled views, since no holder caches it.
        imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);
        // The image is set on every bind, so a recycled cell never keeps the previous item's icon.
        imgIcon.setImageResource(EvaluateItemSetIconActivity.getResId(getItem(position), R.drawable.class));
        return convertView;
    }
}
