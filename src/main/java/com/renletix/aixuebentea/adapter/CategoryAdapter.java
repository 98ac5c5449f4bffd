/*
 * Flattens a list of Category groups into one list-view sequence, in which each category takes
 * getItemCount consecutive rows. getItem and getItemViewType both walk the categories while adding
 * up offsets to find which category a position falls in. The first row of each category is typed
 * as a header, and isEnabled turns header rows off for selection. With counts 3 and 2, positions 0
 * to 2 belong to the first category and 3 to 4 to the second, with headers at 0 and 3.
 */
package com.renletix.aixuebentea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.renletix.aixuebentea.model.Category;

import java.util.ArrayList;
import java.util.List;

public abstract class CategoryAdapter<T> extends BaseAdapter {
    /**
     * getViewTypeCount returns 2, so view types must stay within 0 and 1.
     */
    protected static final int TYPE_ITEM = 1;
    protected static final int TYPE_CATEGORY_ITEM = 0;
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<Category<T>> mListData = new ArrayList<>();

    public CategoryAdapter(Context context, List<Category<T>> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mListData = list;
    }

    @Override
    public int getCount() {
        int count = 0;
        // Each category's count covers all its rows, including the header row that the offsets
        // below treat as its first.
        for (Category category : mListData) {
            count += category.getItemCount();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        if (mListData == null || position < 0 || position > getCount()) {
            return null;
        }
        // Example with counts 3 and 2 and position 4: the first category gives 4 - 0 = 4, not < 3,
        // so the offset becomes 3; the second gives 4 - 3 = 1 < 2, so the result is getItem(1) of
        // the second category. A position equal to getCount matches no category and returns null.
        int temporaryTargetPosition = 0;
        for (Category<T> category : mListData) {
            int sum = category.getItemCount();
            int currentTemporaryTarget = position - temporaryTargetPosition;
            if (currentTemporaryTarget < sum) {
                return category.getItem(currentTemporaryTarget);
            } else {
                temporaryTargetPosition += sum;
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (mListData == null || position < 0 || position > getCount()) {
            return TYPE_ITEM;
        }
        // Position 3 with counts 3 and 2: the first category gives 3 ≠ 0, so the offset becomes 3;
        // the second gives 0, so the row is a header. Position 4 gives 4, then 1, and ends as
        // TYPE_ITEM.
        int temporaryTargetPosition = 0;
        for (Category<T> category : mListData) {
            int sum = category.getItemCount();
            int currentTemporaryTarget = position - temporaryTargetPosition;
            if (currentTemporaryTarget == 0) {
                return TYPE_CATEGORY_ITEM;
            } else {
                temporaryTargetPosition += sum;
            }
        }
        return TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        int type = getItemViewType(position);
        return type != TYPE_CATEGORY_ITEM;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }
}
