// Stand-in for com.zhy.view.flowlayout (hongyangAndroid FlowLayout): the adapter-driven tag layout (com.zhy.view.flowlayout.TagFlowLayout).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows one tag view per adapter item in wrapping rows, and rebuilds them whenever the adapter
 * reports that its data changed.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.detach(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attach(this);
        }
        buildTags();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    void onDataChanged(TagAdapter changed) {
        if (changed == adapter) {
            buildTags();
        }
    }

    @SuppressWarnings("unchecked")
    private void buildTags() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // The adapter's views are added as they are, with no click or selection handling. The
            // library wraps each tag in a checkable TagView and tracks which tags are selected.
            View tag = adapter.getView(this, i, adapter.getItem(i));
            if (tag.getParent() instanceof ViewGroup) {
                ((ViewGroup) tag.getParent()).removeView(tag);
            }
            ViewGroup.LayoutParams params = tag.getLayoutParams();
            addView(tag, params != null ? generateLayoutParams(params) : generateDefaultLayoutParams());
        }
    }
}
