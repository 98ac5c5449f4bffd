/*
 * Lists the video items of one task with a running number, course name, pass count and three-star
 * count. Each count opens a user list for that item. getView reuses rows through a tagged
 * ViewHolder and rebinds both listeners with the current item. The grade code passed to the
 * constructor is forwarded to every user list it opens.
 */
package com.renletix.aixuebentea.adapter.taskvideo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.taskvideo.TaskVideoItem;
import com.renletix.aixuebentea.ui.taskvideo.TaskVideoFeedbackUserActivity;

import java.util.List;

public class TaskVideoFeedbackAdapter extends BaseListAdapter<TaskVideoItem> {
    /**
     * Set once in the constructor and passed unchanged to every user-list screen opened from this
     * adapter.
     */
    String gradeCode;

    public TaskVideoFeedbackAdapter(Context context, List<TaskVideoItem> list, String gradeCode) {
        super(context, list);
        this.gradeCode = gradeCode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.taskvideo_feedback_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads mListData directly, so a position outside the list throws.
        final TaskVideoItem info = mListData.get(position);

        holder.tvName.setText(info.getCourseName());
        // Numbers start at one, e.g. position 0 shows "1、" and position 4 shows "5、".
        holder.tvNumber.setText((position + 1) + "、");
        holder.tvPassUserCount.setText("过关人数：" + info.getPassCount());
        holder.tvGoodUserCount.setText("三星人数：" + info.getGoodCount());
        holder.tvPassUserCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pass count passes 1 and the three-star count passes 2; that last argument is
                // the only thing telling the two taps apart.
                TaskVideoFeedbackUserActivity.actionStart(mContext, info, gradeCode, 1);
            }
        });
        holder.tvGoodUserCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskVideoFeedbackUserActivity.actionStart(mContext, info, gradeCode, 2);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.tvPassUserCount)
        TextView tvPassUserCount;
        @Bind(R.id.tvGoodUserCount)
        TextView tvGoodUserCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
