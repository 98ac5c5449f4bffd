/*
 * Lists news categories for editing. Each row shows the name, sort order and parent, with edit,
 * clear-news and delete actions. The adapter changes nothing itself: it casts its context to
 * NewsCategoryListActivity and calls toEdit, deleteCategoryNews or delete with the row's category
 * and position. Those clicks therefore work only when the context is that activity; any other
 * context fails the cast at click time. Clear and delete first ask for confirmation through
 * DialogLoader, while edit goes straight through.
 */
package com.renletix.aixuebentea.adapter.news;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.news.NewsCategory;
import com.renletix.aixuebentea.ui.news.NewsCategoryListActivity;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.List;

public class NewsCategoryEditAdapter extends BaseListAdapter<NewsCategory> {

    public NewsCategoryEditAdapter(Context context, List<NewsCategory> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.news_category_edit_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each bind resets the texts, the parent visibility and all three listeners, replacing
        // what a recycled row held.
        final NewsCategory info = this.getItem(position);
        viewHolder.tvName.setText(info.getName());
        // For example, order number 3 shows as "排序 3".
        viewHolder.tvOrder.setText("排序 " + info.getOrderNumber());
        // The parent line is shown only for a non-empty parent name. Otherwise it is hidden, so a
        // recycled row does not keep another category's parent.
        if(StringUtil.isNotEmpty(info.getParentName()))
        {
            viewHolder.llParent.setVisibility(View.VISIBLE);
            viewHolder.tvParent.setText("父节点：" + info.getParentName());
        }
        else
        {
            viewHolder.llParent.setVisibility(View.GONE);
        }

        // info and position are captured as final and describe the item as it was at bind time.
        viewHolder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NewsCategoryListActivity) mContext).toEdit(info, position);
            }
        });

        // "Yes" dismisses the dialog and then calls deleteCategoryNews. "No" only dismisses it.
        viewHolder.llClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogLoader.getInstance().showConfirmDialog(
                        mContext,
                        mContext.getString(R.string.tip_clear_category_news),
                        mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ((NewsCategoryListActivity) mContext).deleteCategoryNews(info, position);
                            }
                        },
                        mContext.getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }
                );
            }
        });

        // This uses the same confirm pattern, but "yes" calls delete. This adapter neither removes
        // the item from its list nor refreshes itself here.
        viewHolder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogLoader.getInstance().showConfirmDialog(
                        mContext,
                        mContext.getString(R.string.tip_delete_category),
                        mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ((NewsCategoryListActivity) mContext).delete(info, position);
                            }
                        },
                        mContext.getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }
                );
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvOrder)
        TextView tvOrder;
        @Bind(R.id.llEdit)
        LinearLayout llEdit;
        @Bind(R.id.llDelete)
        LinearLayout llDelete;
        @Bind(R.id.llClear)
        LinearLayout llClear;
        @Bind(R.id.llParent)
        LinearLayout llParent;
        @Bind(R.id.tvParent)
        TextView tvParent;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
