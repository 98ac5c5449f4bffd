/*
 * Shows a numbered list of LessonGameSuperCategoryItem texts for a fill-in-the-blank game, each
 * row with an editor and a remove button. Typing writes the text back into the shared list by row
 * position. Removing deletes that entry and rebinds all rows, so numbering and watcher positions
 * follow the new order.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.lesson.LessonGameSuperCategoryItem;
import com.renletix.aixuebentea.ui.widget.ExtendedEditText;

import java.util.List;

public class LessonGameFillBlankAdapter extends BaseListAdapter<LessonGameSuperCategoryItem> {
    private int maxItemCount;
    public LessonGameFillBlankAdapter(Context context, List<LessonGameSuperCategoryItem> lessonGameSuperCategoryItems,int maxItemCount) {
        super(context, lessonGameSuperCategoryItems);
        this.maxItemCount = maxItemCount;
    }


    /**
     * Keeps a row position rather than the item, and looks the item up in the list on each change.
     * Every bind creates a fresh watcher with the row's current position.
     */
    public class MyTextWatcher implements TextWatcher {
        private int position;

        public MyTextWatcher(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Replaces the whole text of the item at the stored position on every edit.
            mListData.get(position).setText(s.toString());
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lesson_game_fill_blank_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LessonGameSuperCategoryItem lessonGameSuperCategoryItem = getItem(position);
        // Numbering starts from 1, so position 0 shows "1.".
        holder.tvNumber.setText((position + 1) + ".");
        // Old watchers are cleared before setText so that loading a recycled editor does not write
        // into the item it showed before. The new watcher is added afterwards, so it only sees the
        // user's edits.
        holder.mleReplyContent.clearTextChangedListeners();
        holder.mleReplyContent.setText(lessonGameSuperCategoryItem.getText());
        holder.mleReplyContent.addTextChangedListener(new MyTextWatcher(position));
        holder.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal has no lower limit, so the list can become empty. notifyDataSetChanged
                // then rebinds the remaining rows; for example, removing item 2 of 3 renumbers the
                // old item 3 as 2.
                mListData.remove(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.mleReplyContent)
        ExtendedEditText mleReplyContent;
        @Bind(R.id.tvRemove)
        TextView tvRemove;
        private int position = 0;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
