/*
 * Shows a list of ScoreSubItem entries, one row per item, each with the target and item names, a
 * score label, a name and an editable score field. getView reuses a row when the list hands one
 * back, taking its ViewHolder from the view tag. Otherwise it inflates class_timetable_item and
 * stores a new holder in the tag. Each call then overwrites all four views, so a recycled row
 * keeps nothing from its previous item.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.evaluate.ScoreSubItem;

import java.util.List;

public class ClassTimetableAdapter extends BaseListAdapter<ScoreSubItem> {

    public ClassTimetableAdapter(Context context, List<ScoreSubItem> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.class_timetable_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ScoreSubItem info = getItem(position);

        // Joins the two names with ">", so target "A" and item "B" show as "A>B".
        holder.tvTargetName.setText(info.getTargetName() + ">" + info.getItemName());
        // Wraps the score in full-width parentheses with the 分 suffix, so a score of 5 shows as
        // "（5分）".
        holder.tvScore.setText("（" + info.getScore() + "分）");
        holder.etScore.setText(info.getMarkScore());
        holder.tvName.setText(info.getName());

        return convertView;
    }

    /**
     * Holds a row's views so they are looked up once per inflated row; ButterKnife fills the
     * annotated fields in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.tvTargetName)
        TextView tvTargetName;
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.etScore)
        EditText etScore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
