/*
 * Connects the student-picking screen's layout to its fields. bind looks up four views by id,
 * casts each into the matching field on the target, and gives the save view a debouncing click
 * listener that forwards to target.onClick. unbind sets those four fields back to null. The
 * target's view fields are only usable between these two calls.
 */
package com.renletix.aixuebentea.ui.schoolclass;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class SchoolClassSubGroupAddStudentActivity$$ViewBinder< T extends SchoolClassSubGroupAddStudentActivity > implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ftlAllUser = finder.castView((View)finder.findRequiredView(source, R.id.ftlAllUser, "field 'ftlAllUser'"), R.id.ftlAllUser, "field 'ftlAllUser'");
        target.ftlUser = finder.castView((View)finder.findRequiredView(source, R.id.ftlUser, "field 'ftlUser'"), R.id.ftlUser, "field 'ftlUser'");
        target.sflAll = finder.castView((View)finder.findRequiredView(source, R.id.sflAll, "field 'sflAll'"), R.id.sflAll, "field 'sflAll'");
        target.sflSelected = finder.castView((View)finder.findRequiredView(source, R.id.sflSelected, "field 'sflSelected'"), R.id.sflSelected, "field 'sflSelected'");
        // The save view has no field of its own; only its listener is attached, so unbind has
        // nothing to clear for it.
        View findViewById = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
        findViewById.setOnClickListener(new DebouncingOnClickListener() {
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
