/*
 * Lists task clock templates as rows with a name and a radio button, and keeps a single selected
 * template that callers read through getSelectTemplet. A tap on either the radio button or the
 * whole row stores that row's template as the selection and refreshes the list. Each redraw then
 * checks only rows whose id equals the selected template's id.
 */
package com.renletix.aixuebentea.adapter.taskclock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.taskclock.TaskClockTemplet;

import java.util.List;

public class TaskClockTempletAdapter extends BaseListAdapter<TaskClockTemplet> {
    public TaskClockTempletAdapter(Context context, List<TaskClockTemplet> dataList) {
        super(context, dataList);
    }

    /**
     * Starts null, so no row is checked until the user taps one. It is compared by id, not by
     * reference.
     */
    private TaskClockTemplet selectTemplet;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.task_clock_templet_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TaskClockTemplet info = getItem(position);
        holder.tvName.setText(info.getName());
        // The else branch matters because a recycled row keeps the checked state of whatever item
        // it showed before.
        if (selectTemplet != null && info.getId() == selectTemplet.getId()) {
            holder.cbTag.setChecked(true);
        } else {
            holder.cbTag.setChecked(false);
        }

        // Both listeners are set again on every bind, so a recycled row selects its current item
        // rather than an earlier one.
        holder.cbTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTemplet = info;
                notifyDataSetChanged();
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTemplet = info;
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    public TaskClockTemplet getSelectTemplet() {
        return selectTemplet;
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.cbTag)
        RadioButton cbTag;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
