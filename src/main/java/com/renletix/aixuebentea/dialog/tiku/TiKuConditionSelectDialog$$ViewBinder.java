/*
 * Connects TiKuConditionSelectDialog to its layout. bind finds the four grids and the save button
 * by resource id and assigns the grids to the dialog's fields. Save clicks go to the dialog's
 * onClick, and unbind clears the grid fields.
 */
package com.renletix.aixuebentea.dialog.tiku;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class TiKuConditionSelectDialog$$ViewBinder<T extends TiKuConditionSelectDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the layout lacks this id.
        // castView then converts the view to the field's GridLayout type.
        view = finder.findRequiredView(source, R.id.glQuestionType, "field 'glQuestionType'");
        target.glQuestionType = finder.castView(view, R.id.glQuestionType, "field 'glQuestionType'");
        view = finder.findRequiredView(source, R.id.glDiff, "field 'glDiff'");
        target.glDiff = finder.castView(view, R.id.glDiff, "field 'glDiff'");
        view = finder.findRequiredView(source, R.id.glPaperType, "field 'glPaperType'");
        target.glPaperType = finder.castView(view, R.id.glPaperType, "field 'glPaperType'");
        view = finder.findRequiredView(source, R.id.glTime, "field 'glTime'");
        target.glTime = finder.castView(view, R.id.glTime, "field 'glTime'");
        view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
        // The debouncing listener drops a click that arrives before an earlier one is handled, so
        // a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the save button keeps its listener.
        target.glQuestionType = null;
        target.glDiff = null;
        target.glPaperType = null;
        target.glTime = null;
    }
}
