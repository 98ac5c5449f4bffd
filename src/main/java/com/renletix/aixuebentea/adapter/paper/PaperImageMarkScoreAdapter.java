/*
 * Shows a list of score strings and marks one of them as selected. getView reuses or inflates a
 * row, sets the score text and colours it red when it equals selectScore and white otherwise.
 * setSelectScore stores the choice and calls notifyDataSetChanged, so the visible rows are rebound
 * with the new colour.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;

import java.util.List;

public class PaperImageMarkScoreAdapter extends BaseListAdapter<String> {
    /**
     * Stays null until setSelectScore is called; while it is null, equals never matches and every
     * row is white.
     */
    private String selectScore;

    public PaperImageMarkScoreAdapter(Context context, List<String> listData) {
        super(context, listData);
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
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.image_mark_socre_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reads mListData directly, so position must be within the list that the adapter was
        // given.
        String info = mListData.get(position);

        holder.tvScore.setText(info);
        Log.w("ppaeri","info:" + info + " selectScore:"+selectScore+"info.equals(selectScore):"+ info.equals(selectScore));
        // Matching is by string equality; with rows "1", "2", "3" and a selection of "2", only the
        // second row turns red. The colour is set in both branches because a recycled row may
        // still have the colour from its previous score.
        if(info.equals(selectScore)){
            holder.tvScore.setTextColor(mContext.getResources().getColor(R.color.red));
        }else {
            holder.tvScore.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        return convertView;
    }

    /**
     * Passing null clears the highlight, and the data-set notification makes the list redraw all
     * visible rows with the new selection.
     */
    public void setSelectScore(String selectScore) {
        this.selectScore = selectScore;
        Log.w("ppaeri","setSelectScore:"+selectScore);
        notifyDataSetChanged();

    }
}
