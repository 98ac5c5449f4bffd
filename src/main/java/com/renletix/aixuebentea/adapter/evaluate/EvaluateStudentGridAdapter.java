/*
 * Renders each EvaluateStudent as a grid cell showing a photo, the name, positive and negative
 * score badges and a selection icon, and reuses recycled cells through a holder kept in the view's
 * tag. getView inflates and binds a cell only when none is recycled. On every call it then resets
 * each view from the item, because a reused cell still shows the previous student's state. The
 * showDetail flag is fixed at construction and decides the selection icon's visibility for the
 * whole grid.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.evaluate.EvaluateStudent;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class EvaluateStudentGridAdapter extends BaseListAdapter<EvaluateStudent> {
    /**
     * When true, the selection icon is hidden in every cell; only the constructor sets it.
     */
    private boolean showDetail = false;

    public EvaluateStudentGridAdapter(Context context, List<EvaluateStudent> listData, boolean showDetail) {
        super(context, listData);
        this.showDetail = showDetail;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its holder in its tag, so inflation and view lookup
        // happen only for new cells.
        if (convertView == null) {
            // Inflating with a null parent means the layout params of the item's root element are
            // not applied.
            convertView = mInflater.inflate(R.layout.evaluate_sub_group_student_grid_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        EvaluateStudent info = getItem(position);

        // The stored photo path is appended to the resource root URL. If the path is empty, the
        // default drawable is set, which also replaces any image left from a recycled cell.
        if (StringUtil.isNotEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        holder.tvName.setText(info.getUserName());
        // The drawable depends on both scores: with both nonzero the positive badge takes the
        // left-named shape and the negative the right-named one, otherwise each takes its full
        // shape. For example, +3 and 2 give the left and right shapes, while 3 and 0 give the full
        // positive shape and hide the negative badge.
        if (info.getPositiveScore() != 0) {
            if (info.getNegativeScore() != 0) {
                holder.tvPositiveScore.setBackgroundResource(R.drawable.shape_evaluate_positive_left);
            } else {
                holder.tvPositiveScore.setBackgroundResource(R.drawable.shape_evaluate_positive);
            }
            // Concatenating with an empty string sets the score as text, for example 3 becomes
            // "3", rather than passing a number to setText.
            holder.tvPositiveScore.setText("" + info.getPositiveScore());
            holder.tvPositiveScore.setVisibility(View.VISIBLE);
        } else {
            holder.tvPositiveScore.setVisibility(View.GONE);
        }
        if (info.getNegativeScore() != 0) {
            if (info.getPositiveScore() != 0) {
                holder.tvNegativeScore.setBackgroundResource(R.drawable.shape_evaluate_negative_right);
            } else {
                holder.tvNegativeScore.setBackgroundResource(R.drawable.shape_evaluate_negative);
            }
            holder.tvNegativeScore.setText("" + info.getNegativeScore());
            holder.tvNegativeScore.setVisibility(View.VISIBLE);
        } else {
            holder.tvNegativeScore.setVisibility(View.GONE);
        }
        // The placeholder shows only when both scores are zero, so each cell shows either the
        // placeholder or at least one badge.
        if (info.getNegativeScore() == 0 && info.getPositiveScore() ==0) {
            holder.tvNotScore.setVisibility(View.VISIBLE);
        } else {
            holder.tvNotScore.setVisibility(View.GONE);
        }

        // Both branches set an image, so a recycled cell never keeps the previous item's selection
        // mark.
        if (info.isSelected()) {
            holder.imgChoose.setImageResource(R.drawable.evaluate_student_choose);
        } else {
            holder.imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
        }
        if (showDetail) {
            holder.imgChoose.setVisibility(View.GONE);
        } else {
            holder.imgChoose.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Holds one cell's views, bound once at inflation and fetched back from the tag on reuse. As a
     * non-static inner class, each holder also keeps a reference to its adapter.
     */
    public class ViewHolder {
        @Bind(R.id.imgChoose) ImageView imgChoose;
        @Bind(R.id.imgPhoto) ImageView imgPhoto;
        @Bind(R.id.tvName) TextView tvName;
        @Bind(R.id.tvPositiveScore) TextView tvPositiveScore;
        @Bind(R.id.tvNegativeScore) TextView tvNegativeScore;
        @Bind(R.id.tvNotScore) TextView tvNotScore;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
