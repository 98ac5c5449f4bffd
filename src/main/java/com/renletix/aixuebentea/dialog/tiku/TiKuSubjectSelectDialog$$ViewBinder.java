/*
 * Connects TiKuSubjectSelectDialog to its layout. bind assigns the grade and subject grids from
 * their resource ids and routes save clicks to the dialog's onClick. unbind clears both grid
 * fields.
 */
package com.renletix.aixuebentea.dialog.tiku;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class TiKuSubjectSelectDialog$$ViewBinder<T extends TiKuSubjectSelectDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.glGradeType, "field 'glGradeType'");
        target.glGradeType = finder.castView(view, R.id.glGradeType, "field 'glGradeType'");
        view = finder.findRequiredView(source, R.id.glSubject, "field 'glSubject'");
        target.glSubject = finder.castView(view, R.id.glSubject, "field 'glSubject'");
        view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
        // The debouncing listener drops repeated clicks that arrive before the first one is
        // handled, so save runs once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.glGradeType = null;
        target.glSubject = null;
    }
}
