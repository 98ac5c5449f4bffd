/*
 * Shows one editable mark per timetable item and writes what the user types back into that item.
 * Each row view gets a single ScoreTextWatcher when it is first inflated. The EditText's tag
 * records which list position the row currently shows, so edits after recycling land on the right
 * item. The boxes are read-only in detail mode and for items whose code is "none".
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.evaluate.TimetableItem;
import com.renletix.aixuebentea.ui.widget.InputFilterMinMax;

import java.util.List;

public class TimetableItemScoreAdapter extends BaseListAdapter<TimetableItem> {
    static String TIMETABLE_ITEM_CODE_NONE = "none";

    public TimetableItemScoreAdapter(Context context, List<TimetableItem> listData) {
        this(context, listData, false);

    }

    public TimetableItemScoreAdapter(Context context, List<TimetableItem> listData, boolean showDetail) {
        super(context, listData);
        this.showDetail = showDetail;
    }

    private boolean showDetail = false;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.timetable_item_score_item, null);
            holder = new ViewHolder(convertView);
            holder.etScore.setTag(position);
            convertView.setTag(holder);
            // Added only when the view is first made, so recycling never stacks a second watcher
            // on the same box.
            holder.etScore.addTextChangedListener(new ScoreTextWatcher(holder));
        } else {
            holder = (ViewHolder) convertView.getTag();
            // The tag is updated before setText below because setText fires the watcher, which
            // reads this tag and stores the text into that position's item; a stale tag would
            // overwrite the previous item's mark.
            holder.etScore.setTag(position);
        }
        final TimetableItem info = getItem(position);
        holder.tvScore.setText("（" + info.getScore() + "分）");
        // A recycled box still has the previous item's range filter, which would refuse this mark.
        holder.etScore.setFilters(new InputFilter[]{});
        holder.etScore.setText(info.getMarkScore());
        holder.tvName.setText(info.getName().replace("</br>", "\n").replace("<br/>", "\n"));
        if (showDetail || info.getCode().equals(TIMETABLE_ITEM_CODE_NONE)) {
            holder.etScore.setEnabled(false);
        } else {
            holder.etScore.setEnabled(true);
        }

        // The range filter from 0 to the item's full score goes on after the text is set, so it
        // checks only later typing.
        holder.etScore.setFilters(new InputFilter[]{new InputFilterMinMax(0, info.getScore())});
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.etScore)
        EditText etScore;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    private class ScoreTextWatcher implements TextWatcher {
        ViewHolder holder = null;

        public ScoreTextWatcher(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // the tag holds the list position currently bound to this row
            int position = (int) holder.etScore.getTag();
            // Trimmed text is stored as the mark, including during binding's setText, which
            // rewrites the item's own mark.
            TimetableItem info = mListData.get(position);
            info.setMarkScore(s.toString().trim());
        }
    }
}
