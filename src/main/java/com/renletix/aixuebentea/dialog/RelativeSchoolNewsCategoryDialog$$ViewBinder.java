/*
 * Connects the news category dialog's save button and tree container to their views and sends
 * clicks on save and cancel to onViewClick; unbind clears the two fields.
 */
package com.renletix.aixuebentea.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebentea.R;

public class RelativeSchoolNewsCategoryDialog$$ViewBinder<T extends RelativeSchoolNewsCategoryDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClick'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.container, "field 'flFolder'");
    target.flFolder = finder.castView(view, R.id.container, "field 'flFolder'");
    // Cancel is bound only for its click, without a field, so unbind leaves it out; a missing view
    // for any of these ids makes binding fail.
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvSave = null;
    target.flFolder = null;
  }
}
