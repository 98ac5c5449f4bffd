/*
 * Connects an EvaluateTextItemEditActivity's list, refresh layout and state layout to its fields.
 * It also sends taps on the add-tag row to the activity's onClick. Every view is looked up by id
 * through the ButterKnife Finder, and a missing id fails at bind time. unbind clears the three
 * fields afterwards.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class EvaluateTextItemEditActivity$$ViewBinder<T extends EvaluateTextItemEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        // The field is named mLlStateful, while its layout id is ll_stateful.
        target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
        View view;
        // llAddTag is bound only as a click target and gets no field.
        view = finder.findRequiredView(source, R.id.llAddTag, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are nulled; the click listener stays on the add-tag view.
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
    }
}
