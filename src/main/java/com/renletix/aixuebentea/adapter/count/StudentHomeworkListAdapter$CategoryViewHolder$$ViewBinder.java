/*
 * Binds the single name view of a StudentHomeworkListAdapter category holder from the given source
 * by resource id, and clears it again on unbind; the id must exist in the source.
 */
package com.renletix.aixuebentea.adapter.count;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class StudentHomeworkListAdapter$CategoryViewHolder$$ViewBinder<T extends StudentHomeworkListAdapter.CategoryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
  }
}
