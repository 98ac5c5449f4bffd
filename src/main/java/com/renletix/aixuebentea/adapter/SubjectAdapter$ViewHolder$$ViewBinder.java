/*
 * Fills a SubjectAdapter.ViewHolder's two text views from a row view: bind looks up each required
 * id in source and casts it into the matching field, and unbind sets both fields back to null.
 */
package com.renletix.aixuebentea.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class SubjectAdapter$ViewHolder$$ViewBinder<T extends SubjectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvCart, "field 'tvCart'");
    target.tvCart = finder.castView(view, R.id.tvCart, "field 'tvCart'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvCart = null;
  }
}
