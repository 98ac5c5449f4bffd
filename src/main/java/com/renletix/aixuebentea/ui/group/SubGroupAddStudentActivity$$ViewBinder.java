/*
 * Connects SubGroupAddStudentActivity to its layout. bind looks up four required views by id,
 * casts each one to its field's type, and routes taps on tvSave to the activity's onClick through
 * a debouncing listener. unbind clears those four fields again.
 */
package com.renletix.aixuebentea.ui.group;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class SubGroupAddStudentActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.group.SubGroupAddStudentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the id is missing from the
        // layout, so a renamed view breaks at bind time and not later as a null field.
        target.ftlAllUser = finder.castView((View) finder.findRequiredView(source, R.id.ftlAllUser, "field 'ftlAllUser'"), R.id.ftlAllUser, "field 'ftlAllUser'");
        target.ftlUser = finder.castView((View) finder.findRequiredView(source, R.id.ftlUser, "field 'ftlUser'"), R.id.ftlUser, "field 'ftlUser'");
        target.sflAll = finder.castView((View) finder.findRequiredView(source, R.id.sflAll, "field 'sflAll'"), R.id.sflAll, "field 'sflAll'");
        target.sflSelected = finder.castView((View) finder.findRequiredView(source, R.id.sflSelected, "field 'sflSelected'"), R.id.sflSelected, "field 'sflSelected'");
        View view;
        view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
        // The debouncing wrapper keeps a quick double tap on save from calling onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ftlAllUser = null;
        target.ftlUser = null;
        target.sflAll = null;
        target.sflSelected = null;
    }
}
