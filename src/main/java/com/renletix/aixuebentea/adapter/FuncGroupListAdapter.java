/*
 * Builds each group row from a name text and a non-scrolling grid, fed by a fresh adapter over
 * that group's function items. Tapping a tile looks the item up in the grid's current adapter and
 * passes it to FuncItem.toActivity with the adapter's context.
 */
package com.renletix.aixuebentea.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.FuncGroup;
import com.renletix.aixuebentea.model.FuncItem;
import com.renletix.aixuebentea.ui.widget.NoScrollGridView;

import java.util.List;

/**
 * One row per function group: the group's name over a grid of its function tiles. Tapping a tile
 * opens that function.
 */
public class FuncGroupListAdapter extends BaseListAdapter<FuncGroup> {

    public FuncGroupListAdapter(Context context, List<FuncGroup> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.func_group_list_item, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        NoScrollGridView gridView = (NoScrollGridView) convertView.findViewById(R.id.gridView);
        FuncGroup info = getItem(position);
        tvName.setText(info.getName());
        // A new inner adapter is made on every bind, so a recycled row always shows the current
        // group's tiles.
        gridView.setAdapter(new FuncItemListAdapter(mContext, info.getFuncItemList()));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reading from the grid's own adapter, not a captured list, keeps taps correct
                // after the row is reused for another group.
                FuncItem funcItem = (FuncItem) parent.getAdapter().getItem(position);
                FuncItem.toActivity(mContext, funcItem);
            }
        });
        return convertView;
    }
}
