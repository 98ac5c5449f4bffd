/*
 * Wires DocumentFileActivity's layout into its fields for ButterKnife. bind looks up each required
 * view by id in source, casts it to the field's type and stores it on target. It gives llDoc and
 * llWx click listeners that both forward to target.onClick, so one handler tells the two apart by
 * view id. unbind clears the same three fields.
 */
package com.renletix.aixuebentea.ui.common;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class DocumentFileActivity$$ViewBinder<T extends DocumentFileActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.llDoc, "field 'llDoc' and method 'onClick'");
        target.llDoc = finder.castView(view, R.id.llDoc, "field 'llDoc'");
        // DebouncingOnClickListener filters out rapid repeat taps before calling doClick, so a
        // quick double tap does not start the same scan twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llWx, "field 'llWx' and method 'onClick'");
        target.llWx = finder.castView(view, R.id.llWx, "field 'llWx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // gridView gets no listener here, because the activity sets its item click handler itself
        // in initGridView.
        target.gridView = finder.castView(finder.findRequiredView(source, R.id.gridView, "field 'gridView'"), R.id.gridView, "field 'gridView'");
    }

    @Override
    public void unbind(T target) {
        target.llDoc = null;
        target.llWx = null;
        target.gridView = null;
    }
}
