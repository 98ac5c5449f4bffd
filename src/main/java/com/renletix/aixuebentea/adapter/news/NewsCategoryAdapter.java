/*
 * Shows news categories as rows with a name and a count badge, and marks one category as selected.
 * The adapter holds the selected id. setSelectCategoryId stores it and redraws the list, and each
 * row's name view then gets its selected state by comparing the row's id with that stored id.
 */
package com.renletix.aixuebentea.adapter.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.news.NewsCategory;

import java.util.List;

public class NewsCategoryAdapter extends BaseListAdapter<NewsCategory> {

    /**
     * Starts at 0, so no row is selected unless a category has id 0.
     */
    private long selectCategoryId = 0;
    public NewsCategoryAdapter(Context context, List<NewsCategory> list){
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.news_category_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final NewsCategory info = this.getItem(position);
        viewHolder.tvName.setText(info.getName());
        // Both branches are needed because rows are recycled. Without the false branch, the
        // highlight would stay on a reused row.
        if(selectCategoryId == info.getId())
        {
            viewHolder.tvName.setSelected(true);
        }
        else
        {
            viewHolder.tvName.setSelected(false);
        }
        // The badge is shown only for a count above zero. A zero or negative count hides the badge
        // but leaves its old text in place.
        if(info.getTodayNewCount()> 0)
        {
            viewHolder.tvCount.setText(info.getTodayNewCount() + "");
            viewHolder.tvCount.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.tvCount.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * notifyDataSetChanged makes the list call getView again for the visible rows, so the
     * highlight moves to the newly stored id.
     */
    public void setSelectCategoryId(long selectCategoryId) {
        this.selectCategoryId = selectCategoryId;
        this.notifyDataSetChanged();
    }

    static class ViewHolder {

        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvCount)
        TextView tvCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
