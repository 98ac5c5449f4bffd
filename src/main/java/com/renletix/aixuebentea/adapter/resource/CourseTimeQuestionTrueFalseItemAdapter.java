/*
 * Shows the fixed answers of a true/false question using the choice item layout, with the text
 * editor and option container hidden. Each row's label shows the item's content, and its check box
 * writes the correct flag directly into that item.
 */
package com.renletix.aixuebentea.adapter.resource;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.resource.CourseTimeQuestionItem;
import com.renletix.aixuebentea.ui.widget.ExtendedEditText;

import java.util.List;

public class CourseTimeQuestionTrueFalseItemAdapter extends BaseListAdapter<CourseTimeQuestionItem> {

    public CourseTimeQuestionTrueFalseItemAdapter(Context context, List<CourseTimeQuestionItem> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        ViewHolder holder;
        if (view == null) {
            // Uses the same layout as the choice adapter; the editing controls are hidden below,
            // which leaves only the label and the check box.
            view = mInflater.inflate(R.layout.course_time_question_choice_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final CourseTimeQuestionItem info = getItem( position );
        holder.tvNumber.setText(info.getItemContent());
        holder.etContent.setVisibility(View.GONE);
        holder.llOption.setVisibility(View.GONE);
        // The listener is set before setChecked, so the programmatic update goes to this row's
        // item and not to one a recycled row showed earlier.
        holder.cbRight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                info.setIsRight(isChecked);
            }
        });
        holder.cbRight.setChecked(info.isRight());
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.etContent)
        ExtendedEditText etContent;
        @Bind(R.id.cbRight)
        CheckBox cbRight;
        @Bind(R.id.llOption)
        LinearLayout llOption;

        public void setPosition(int position) {
            this.position = position;
        }

        private int position = 0;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
