/*
 * Read-only list adapter for watch records: each row shows a course name and a watch count, and
 * nothing in it reacts to clicks or changes the list.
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
import com.renletix.aixuebentea.model.task.TaskWatchDetail;

import java.util.List;

public class TaskWatchRecordAdapter extends BaseListAdapter<TaskWatchDetail> {
    public TaskWatchRecordAdapter(Context context, List<TaskWatchDetail> listData) {
        super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when no row is offered for reuse; otherwise it takes the holder back from
        // the tag, so the ids are looked up once per row.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.watch_record_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TaskWatchDetail info = getItem(position);
        holder.tvCourseName.setText(info.getCourseName());
        // The count is joined to a fixed suffix, e.g. a count of 3 gives "3次"; the concatenation
        // also hands setText a String and not a bare number.
        holder.tvWatchCount.setText(info.getWatchCount() + "次");
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvCourseName)
        TextView tvCourseName;
        @Bind(R.id.tvWatchCount)
        TextView tvWatchCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
