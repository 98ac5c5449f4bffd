/*
 * Connects the tvName field of a TeacherHomeworkListAdapter.CategoryViewHolder to the R.id.tvName
 * view inside a row, and clears that field again on unbind.
 */
package com.renletix.aixuebentea.adapter.count;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TeacherHomeworkListAdapter$CategoryViewHolder$$ViewBinder<T extends TeacherHomeworkListAdapter.CategoryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws an exception that names the field if the row has no view with this id.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
  }
}
