/*
 * Lists mind maps and marks the single chosen one, held in chooseMindMap. getView reuses rows
 * through the holder in the view tag and compares each item's id with the chosen map's id; a null
 * choice marks no row. setChooseMindMap stores a new choice and redraws, and the adapter itself
 * handles no taps.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.resource.MindMap;

import java.util.List;

public class ChooseMindMapAdapter extends BaseListAdapter<MindMap> {
    /**
     * The chosen map, or null for none; it is set in the constructor and replaced through
     * setChooseMindMap.
     */
    private MindMap chooseMindMap;

    public ChooseMindMapAdapter(Context context, List<MindMap> listData, MindMap chooseMindMap) {
        super(context, listData);
        this.chooseMindMap = chooseMindMap;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            view = mInflater.inflate(R.layout.choose_mindmap_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        MindMap item = getItem(position);
        holder.tvName.setText(item.getTitle());
        if (chooseMindMap != null && chooseMindMap.getId() == item.getId()) {
            holder.imgChoose.setImageResource(R.drawable.evaluate_student_choose);
        } else {
            holder.imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
        }
        return view;
    }

    public MindMap getChooseMindMap() {
        return chooseMindMap;
    }

    public void setChooseMindMap(MindMap chooseMindMap) {
        this.chooseMindMap = chooseMindMap;
        // Redrawing here is what moves the mark; without it, visible rows would keep showing the
        // old choice.
        this.notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;

        @Bind(R.id.imgChoose)
        ImageView imgChoose;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
