/*
 * Wires the learn-plan picker's views into the activity's fields and routes taps on the grade row
 * and the save text to its oncClick method. bind looks up each view by id and casts it into the
 * matching field. unbind nulls the same seven fields so the views can be released.
 */
package com.renletix.aixuebentea.ui.task;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class SelectLearnPlanActivity$$ViewBinder<T extends SelectLearnPlanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the bound layout, so every one of
        // these views must exist there.
        view = finder.findRequiredView(source, R.id.easyIndicator, "field 'easyIndicator'");
        target.easyIndicator = finder.castView(view, R.id.easyIndicator, "field 'easyIndicator'");
        view = finder.findRequiredView(source, R.id.flTree, "field 'flTree'");
        target.flTree = finder.castView(view, R.id.flTree, "field 'flTree'");
        view = finder.findRequiredView(source, R.id.stvGrade, "field 'stvGrade' and method 'oncClick'");
        target.stvGrade = finder.castView(view, R.id.stvGrade, "field 'stvGrade'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
        // double tap on the grade row opens only one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oncClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'oncClick'");
        target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
        // A debounced double tap on save reaches oncClick only once, so setResult and finish run a
        // single time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oncClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ftlResource, "field 'ftlResource'");
        target.ftlResource = finder.castView(view, R.id.ftlResource, "field 'ftlResource'");
        view = finder.findRequiredView(source, R.id.sflAll, "field 'sflAll'");
        target.sflAll = finder.castView(view, R.id.sflAll, "field 'sflAll'");
        view = finder.findRequiredView(source, R.id.sflSelected, "field 'sflSelected'");
        target.sflSelected = finder.castView(view, R.id.sflSelected, "field 'sflSelected'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields set in bind; the click listeners stay attached to the views
        // themselves.
        target.easyIndicator = null;
        target.flTree = null;
        target.stvGrade = null;
        target.tvSave = null;
        target.ftlResource = null;
        target.sflAll = null;
        target.sflSelected = null;
    }
}
