/*
 * Wires the activity's view fields to the inflated layout and attaches click handling, matching
 * its @Bind and @OnClick annotations. bind looks up each required id through the Finder, casts the
 * view to the field's declared type and stores it on the target. The grade row and the save button
 * also get a debouncing listener that forwards to the activity's single click method. unbind
 * clears the same seven fields after teardown.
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

public class SelectResourceActivity$$ViewBinder<T extends SelectResourceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description when the id is absent from the layout,
        // and castView reports a type mismatch the same way. A layout change therefore surfaces at
        // bind time rather than as a later null field.
        target.easyIndicator = (EasyIndicator) finder.castView((View) finder.findRequiredView(source, R.id.easyIndicator, "field 'easyIndicator'"), R.id.easyIndicator, "field 'easyIndicator'");
        target.flTree = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.flTree, "field 'flTree'"), R.id.flTree, "field 'flTree'");
        View stvGradeView;
        // The view is kept in a local because it is used twice: cast into the field, then given a
        // click listener.
        stvGradeView = (View) finder.findRequiredView(source, R.id.stvGrade, "field 'stvGrade' and method 'oncClick'");
        target.stvGrade = (SuperTextView) finder.castView(stvGradeView, R.id.stvGrade, "field 'stvGrade'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap gives
        // one call. Both listeners forward to the same method, which tells the views apart by id.
        stvGradeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.oncClick(v);
            }
        });
        View tvSaveView;
        tvSaveView = (View) finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'oncClick'");
        target.tvSave = (TextView) finder.castView(tvSaveView, R.id.tvSave, "field 'tvSave'");
        tvSaveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.oncClick(v);
            }
        });
        target.ftlResource = (FlowTagLayout) finder.castView((View) finder.findRequiredView(source, R.id.ftlResource, "field 'ftlResource'"), R.id.ftlResource, "field 'ftlResource'");
        target.sflAll = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.sflAll, "field 'sflAll'"), R.id.sflAll, "field 'sflAll'");
        target.sflSelected = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.sflSelected, "field 'sflSelected'"), R.id.sflSelected, "field 'sflSelected'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields assigned in bind. The click listeners set on the views are not
        // removed here.
        target.easyIndicator = null;
        target.flTree = null;
        target.stvGrade = null;
        target.tvSave = null;
        target.ftlResource = null;
        target.sflAll = null;
        target.sflSelected = null;
    }
}
