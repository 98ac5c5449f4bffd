/*
 * Renders each EvaluateSubGroup as a list row with a photo, the name, the student count and score
 * badges, and reuses recycled rows through a holder kept in the view's tag. getView inflates and
 * binds a row only when none is recycled. On each call it then sets every view from the item, so
 * nothing carries over from the row's previous item. A placeholder replaces the badges when both
 * scores are zero.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.evaluate.EvaluateSubGroup;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class EvaluateSubGroupAdapter extends BaseListAdapter<EvaluateSubGroup> {

    public EvaluateSubGroupAdapter(Context context, List<EvaluateSubGroup> listData) {
        super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.evaluate_sub_group_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        EvaluateSubGroup info = getItem(position);

        holder.tvName.setText(info.getName());
        // The count is followed by the suffix character, so 12 shows as "12人".
        holder.tvCount.setText(info.getStudentCount() + "人");
        // A non-empty photo path is loaded relative to the resource root URL. Otherwise the
        // default sub-group drawable is set, which also overwrites a recycled row's image.
        if (!StringUtil.isEmpty(info.getPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getPhoto(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.evaluate_subgroup);
        }
        // Only the positive text gets an explicit plus sign. The negative text prints the value as
        // it is, so -2 would show as "-2分" and its sign comes from the value itself.
        if (info.getPositiveScore() != 0) {
            holder.tvPositiveScore.setText("+" + info.getPositiveScore() + "分");
            holder.tvPositiveScore.setVisibility(View.VISIBLE);
        } else {
            holder.tvPositiveScore.setVisibility(View.GONE);
        }
        if (info.getNegativeScore() != 0) {
            holder.tvNegativeScore.setText(info.getNegativeScore() + "分");
            holder.tvNegativeScore.setVisibility(View.VISIBLE);
        } else {
            holder.tvNegativeScore.setVisibility(View.GONE);
        }
        // Shown only when neither score is nonzero, so a row shows the placeholder or at least one
        // badge, never nothing.
        if (info.getNegativeScore() == 0 && info.getPositiveScore() ==0) {
            holder.tvNotScore.setVisibility(View.VISIBLE);
        } else {
            holder.tvNotScore.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvCount)
        TextView tvCount;
        @Bind(R.id.tvPositiveScore)
        TextView tvPositiveScore;
        @Bind(R.id.tvNegativeScore)
        TextView tvNegativeScore;
        @Bind(R.id.tvNotScore)
        TextView tvNotScore;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
