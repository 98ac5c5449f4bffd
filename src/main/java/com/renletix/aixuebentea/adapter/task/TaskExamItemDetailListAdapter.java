/*
 * Lists TaskExamMarkItem answers, one row per item: the answer text on the left of a
 * SuperTextView, its rate on the right, and the student names below. Rows are reused through a
 * ViewHolder kept in the view tag.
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
import com.renletix.aixuebentea.model.task.TaskExamMarkItem;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import java.util.List;

public class TaskExamItemDetailListAdapter extends BaseListAdapter<TaskExamMarkItem> {
    public TaskExamItemDetailListAdapter(Context context, List<TaskExamMarkItem> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.task_exam_item_detail_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TaskExamMarkItem info = getItem(position);
        holder.stvAnswer.setLeftString(info.getResult());
        // Answers flagged isRightResult are drawn in red and all others in main_color. Both
        // branches set a color so that a reused row never keeps the previous item's color.
        if (info.isRightResult()) {//判断是否正确
            holder.stvAnswer.setLeftTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            holder.stvAnswer.setLeftTextColor(mContext.getResources().getColor(R.color.main_color));
        }
        holder.stvAnswer.setRightString(info.getRate());
        // The names come as one preformatted string from the item and are shown as they are.
        holder.tvUser.setText(info.getStuNames());//人员
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.stvAnswer)
        SuperTextView stvAnswer;
        @Bind(R.id.tvUser)
        TextView tvUser;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
