/*
 * Binds the salary category header holder. bind looks up tvName by id in the row and casts it into
 * the holder, and unbind sets that field back to null.
 */
package com.renletix.aixuebentea.adapter.oa;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.renletix.aixuebentea.R;

public class OASalaryItemAdapter$CategoryViewHolder$$ViewBinder<T extends OASalaryItemAdapter.CategoryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
  }
}
