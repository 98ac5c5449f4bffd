/*
 * Lists the options of an in-class choice question for viewing only. Each row shows its letter and
 * text, plus a right-answer mark when the answer key string contains that letter. The letter comes
 * from the row's position, not from the item.
 */
package com.renletix.aixuebentea.adapter.resource;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.resource.CourseTimeQuestionItem;

import java.util.List;

/**
 * 随堂选择题选项（只读）。选项按位置编号 A、B、C…，rightKey 含该字母的选项标为正确，如 "AC"
 */
public class CourseTimeQuestionChoiceItemDetailAdapter extends BaseListAdapter<CourseTimeQuestionItem> {

    /**
     * Position indexes this table directly, so the list may hold at most 26 options.
     */
    private String[] selectOptions = new String[] { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
    /**
     * May be null, in which case no option is marked.
     */
    String rightKey;

    public CourseTimeQuestionChoiceItemDetailAdapter(Context context, List<CourseTimeQuestionItem> data, String rightKey) {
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
        final CourseTimeQuestionItem info = getItem(position);
        holder.tvContent.setText(selectOptions[position] + ". " + info.getItemContent());
        // The check is done per letter, so key "AC" marks positions 0 and 2, and the order of
        // letters in the key does not matter. The mark is hidden otherwise, so a recycled row does
        // not keep it.
        if (rightKey != null && rightKey.contains(selectOptions[position])) {
            holder.tvRight.setVisibility(View.VISIBLE);
        } else {
            holder.tvRight.setVisibility(View.GONE);
        }
        return view;
    }

    static class ViewHolder {
        TextView tvContent;
        TextView tvRight;

        ViewHolder(View view) {
            tvContent = (TextView) view.findViewById(R.id.tvContent);
            tvRight = (TextView) view.findViewById(R.id.tvRight);
        }
    }
}
