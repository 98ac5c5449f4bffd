/*
 * Binds the three views of one choice-rate row to the fields of a
 * PaperSelectRateAdapter.ViewHolder, and sets them back to null on unbind. Each view is found by
 * id and cast to the field's type; a missing id fails the bind with the field named in the error.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renletix.aixuebentea.R;

public class PaperSelectRateAdapter$ViewHolder$$ViewBinder<T extends PaperSelectRateAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stvNumber, "field 'stvNumber'");
    target.stvNumber = finder.castView(view, R.id.stvNumber, "field 'stvNumber'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.llError, "field 'llError'");
    target.llError = finder.castView(view, R.id.llError, "field 'llError'");
  }

  @Override public void unbind(T target) {
    target.stvNumber = null;
    target.tvEmpty = null;
    target.llError = null;
  }
}
