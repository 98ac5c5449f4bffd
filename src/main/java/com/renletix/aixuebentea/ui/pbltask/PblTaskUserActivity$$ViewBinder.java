/*
 * Connects a PblTaskUserActivity instance to its inflated views. bind looks up each required view
 * by resource id, casts it to the field's widget type and stores it on the target. It also wires
 * the save and publish views to the target's onClick. unbind clears the stored view fields so the
 * target no longer holds them. Until bind has run, the activity's view fields stay null.
 */
package com.renletix.aixuebentea.ui.pbltask;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class PblTaskUserActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.pbltask.PblTaskUserActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the field when the id is absent from the
        // layout, so the field is never left null; castView likewise reports a widget type
        // mismatch.
        view = finder.findRequiredView(source, R.id.ftlGroup, "field 'ftlGroup'");
        target.ftlGroup = (FlowTagLayout) finder.castView(view, R.id.ftlGroup, "field 'ftlGroup'");
        view = finder.findRequiredView(source, R.id.ftlAllGroup, "field 'ftlAllGroup'");
        target.ftlAllGroup = (FlowTagLayout) finder.castView(view, R.id.ftlAllGroup, "field 'ftlAllGroup'");
        view = finder.findRequiredView(source, R.id.sflAll, "field 'sflAll'");
        target.sflAll = (StatefulLayout) finder.castView(view, R.id.sflAll, "field 'sflAll'");
        view = finder.findRequiredView(source, R.id.sflSelected, "field 'sflSelected'");
        target.sflSelected = (StatefulLayout) finder.castView(view, R.id.sflSelected, "field 'sflSelected'");
        view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
        target.tvSave = (TextView) finder.castView(view, R.id.tvSave, "field 'tvSave'");
        // The save view gets both a field and a click handler; the debouncing listener drops a
        // repeat click that arrives before it re-enables itself, so one quick tap runs onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.stvMultipleTime, "field 'stvMultipleTime'");
        target.stvMultipleTime = (SuperTextView) finder.castView(view, R.id.stvMultipleTime, "field 'stvMultipleTime'");
        view = finder.findRequiredView(source, R.id.llMultiple, "field 'llMultiple'");
        target.llMultiple = (LinearLayout) finder.castView(view, R.id.llMultiple, "field 'llMultiple'");
        // The publish view is wired only for clicks and is kept in no field, so unbind has nothing
        // to clear for it.
        view = finder.findRequiredView(source, R.id.tvPublish, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are nulled; the click listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.ftlGroup = null;
        target.ftlAllGroup = null;
        target.sflAll = null;
        target.sflSelected = null;
        target.tvSave = null;
        target.stvMultipleTime = null;
        target.llMultiple = null;
    }
}
