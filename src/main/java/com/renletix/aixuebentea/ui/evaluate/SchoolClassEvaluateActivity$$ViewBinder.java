/*
 * Binds the evaluation screen's views and click handlers to the activity's fields, and clears
 * those fields again. bind looks up each required view by id through the Finder, casts it into the
 * target's field, and sends clicks on the cancel bar and the order bar to target.onClick. unbind
 * nulls the five view fields so the activity no longer points at views after teardown.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class SchoolClassEvaluateActivity$$ViewBinder<T extends SchoolClassEvaluateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is what the Finder reports if the id is absent from the layout.
        view = (View) finder.findRequiredView(source, R.id.llCancel, "field 'llCancel' and method 'onClick'");
        target.llCancel = (LinearLayout) finder.castView(view, R.id.llCancel, "field 'llCancel'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
        target.tvOrder = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvOrder, "field 'tvOrder'"), R.id.tvOrder, "field 'tvOrder'");
        // The order bar is looked up only to attach its listener; no field stores it, so unbind
        // has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.llOrder, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared here; the listeners set in bind stay on their views.
        target.llCancel = null;
        target.listView = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.tvOrder = null;
    }
}
