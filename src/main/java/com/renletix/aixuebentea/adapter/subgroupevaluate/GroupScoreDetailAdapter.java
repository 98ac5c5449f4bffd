/*
 * Renders GroupScoreDetail items as list rows showing user name, score and creation time. getView
 * inflates a row only when no recycled view is given and keeps a ViewHolder in the view's tag. It
 * then rebinds all three texts for the requested position on every call.
 */
package com.renletix.aixuebentea.adapter.subgroupevaluate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.subgroupevaluate.GroupScoreDetail;

import java.util.List;

public class GroupScoreDetailAdapter extends BaseListAdapter<GroupScoreDetail> {

    public GroupScoreDetailAdapter(Context context, List<GroupScoreDetail> items) {
        super(context, items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.group_score_detail_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        GroupScoreDetail item = getItem(position);

        holder.tvName.setText(item.getUserName());
        // Appending an empty string turns the score into its string form, so setText shows it as
        // text.
        holder.tvScore.setText(item.getScore()+"");
        holder.tvDate.setText(item.getCreateTimeStr());
        return convertView;
    }

    static class ViewHolder{
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.tvDate)
        TextView tvDate;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }


    }
}
