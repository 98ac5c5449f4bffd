/*
 * Binds the category holder's one name view: bind finds R.id.tvName in the source through the
 * finder's required lookup, casts it and stores it in tvName; unbind sets that field back to null.
 */
package com.renletix.aixuebentea.adapter.homework;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class HomeworkListAdapter$CategoryViewHolder$$ViewBinder<T extends HomeworkListAdapter.CategoryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
  }
}
