/*
 * Binds the sub-group fragment's list, refresh layout, stateful layout and order label to views
 * looked up in the given source. It also sends taps on the order row to the fragment's onClick.
 * findRequiredView fails when an id is missing from the layout, so every one of these views must
 * be in the fragment's layout. unbind clears the four view fields so the fragment keeps no view
 * references after its view is gone.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class EvaluateSubGroupFragment$$ViewBinder<T extends EvaluateSubGroupFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
        target.tvOrder = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvOrder, "field 'tvOrder'"), R.id.tvOrder, "field 'tvOrder'");
        ((View) finder.findRequiredView(source, R.id.llOrder, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                // Taps pass through DebouncingOnClickListener, which suppresses rapid repeat
                // clicks, before they reach the fragment's handler.
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listener set in bind stays on the order row.
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.tvOrder = null;
    }
}
