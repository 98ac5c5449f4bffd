/*
 * Lists students' answers to a course question. Each row shows the student name, a check or cross
 * mark for the result, the given answer and the right answer. Rows are reused through the
 * ViewHolder kept in the view's tag, and a new layout is inflated only when no view is passed in.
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
import com.renletix.aixuebentea.model.resource.CourseTimeQuestionAnswer;

import java.util.List;

public class CourseQuestionAdapter extends BaseListAdapter<CourseTimeQuestionAnswer> {

    public CourseQuestionAdapter(Context context, List<CourseTimeQuestionAnswer> list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.course_question_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        CourseTimeQuestionAnswer info = getItem(i);
        holder.tvUserName.setText(info.getUserName());
        // Both branches set the colour and the mark, so a recycled row never keeps the previous
        // item's result. A right answer shows a check in blue_light; anything else shows a cross
        // in red.
        if (info.isRight()) {
            holder.tvRight.setTextColor(mContext.getResources().getColor(R.color.blue_light));
            holder.tvRight.setText("√");
        } else {
            holder.tvRight.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.tvRight.setText("×");
        }
        // Each text is a fixed label prefix followed by the item's display form of the given
        // answer and of the right key.
        holder.tvResult.setText("答案：" + info.getResultShow());
        holder.tvRightKey.setText("正确答案：" + info.getRightKeyShow());
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tvResult)
        TextView tvResult;
        @Bind(R.id.tvRight)
        TextView tvRight;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvRightKey)
        TextView tvRightKey;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
