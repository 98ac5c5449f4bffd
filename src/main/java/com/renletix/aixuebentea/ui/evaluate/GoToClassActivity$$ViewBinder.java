/*
 * Binds the activity's webView field to the view with id webView, failing if that view is absent,
 * and clears the field again on unbind.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class GoToClassActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.evaluate.GoToClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
  }
}
