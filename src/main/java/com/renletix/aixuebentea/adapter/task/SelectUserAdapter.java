/*
 * Shows groups in a selection list, one row per Group with its name. A spacer view appears only
 * for sub groups. Rows are recycled through the ViewHolder kept in each view's tag.
 */
package com.renletix.aixuebentea.adapter.task;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.Group;

import java.util.List;

public class SelectUserAdapter extends BaseListAdapter<Group> {

    public SelectUserAdapter(Context context, List<Group> list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.select_user_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Group info = getItem(i);
        holder.tvName.setText(info.getName());
        // The spacer is VISIBLE for a sub group and GONE otherwise, so it takes no space on other
        // rows. Both branches set it, so a recycled row always matches its current item.
        if (info.isSubGroup()) {
            holder.tvSpace.setVisibility(View.VISIBLE);
        } else {
            holder.tvSpace.setVisibility(View.GONE);
        }
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvSpace)
        TextView tvSpace;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
