/*
 * Feeds TaskGroup items into an XUI flow-layout tag view. Each item is inflated from
 * tag_group_item, its tvTag text view serves as the holder, and convert shows the group name on
 * it.
 */
package com.renletix.aixuebentea.model.task;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;

public class TaskGroupFlowTagAdapter extends BaseTagAdapter<TaskGroup, TextView> {
    public TaskGroupFlowTagAdapter(Context context) {
        super(context);
    }

    @Override
    protected TextView newViewHolder(View view) {
        return view.findViewById(R.id.tvTag);
    }

    @Override
    protected void convert(TextView holder, TaskGroup taskGroup, int position) {
        holder.setText(taskGroup.getGroupName());
        // The group id is kept on the view as its tag, so it can be read back from the view later
        // with getTag.
        holder.setTag(taskGroup.getGroupId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tag_group_item;
    }
}
