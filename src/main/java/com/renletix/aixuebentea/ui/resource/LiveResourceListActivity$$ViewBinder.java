/*
 * Wires the live resource list screen's views into its fields by resource id, and routes taps on
 * the folder row to the activity's onClick handler. unbind clears the same five fields, so the
 * activity no longer holds the views.
 */
package com.renletix.aixuebentea.ui.resource;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class LiveResourceListActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.resource.LiveResourceListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The folder row is both a field and a click target, so the found view is kept in a local
        // to attach the listener after the cast.
        view = finder.findRequiredView(source, R.id.stvFolder, "field 'stvFolder' and method 'onClick'");
        target.stvFolder = finder.castView(view, R.id.stvFolder, "field 'stvFolder'");
        // ButterKnife's DebouncingOnClickListener drops a repeat tap that arrives right after one
        // it has just handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The layout id etSerarch fills the field etSearch. findRequiredView fails with the given
        // description if the layout lacks the id, and castView fails the same way if the view is
        // not of the field's type.
        target.etSearch = finder.castView(finder.findRequiredView(source, R.id.etSerarch, "field 'etSearch'"), R.id.etSerarch, "field 'etSearch'");
        target.listview = finder.castView(finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.mLlStateful = finder.castView(finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    }

    @Override
    public void unbind(T target) {
        // After unbind every bound field is null and must not be used.
        target.stvFolder = null;
        target.etSearch = null;
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
    }
}
