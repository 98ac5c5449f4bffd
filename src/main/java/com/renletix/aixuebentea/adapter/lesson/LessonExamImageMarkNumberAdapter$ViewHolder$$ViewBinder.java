/*
 * ButterKnife binder for the number drop-down's ViewHolder, filling its single view field from the
 * row layout.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

/**
 * Binds tvNumber by id, and unbind clears it.
 */
public class LessonExamImageMarkNumberAdapter$ViewHolder$$ViewBinder<T extends LessonExamImageMarkNumberAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the field in its message, when the layout has no
        // tvNumber.
        view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    }

    @Override
    public void unbind(T target) {
        target.tvNumber = null;
    }
}
