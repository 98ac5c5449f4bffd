/*
 * Binds the two flow tag layouts and the two stateful layouts of SelectClassActivity by id into
 * the target's fields, and routes clicks on tvSave to target.onClick. tvSave is not kept in a
 * field, so unbind clears only the four stored fields.
 */
package com.renletix.aixuebentea.ui.dytask;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class SelectClassActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.dytask.SelectClassActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ftlUser, "field 'ftlUser'");
        target.ftlUser = (FlowTagLayout) finder.castView(view, R.id.ftlUser, "field 'ftlUser'");
        view = finder.findRequiredView(source, R.id.ftlAllGroup, "field 'ftlAllGroup'");
        target.ftlAllGroup = (FlowTagLayout) finder.castView(view, R.id.ftlAllGroup, "field 'ftlAllGroup'");
        view = finder.findRequiredView(source, R.id.sflAll, "field 'sflAll'");
        target.sflAll = (StatefulLayout) finder.castView(view, R.id.sflAll, "field 'sflAll'");
        view = finder.findRequiredView(source, R.id.sflSelected, "field 'sflSelected'");
        target.sflSelected = (StatefulLayout) finder.castView(view, R.id.sflSelected, "field 'sflSelected'");
        // tvSave must exist in the layout, but only its click handler is used; the view itself is
        // not stored.
        view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
        // DebouncingOnClickListener drops a click that comes right after another, so a fast double
        // tap on save reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * The click listener set on tvSave is not removed here; only the field references are cleared.
     */
    @Override public void unbind(T target) {
        target.ftlUser = null;
        target.ftlAllGroup = null;
        target.sflAll = null;
        target.sflSelected = null;
    }
}
