/*
 * Draws one cell per paper question in a score grid, showing the question number on a background
 * that reflects its state. The background is chosen in this order: unanswered, not yet marked,
 * full marks, and otherwise lost points.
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
import com.renletix.aixuebentea.model.paper.PaperItem;

import java.util.List;

/**
 * 试卷试题得分
 */
public class PaperScoreGridAdapter extends BaseListAdapter<PaperItem> {
    public PaperScoreGridAdapter(Context context, List<PaperItem> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.paper_score_grid_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PaperItem item = mListData.get(position);
        holder.scoreitem.setText(item.getNumber());
        // A missing score or missing question score counts as not answered, and this is checked
        // before the marked flag.
        if (item.getScore() == null || item.getQuestionScore() == null) {
            holder.scoreitem.setBackgroundResource(R.drawable.shape_item_not_answer);
        } else {
            if (!item.isMarked()) {
                holder.scoreitem.setBackgroundResource(R.drawable.shape_item_not_mark);
            } else if (item.getScore().equals(item.getQuestionScore())) {
                holder.scoreitem.setBackgroundResource(R.drawable.shape_item_right);
            } else {
                holder.scoreitem.setBackgroundResource(R.drawable.shape_item_error);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.scoreitem)
        TextView scoreitem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
