/*
 * Shows each PaperTaskList as a name beside a checkbox. The checkbox state is written straight
 * back into the item's selected flag, so the list data itself records which tasks are chosen. Rows
 * are recycled through a ViewHolder kept in the view tag.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.paper.PaperTaskList;

import java.util.List;

public class SelectTaskAdapter extends BaseListAdapter<PaperTaskList> {


    public SelectTaskAdapter(Context context, List<PaperTaskList> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.select_tag_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        final PaperTaskList info = getItem(position);

        holder.tvName.setText(info.getName());
        // The old listener is removed before setChecked. Otherwise a recycled row's listener,
        // still bound to its previous item, would write this item's state into that previous item.
        holder.cbTag.setOnCheckedChangeListener(null);
        holder.cbTag.setChecked(info.isSelected());

        // The new listener captures this row's item, so later taps update only this task.
        holder.cbTag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                info.setSelected(isChecked);
            }
        });

        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.cbTag)
        CheckBox cbTag;
        @Bind(R.id.tvName)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
