/*
 * Displays the answers of a true/false question read-only and marks the correct one from a single
 * key. Position 0 is treated as the true answer and every other position as false.
 */
package com.renletix.aixuebentea.adapter.resource;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.resource.CourseTimeQuestionItem;

import java.util.List;

public class CourseTimeQuestionTrueFalseItemDetailAdapter extends BaseListAdapter<CourseTimeQuestionItem> {

    /**
     * Compared with "T" and "F" for every row; it must not be null because equals is called on it.
     */
    String rightKey;

    public CourseTimeQuestionTrueFalseItemDetailAdapter(Context context, List<CourseTimeQuestionItem> data, String rightKey) {
        super(context, data);
        this.rightKey = rightKey;
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.course_time_question_choice_item_detail, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final CourseTimeQuestionItem info = getItem( position );
        holder.tvContent.setText(info.getItemContent());
        // With rightKey "T" only row 0 shows the marker. With "F" every row except row 0 shows it.
        // With any other key no row shows it.
        if (position == 0) {
            if (rightKey.equals("T")) {
                holder.tvRight.setVisibility(View.VISIBLE);
            } else {
                holder.tvRight.setVisibility(View.GONE);
            }
        } else {
            if (rightKey.equals("F")) {
                holder.tvRight.setVisibility(View.VISIBLE);
            } else {
                holder.tvRight.setVisibility(View.GONE);
            }
        }
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvRight)
        TextView tvRight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
