/*
 * Lists a group's score per subject, one row per subject showing its name and numeric score. In
 * detail mode nonzero scores are highlighted in the main color; every other row uses gray.
 */
package com.renletix.aixuebentea.adapter.subgroupevaluate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.subgroupevaluate.GroupSubjectScore;

import java.util.ArrayList;
import java.util.List;

public class GroupScoreClassAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<GroupSubjectScore> data = new ArrayList<>();
    /**
     * Fixed at construction; when false, every score is gray.
     */
    private boolean isDetail = false;

    public GroupScoreClassAdapter(Context context, List<GroupSubjectScore> data,boolean isDetail) {
        this.context = context;
        this.data = data;
        this.isDetail = isDetail;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Yields the list size, 0 when empty; getItem returns null only for an empty list.
        return this.data.isEmpty() ? 0 : this.data.size();
    }

    @Override
    public Object getItem(int position) {
        return this.data.isEmpty() ? null : this.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.group_score_class_item, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        GroupSubjectScore info = data.get(position);
        mViewHolder.text.setText(info.getSubjectName());
        // Appending "" turns the number into text for display; an int passed to setText directly
        // would be taken as a string resource id.
        mViewHolder.tvScore.setText(info.getScore() + "");

        // Both branches set the color so a recycled row never keeps another item's highlight. With
        // isDetail true, a score of 0 is gray and 5 is the main color.
        if (isDetail && info.getScore() != 0){
            mViewHolder.tvScore.setTextColor(context.getResources().getColor(R.color.main_color));
        }else{
            mViewHolder.tvScore.setTextColor(context.getResources().getColor(R.color.text_gray));
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.llBg)
        LinearLayout llBg;
        @Bind(R.id.text)
        TextView text;
        @Bind(R.id.tvScore)
        TextView tvScore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
