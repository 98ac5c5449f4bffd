/*
 * Shows each department's name and score as a read-only list row, reusing rows through a
 * ViewHolder kept in the view's tag. The rows have no click handlers.
 */
package com.renletix.aixuebentea.adapter.dept;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.dept.Dept;

import java.util.List;

public class DeptScoreCountListAdapter extends BaseListAdapter<Dept> {

    public DeptScoreCountListAdapter(Context context, List<Dept> mList) {
        super(context, mList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A row is inflated only when no recycled view is offered. Otherwise its holder is read
        // back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dept_score_count_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Dept item = getItem(position);
        holder.tvName.setText(item.getName());
        // Concatenating with an empty string turns the score into text. For example, 85 becomes
        // "85", which setText shows as characters rather than reading it as a resource id.
        holder.tvScore.setText(item.getScore() + "");
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvScore)
        TextView tvScore;

        ViewHolder(View view){
            // View注解框架
            ButterKnife.bind(this, view);
        }
    }
}
