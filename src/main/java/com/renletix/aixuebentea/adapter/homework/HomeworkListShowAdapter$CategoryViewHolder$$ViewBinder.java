/*
 * Attaches the category row holder's single text field to the view with id tvName in the source,
 * and clears that reference again on unbind.
 */
package com.renletix.aixuebentea.adapter.homework;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class HomeworkListShowAdapter$CategoryViewHolder$$ViewBinder<T extends HomeworkListShowAdapter.CategoryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    // Clearing the field keeps the holder from holding on to a view it no longer displays.
    target.tvName = null;
  }
}
