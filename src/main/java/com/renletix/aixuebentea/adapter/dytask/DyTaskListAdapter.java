/*
 * Binds DyTask entries to rows that show a title, a send date and a feedback count. Tapping the
 * title opens the task content in a DyTaskContentDialog, and tapping the count opens
 * DyTaskFeedbackListActivity for that task. Both listeners are set anew on each getView call, so a
 * recycled row acts on its current item.
 */
package com.renletix.aixuebentea.adapter.dytask;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.dialog.dytask.DyTaskContentDialog;
import com.renletix.aixuebentea.model.dytask.DyTask;
import com.renletix.aixuebentea.ui.dytask.DyTaskFeedbackListActivity;

import java.util.List;

public class DyTaskListAdapter extends BaseListAdapter<DyTask> {
    public DyTaskListAdapter(Context context, List<DyTask> arrayList) {
        super(context, arrayList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Recycled rows carry their ViewHolder as the tag, so only a null convertView inflates the
        // layout and runs the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dytask_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DyTask info = getItem(position);

        holder.tvName.setText(info.getTitle());
        holder.tvSendDate.setText(info.getSendDateStr());
        // The label is a fixed prefix plus the number of feedback entries, so three entries give
        // "学生反馈 3". getFeedbackList must not return null here, or the size call throws.
        holder.tvFeedback.setText("学生反馈 " + info.getFeedbackList().size());
        holder.tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DyTaskFeedbackListActivity.actionStart(mContext, info);
            }
        });
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DyTaskContentDialog(mContext, info).show();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvSendDate)
        TextView tvSendDate;
        @Bind(R.id.tvFeedback)
        TextView tvFeedback;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
