/*
 * Binds TiKuPointFragment's FrameLayout with id container into its container field, and unbind
 * clears that field; the direct write means the field needs at least package access.
 */
package com.renletix.aixuebentea.ui.paper.tiku;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TiKuPointFragment$$ViewBinder<T extends TiKuPointFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = (FrameLayout) finder.castView(view, R.id.container, "field 'container'");
    }

    @Override
    public void unbind(T target) {
        target.container = null;
    }
}
