/*
 * Renders SelectListItem entries for a spinner, with one layout for the closed spinner and another
 * for its drop-down rows. Both paths go through bindText, which inflates a row only when needed
 * and then writes the item's text.
 */
package com.renletix.aixuebentea.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.SelectListItem;

import java.util.List;

/**
 * Spinner adapter over SelectListItem: shows each item's text; the item itself (with its value)
 * is what getItem returns.
 */
public class ItemSpinnerAdapter extends BaseListAdapter<SelectListItem> {

    public ItemSpinnerAdapter(Context context, List<SelectListItem> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindText(position, convertView, parent, R.layout.item_spinner);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindText(position, convertView, parent, R.layout.item_spinner_dropdown);
    }

    /**
     * layoutId is used only when inflating; a recycled view keeps the layout it was created with.
     */
    private View bindText(int position, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            convertView = mInflater.inflate(layoutId, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        SelectListItem info = getItem(position);
        // A null item shows as empty text instead of throwing.
        tvName.setText(info == null ? "" : info.getText());
        return convertView;
    }
}
