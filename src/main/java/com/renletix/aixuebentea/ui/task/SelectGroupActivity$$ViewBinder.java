/*
 * Binds the activity's two tag layouts and two state layouts by id, and routes clicks on the save
 * view to the activity's onClick. unbind releases only the four view fields.
 */
package com.renletix.aixuebentea.ui.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class SelectGroupActivity$$ViewBinder<T extends SelectGroupActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the inflated layout, and the quoted
        // field name goes into that error message.
        view = finder.findRequiredView(source, R.id.ftlGroup, "field 'ftlGroup'");
        target.ftlGroup = finder.castView(view, R.id.ftlGroup, "field 'ftlGroup'");
        view = finder.findRequiredView(source, R.id.ftlAllGroup, "field 'ftlAllGroup'");
        target.ftlAllGroup = finder.castView(view, R.id.ftlAllGroup, "field 'ftlAllGroup'");
        view = finder.findRequiredView(source, R.id.sflAll, "field 'sflAll'");
        target.sflAll = finder.castView(view, R.id.sflAll, "field 'sflAll'");
        view = finder.findRequiredView(source, R.id.sflSelected, "field 'sflSelected'");
        target.sflSelected = finder.castView(view, R.id.sflSelected, "field 'sflSelected'");
        view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
        // The debouncing listener ignores a click that follows another too closely, so a quick
        // double tap on save reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The click listener is left attached to the save view; only the field references are
        // cleared.
        target.ftlGroup = null;
        target.ftlAllGroup = null;
        target.sflAll = null;
        target.sflSelected = null;
    }
}
