/*
 * Lists salary entries. Entries of type 1 are shown as category headers with only a name, and
 * every other entry as a line with a name and a pay amount. getItemViewType picks the kind for
 * each position, and getView sends the row to the matching handler. getViewTypeCount reports two
 * kinds, so the list only passes each handler recycled rows of its own layout, which keeps the
 * holder casts valid.
 */
package com.renletix.aixuebentea.adapter.oa;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.oa.SalaryItem;

import java.math.BigDecimal;
import java.util.List;

/**
 * 工资项目
 */

public class OASalaryItemAdapter extends BaseListAdapter<SalaryItem> {
    /**
     * These are the view type ids returned by getItemViewType. They must stay in the range 0 to
     * VIEW_TYPE_COUNT - 1, as a list adapter requires.
     */
    private static final int CATEGORY = 0;
    private static final int ITEM = 1;
    private static final int VIEW_TYPE_COUNT = 2;

    public OASalaryItemAdapter(Context context, List<SalaryItem> listData) {
        super(context, listData);
    }

    @Override
    public int getItemViewType(int position) {
        SalaryItem salaryItem = getItem(position);
        // Only type 1 counts as a category. Any other value, including 0 or an unknown one, is
        // shown as a pay line.
        switch (salaryItem.getType()) {
            case 1:
                return CATEGORY;
            default:
                return ITEM;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case CATEGORY:
                return handleCategoryView(position, convertView, parent);

            case ITEM:
                return handleItemView(position, convertView, parent);

            default:
                return null;
        }
    }

    public View handleCategoryView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.oa_salary_catagory_item, null);
            holder = new CategoryViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }

        SalaryItem salaryItem = getItem(position);
        holder.tvName.setText(salaryItem.getName());

        return convertView;
    }

    public View handleItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.oa_salary_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SalaryItem salaryItem = getItem(position);
        holder.tvName.setText(salaryItem.getName());
        holder.tvPay.setText(convertDoubleToString(salaryItem.getPay()));

        return convertView;
    }

    /**
     * Example: pay 3500.0 becomes the string "3500.0", stripTrailingZeros turns it into 3.5E+3,
     * and toPlainString prints "3500". The value 12.5 stays "12.5", and 1.0E20 prints as
     * 100000000000000000000 with no exponent. Going through String.valueOf keeps the double's
     * short decimal form instead of its exact binary expansion.
     */
    private String convertDoubleToString(double value) {
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    public class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvPay)
        TextView tvPay;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public class CategoryViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;

        CategoryViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
