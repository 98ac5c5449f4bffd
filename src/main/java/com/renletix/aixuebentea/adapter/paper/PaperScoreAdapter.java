/*
 * Fills a grid of score cells, each showing one string from the list unchanged. Cells are recycled
 * through a ViewHolder kept in the view tag, and ButterKnife wires the holder's tvScore when the
 * holder is built.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;

import java.util.List;

/**
 * Grid of the score strings a marker can give; the caller reads the picked item back as a string.
 */
public class PaperScoreAdapter extends BaseListAdapter<String> {

    public PaperScoreAdapter(Context context, List<String> data) {
        super(context, data);
    }

    static class ViewHolder {
        @Bind(R.id.tvScore)
        TextView tvScore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // With a null parent, the root layout params from the XML are not applied; the grid gives
        // the cell its size.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.paper_mark_score_grid_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The string is shown as it is, so a value like "0.5" appears exactly as supplied.
        holder.tvScore.setText(mListData.get(position));
        return convertView;
    }
}
