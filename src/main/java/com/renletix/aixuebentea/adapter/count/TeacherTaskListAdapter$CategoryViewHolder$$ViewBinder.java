/*
 * Binds the single tvName view of a TeacherTaskListAdapter.CategoryViewHolder from its source by
 * id, failing with an error naming tvName if it is absent, and unbind clears that field again.
 */
package com.renletix.aixuebentea.adapter.count;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class TeacherTaskListAdapter$CategoryViewHolder$$ViewBinder<T extends com.renletix.aixuebentea.adapter.count.TeacherTaskListAdapter.CategoryViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
  }
}
