/*
 * Copies three views from the fragment's inflated layout into its bound fields on bind, and nulls
 * them on unbind so the fragment keeps no view references once its view is gone.
 */
package com.renletix.aixuebentea.ui.count;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class NodeFragment$$ViewBinder<T extends NodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is a required one, so a layout lacking any of these ids fails the bind instead
    // of leaving the field null.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tvTip, "field 'tvTip'");
  }

  @Override
  public void unbind(T target) {
    target.container = null;
    target.llEmpty = null;
    target.tvTip = null;
  }
}
