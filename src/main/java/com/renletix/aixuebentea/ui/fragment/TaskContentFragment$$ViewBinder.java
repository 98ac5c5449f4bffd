/*
 * Binds TaskContentFragment's content web view to its layout id, failing if the view is missing.
 * unbind clears that reference so the fragment keeps no view after teardown.
 */
package com.renletix.aixuebentea.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TaskContentFragment$$ViewBinder<T extends com.renletix.aixuebentea.ui.fragment.TaskContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  @Override
  public void unbind(T target) {
    target.content = null;
  }
}
