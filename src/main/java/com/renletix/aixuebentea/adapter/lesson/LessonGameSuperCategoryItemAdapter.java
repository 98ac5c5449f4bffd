/*
 * Shows an editable, reorderable list of LessonGameSuperCategoryItem objects, with each row
 * labelled from selectOptions by its position. getView fills each row's text field from its item
 * and attaches a watcher that writes edits straight into that same item object. The add, up, down
 * and remove buttons act on mListData and call notifyDataSetChanged to rebind every row. Add
 * inserts a new item and remove deletes one, while up and down exchange text between neighbouring
 * items rather than moving the objects. Add refuses at 8 or more entries, and remove at 2 or
 * fewer.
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
import com.renletix.aixuebentea.utils.CommonUtils;

import java.util.List;

public class LessonGameSuperCategoryItemAdapter extends BaseListAdapter<LessonGameSuperCategoryItem> {
    /**
     * Row labels indexed by position, so only positions 0 to 7 have a label, and position 0 shows
     * "1.".
     */
    private String[] selectOptions = {"1", "2", "3", "4", "5", "6", "7", "8"};

    public LessonGameSuperCategoryItemAdapter(Context context, List<LessonGameSuperCategoryItem> listData) {
        super(context, listData);
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (view == null){
            view = mInflater.inflate(R.layout.lesson_game_super_category_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final LessonGameSuperCategoryItem lessonGameSuperCategoryItem = getItem(position);

        viewHolder.tvNumber.setText(selectOptions[position] + ".");

        // Watchers from an earlier binding of this recycled row would point at another item, and
        // setText would overwrite that item's text. The new watcher is attached only after
        // setText, so filling the field does not write back.
        viewHolder.etContent.clearTextChangedListeners();
        viewHolder.etContent.setText(lessonGameSuperCategoryItem.getText());
        viewHolder.etContent.addTextChangedListener(new MyTextWatcher(lessonGameSuperCategoryItem));

        viewHolder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refused once the list has 8 entries, matching the eight labels. Otherwise a new
                // item is inserted right after the clicked row.
                if (mListData.size() >= 8){
                    CommonUtils.showToast("最多只能添加8项");
                    return;
                }
                LessonGameSuperCategoryItem newItem = new LessonGameSuperCategoryItem();
                mListData.add(position + 1, newItem);
                notifyDataSetChanged();
            }
        });
        viewHolder.tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0){
                    return;
                }
                // Passes the item above and the clicked item to change, so their texts trade
                // places.
                change(mListData.get(position - 1), mListData.get(position));
            }
        });
        viewHolder.tvDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == mListData.size() - 1){
                    return;
                }
                // Passes the item below and the clicked item, so the clicked row's text moves down
                // one.
                change(mListData.get(position + 1), mListData.get(position));
            }
        });
        viewHolder.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal needs at least three entries, so this button never leaves fewer than
                // two.
                if (mListData.size() <= 2){
                    CommonUtils.showToast("最少必须有2项，不能删除");
                    return;
                }
                mListData.remove(position);
                notifyDataSetChanged();
            }
        });
        return view;
    }

    /**
     * Exchanges only the text of the two items and refreshes, and the objects stay at their
     * indexes. For example, A("x") and B("y") become A("y") and B("x").
     */
    private void change(LessonGameSuperCategoryItem item1, LessonGameSuperCategoryItem item2) {
        String content = item1.getText();
        item1.setText(item2.getText());
        item2.setText(content);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.etContent)
        ExtendedEditText etContent;
        @Bind(R.id.tvAdd)
        TextView tvAdd;
        @Bind(R.id.tvUp)
        TextView tvUp;
        @Bind(R.id.tvDown)
        TextView tvDown;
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

    /**
     * Holds the item itself, so every edit replaces that object's text wherever the object sits in
     * mListData.
     */
    public class MyTextWatcher implements TextWatcher {
        private LessonGameSuperCategoryItem lessonGameSuperCategoryItem;

        public MyTextWatcher(LessonGameSuperCategoryItem lessonGameSuperCategoryItem) {
            this.lessonGameSuperCategoryItem = lessonGameSuperCategoryItem;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            lessonGameSuperCategoryItem.setText(s.toString());
        }
    }
}
