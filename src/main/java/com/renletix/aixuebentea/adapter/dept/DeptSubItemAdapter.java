/*
 * Edits an ordered list of DeptSubItem entries in place; each row holds a name, a score, and
 * controls to insert a blank item after it, move it up or down, or remove it. Text watchers write
 * typed values straight back into the item the row shows, so the adapter's list is itself the
 * working copy. Moving swaps names and scores between neighbouring items instead of reordering the
 * list objects. Every structural change ends with notifyDataSetChanged so all rows rebind with
 * fresh positions.
 */
package com.renletix.aixuebentea.adapter.dept;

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
import com.renletix.aixuebentea.model.dept.DeptSubItem;
import com.renletix.aixuebentea.ui.widget.ExtendedEditText;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class DeptSubItemAdapter extends BaseListAdapter<DeptSubItem> {
    public DeptSubItemAdapter(Context context, List<DeptSubItem> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dept_sub_item_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DeptSubItem subItem = getItem(position);

        // Numbering is 1-based, so position 0 reads 1.
        holder.tvNumber.setText((position + 1) + ".");
        // Old watchers are removed before setText, so filling a recycled row neither fires the
        // previous item's watcher nor writes this item's text into that earlier item.
        holder.mleReplyContent.clearTextChangedListeners();
        holder.mleReplyContent.setText(subItem.getName());
        holder.etScore.clearTextChangedListeners();
        // A score of 0 shows as the text 0, not as an empty field.
        holder.etScore.setText(subItem.getScore() + "");
        // Watchers are attached only after both texts are set, so the setText calls above do not
        // write back into subItem.
        holder.mleReplyContent.addTextChangedListener(new MyTextWatcher(subItem));
        holder.etScore.addTextChangedListener(new MyScoreWatcher(subItem));

        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new blank item goes right after this row; for example, tapping add on index
                // 2 inserts at index 3 and shifts later items down by one.
                DeptSubItem item = new DeptSubItem();
                mListData.add(position + 1, item);
                notifyDataSetChanged();
            }
        });

        holder.tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first row has nothing above it, so up does nothing there.
                if (position == 0) {
                    return;
                }
                // Swapping contents with the previous item moves this row's name and score up one
                // place, while both item objects stay at their indexes.
                change(mListData.get(position - 1), mListData.get(position));
            }
        });
        holder.tvDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last row has nothing below it, so down does nothing there.
                if (position == mListData.size() - 1) {
                    return;
                }
                change(mListData.get(position + 1), mListData.get(position));
            }
        });
        holder.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one item must remain, so removing the only one shows a toast instead.
                if (mListData.size() == 1) {
                    CommonUtils.showToast("评价细则最少有一项");
                } else {
                    mListData.remove(position);
                    notifyDataSetChanged();
                }
            }
        });

        return convertView;
    }

    /**
     * Exchanges only name and score between the two items, then refreshes the list. The argument
     * order does not change the result.
     */
    private void change(DeptSubItem oldItem, DeptSubItem newItem) {
        //值交换
        String oldName = oldItem.getName();
        int oldScore = oldItem.getScore();
        oldItem.setName(newItem.getName());
        oldItem.setScore(newItem.getScore());
        newItem.setName(oldName);
        newItem.setScore(oldScore);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.etScore)
        ExtendedEditText etScore;
        @Bind(R.id.mleReplyContent)
        ExtendedEditText mleReplyContent;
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
     * After each edit, copies the whole name text into the item this watcher was created for.
     */
    public class MyTextWatcher implements TextWatcher {
        private DeptSubItem deptSubItem;

        public MyTextWatcher(DeptSubItem deptSubItem) {
            super();
            this.deptSubItem = deptSubItem;
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void afterTextChanged(Editable s) {
            deptSubItem.setName(s.toString());
        }
    }

    /**
     * Parses the score editor's text into the item this watcher was created for.
     */
    public class MyScoreWatcher implements TextWatcher {
        private DeptSubItem deptSubItem;

        public MyScoreWatcher(DeptSubItem deptSubItem) {
            super();
            this.deptSubItem = deptSubItem;
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        /**
         * Empty text counts as score 0; otherwise the text is parsed as an int. Text that is not
         * an int, e.g. more digits than an int holds, is cleared.
         */
        public void afterTextChanged(Editable s) {
            if (StringUtil.isEmpty(s.toString())) {
                deptSubItem.setScore(0);
            } else {
                try {
                    deptSubItem.setScore(Integer.parseInt(s.toString()));
                } catch (NumberFormatException e) {
                    // Clearing the text fires afterTextChanged again with empty text, which then
                    // sets the score to 0.
                    s.clear();
                }
            }
        }
    }
}
