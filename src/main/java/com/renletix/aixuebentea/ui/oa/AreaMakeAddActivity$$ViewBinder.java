/*
 * Wires the activity's views to its fields and click handler. bind looks up each required view by
 * id from source, casts it into the matching field of target, and gives stvNumber, stvMakeDate and
 * llSave a click listener that forwards to target.onClick. unbind sets the same eight fields back
 * to null; bind must run before the activity reads any of them.
 */
package com.renletix.aixuebentea.ui.oa;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class AreaMakeAddActivity$$ViewBinder<T extends AreaMakeAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the layout; the description string
        // names the field and method in that error message.
        view = finder.findRequiredView(source, R.id.stvNumber, "field 'stvNumber' and method 'onClick'");
        target.stvNumber = finder.castView(view, R.id.stvNumber, "field 'stvNumber'");
        // DebouncingOnClickListener ignores a click arriving before the previous one has been
        // handled, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.stvMakeDate, "field 'stvMakeDate' and method 'onClick'");
        target.stvMakeDate = finder.castView(view, R.id.stvMakeDate, "field 'stvMakeDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mletReason = finder.castView((View) finder.findRequiredView(source, R.id.mletReason, "field 'mletReason'"), R.id.mletReason, "field 'mletReason'");
        target.mletNeed = finder.castView((View) finder.findRequiredView(source, R.id.mletNeed, "field 'mletNeed'"), R.id.mletNeed, "field 'mletNeed'");
        target.ftlPlace = finder.castView((View) finder.findRequiredView(source, R.id.ftlPlace, "field 'ftlPlace'"), R.id.ftlPlace, "field 'ftlPlace'");
        target.ftlTime = finder.castView((View) finder.findRequiredView(source, R.id.ftlTime, "field 'ftlTime'"), R.id.ftlTime, "field 'ftlTime'");
        target.sflPlace = finder.castView((View) finder.findRequiredView(source, R.id.sflPlace, "field 'sflPlace'"), R.id.sflPlace, "field 'sflPlace'");
        target.sflTime = finder.castView((View) finder.findRequiredView(source, R.id.sflTime, "field 'sflTime'"), R.id.sflTime, "field 'sflTime'");
        // llSave is looked up only to attach the listener; the activity keeps no field for it, so
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the views be collected with the layout; the click listeners
        // set in bind stay on the views.
        target.stvNumber = null;
        target.stvMakeDate = null;
        target.mletReason = null;
        target.mletNeed = null;
        target.ftlPlace = null;
        target.ftlTime = null;
        target.sflPlace = null;
        target.sflTime = null;
    }
}
