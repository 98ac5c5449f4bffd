/*
 * Edits the option list of an online form. Each row shows a 1-based number and an editable name,
 * with buttons to insert an empty option below, move its name up or down, or remove it. Typed text
 * goes straight into the row's OnlineFormSubItem in mListData through MyTextWatcher. Each button
 * changes mListData and calls notifyDataSetChanged, so rows are rebound with fresh positions.
 * Adding stops at 10 options and removing stops at 2.
 */
package com.renletix.aixuebentea.adapter.oa;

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
import com.renletix.aixuebentea.model.oa.OnlineFormSubItem;
import com.renletix.aixuebentea.ui.widget.ExtendedEditText;
import com.renletix.aixuebentea.utils.CommonUtils;

import java.util.List;

/**
 * 在线表单选择列项
 */

public class OnlineFormSelectItemAdapter extends BaseListAdapter<OnlineFormSubItem> {

    public OnlineFormSelectItemAdapter(Context context, List<OnlineFormSubItem> data) {
        super(context, data);
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        if (view == null) {
            view = mInflater.inflate(R.layout.online_form_select_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final OnlineFormSubItem item = getItem(position);
        // Example: position 0 shows "1." and position 4 shows "5.". The number is recomputed on
        // every bind, so it follows inserts and removals.
        holder.tvNumber.setText(position + 1 + ".");
        holder.etContent.clearTextChangedListeners();
        holder.etContent.setText(item.getSubName());
        // The watcher is added only after setText, so loading the item's name does not write it
        // back. From then on, every edit in this field is stored in this row's item.
        holder.etContent.addTextChangedListener(new MyTextWatcher(item));

        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with 10 options the click only shows the toast. With 9, a new empty
                // option is inserted at position + 1, directly below this row, making 10.
                if (mListData.size() >= 10) {
                    CommonUtils.showToast("最多只能添加10项");
                    return;
                }
                OnlineFormSubItem newItem = new OnlineFormSubItem();
                mListData.add(position + 1, newItem);
                notifyDataSetChanged();
            }
        });

        holder.tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    return;
                }
                // Only the names are swapped, not the objects, so each OnlineFormSubItem keeps its
                // list slot while the text moves one row up.
                change(mListData.get(position - 1), mListData.get(position));
            }
        });

        holder.tvDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last row cannot move down; any other row swaps its name with the row below
                // it.
                if (position == mListData.size() - 1) {
                    return;
                }
                change(mListData.get(position + 1), mListData.get(position));
            }
        });

        holder.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with 3 options, removing one leaves 2. With 2, the toast shows and
                // nothing is removed.
                if (mListData.size() <= 2) {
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
     * Swaps only subName between the two items, so every other field of each item stays where it
     * was, and then refreshes the list.
     */
    private void change(OnlineFormSubItem item1, OnlineFormSubItem item2) {
        String tempName = item1.getSubName();
        item1.setSubName(item2.getSubName());
        item2.setSubName(tempName);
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
     * Writes each finished edit into the single item it was created for; the other two callbacks
     * do nothing.
     */
    public class MyTextWatcher implements TextWatcher {
        private OnlineFormSubItem onlineFormSubItem;

        public MyTextWatcher(OnlineFormSubItem onlineFormSubItem) {
            this.onlineFormSubItem = onlineFormSubItem;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            onlineFormSubItem.setSubName(s.toString());
        }
    }
}
