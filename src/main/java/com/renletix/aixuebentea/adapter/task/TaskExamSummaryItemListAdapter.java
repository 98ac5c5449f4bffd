/*
 * Shows statistics for each question of one task. Each TaskExamSummaryItem becomes a row with its
 * question number, the correct answer for type 1 questions and its error rate. A detail button
 * opens TaskExamItemSummaryActivity for that item together with the task given to the constructor.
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
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.task.TaskExamSummaryItem;
import com.renletix.aixuebentea.ui.task.TaskExamItemSummaryActivity;

import java.util.List;

/**
 * 试题统计列表适配器
 */
public class TaskExamSummaryItemListAdapter extends BaseListAdapter<TaskExamSummaryItem> {
    /**
     * The task that the summaries belong to. It is passed unchanged to every detail screen opened
     * from this list.
     */
    private Task task;

    public TaskExamSummaryItemListAdapter(Context context, List<TaskExamSummaryItem> list, Task task) {
        super(context, list);
        this.task = task;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.exam_summary_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TaskExamSummaryItem info = getItem(position);
        // Only type 1 items show the correct answer. For example, number 3 with right result B
        // reads "3. 正确答案 B", while other types show just "3.".
        if (info.getType() == 1) {
            holder.tvRight.setText(info.getNumber() + ". 正确答案 " +  info.getRightResult());
        } else {
            holder.tvRight.setText( info.getNumber() + ".");
        }
        // The error rate is shown as the item returns it, with no formatting added here.
        holder.tvErrorRate.setText("错误率：" + info.getErrorRate());
        // The listener is replaced on every bind so that a reused row opens the item it currently
        // shows.
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskExamItemSummaryActivity.actionStart(mContext, info, task);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvRight)
        TextView tvRight;
        @Bind(R.id.tvErrorRate)
        TextView tvErrorRate;
        @Bind(R.id.tvDetail)
        TextView tvDetail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
