/*
 * Connects PblTaskOrderActivity's list field and its Save and Cancel buttons to views in the
 * inflated layout. bind has to run before the activity uses listView, and unbind clears that field
 * so the activity no longer references the view.
 */
package com.renletix.aixuebentea.ui.pbltask;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.XUIWrapContentListView;

public class PblTaskOrderActivity$$ViewBinder<T extends PblTaskOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = (XUIWrapContentListView) finder.castView(view, R.id.listView, "field 'listView'");
        // Save and Cancel share the activity's onClick, which tells them apart by view id.
        // ButterKnife's debouncing listener drops a rapid repeat tap, so a double tap on Save does
        // not post twice.
        view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind(T target) {
        target.listView = null;

    }
}
