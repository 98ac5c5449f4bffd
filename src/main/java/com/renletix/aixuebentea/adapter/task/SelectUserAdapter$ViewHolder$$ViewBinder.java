/*
 * Connects the name and spacer text views of a group selection row to SelectUserAdapter.ViewHolder
 * and clears them on unbind.
 */
package com.renletix.aixuebentea.adapter.task;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class SelectUserAdapter$ViewHolder$$ViewBinder<T extends SelectUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Both views must exist in the row and be of the field types, or binding fails with the quoted
   * field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvSpace, "field 'tvSpace'");
    target.tvSpace = finder.castView(view, R.id.tvSpace, "field 'tvSpace'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvSpace = null;
  }
}
