/*
 * Used when the holder calls ButterKnife.bind: it fills tvScore from the grid cell's view and
 * clears it on unbind.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

/**
 * Binds tvScore by id, and unbind clears it.
 */
public class PaperScoreAdapter$ViewHolder$$ViewBinder<T extends PaperScoreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Binding fails through the finder when the cell layout lacks tvScore; castView then types
        // the view as a TextView.
        view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
        target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    }

    @Override
    public void unbind(T target) {
        target.tvScore = null;
    }
}
