/*
 * Renders each `FileInfo` as a tag in a flow layout, inflating `tag_file_item` and showing the
 * item's name in its `tvTag` text view.
 */
package com.renletix.aixuebentea.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.FileInfo;
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;

public class FileTagAdapter extends BaseTagAdapter<FileInfo, TextView> {
    public FileTagAdapter(Context context) {
        super(context);
    }

    @Override
    protected TextView newViewHolder(View itemView) {
        // The text view itself serves as the holder, since the name is the only field shown.
        return itemView.findViewById(R.id.tvTag);
    }

    @Override
    protected void convert(TextView holder, FileInfo data, int position) {
        holder.setText(data.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tag_file_item;
    }
}
