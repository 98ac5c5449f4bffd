/*
 * Supplies string tags to a flow layout, each shown in the text view of a tag item layout.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;

public class FlowTagAdapter extends BaseTagAdapter<String, TextView> {
    private int width = 0;

    public FlowTagAdapter(Context context) {
        super(context);
    }

    public FlowTagAdapter(Context context, int width) {
        super(context);
        this.width = width;
    }

    @Override
    protected TextView newViewHolder(View convertView) {
        return (TextView) convertView.findViewById(R.id.tv_tag);
    }

    @Override
    protected void convert(TextView view, String item, int position) {
        view.setText(item);
        // A positive width fixes each tag at 42% of it, rounded down, so 500 gives 210. The
        // default of 0 leaves the layout's own width.
        if (width > 0)
            view.setWidth((int) Math.floor(width * 0.42));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_item_tag;
    }
}
