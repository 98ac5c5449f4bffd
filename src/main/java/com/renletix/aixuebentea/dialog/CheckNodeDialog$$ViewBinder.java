/*
 * Binds CheckNodeDialog's layout views to its fields and sends clicks on the save, grade and
 * cancel views to onViewClick. bind uses ButterKnife's Finder to look up each required view by id,
 * casts it to the field's type and attaches debouncing click listeners. unbind clears the fields
 * again. The cancel view gets only a listener and no field, so unbind has nothing to clear for it.
 */
package com.renletix.aixuebentea.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class CheckNodeDialog$$ViewBinder<T extends CheckNodeDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and the method that need this view, so
        // ButterKnife can report which binding failed if the id is absent.
        view = (View) finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClick'");
        target.tvSave = (TextView) finder.castView(view, R.id.tvSave, "field 'tvSave'");
        // DebouncingOnClickListener drops clicks that arrive while an earlier debounced click is
        // still pending, so rapid taps reach onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        // The layout id is container, but it is stored in flTreeNode, so the id and the field name
        // differ.
        target.flTreeNode = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.container, "field 'flTreeNode'"), R.id.container, "field 'flTreeNode'");
        target.tvNoNode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNoNode, "field 'tvNoNode'"), R.id.tvNoNode, "field 'tvNoNode'");
        target.llGrade = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llGrade, "field 'llGrade'"), R.id.llGrade, "field 'llGrade'");
        view = (View) finder.findRequiredView(source, R.id.stvGrade, "field 'stvGrade' and method 'onViewClick'");
        target.stvGrade = (SuperTextView) finder.castView(view, R.id.stvGrade, "field 'stvGrade'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.tvGrade = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvGrade, "field 'tvGrade'"), R.id.tvGrade, "field 'tvGrade'");
        // Cancel is needed only for its click, so it is looked up but never stored.
        view = (View) finder.findRequiredView(source, R.id.tvCancel, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears each field that bind set; the click listeners stay attached to the views.
        target.tvSave = null;
        target.flTreeNode = null;
        target.tvNoNode = null;
        target.llGrade = null;
        target.stvGrade = null;
        target.tvGrade = null;
    }
}
