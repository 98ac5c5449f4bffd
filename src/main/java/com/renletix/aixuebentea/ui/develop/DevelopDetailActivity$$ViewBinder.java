/*
 * Looks up each of the detail screen's six views by resource id, casts it to the type of the
 * matching activity field and stores it there, and unbind clears those same six fields.
 * findRequiredView fails with the quoted field name when an id is not in the inflated layout, so
 * the layout has to contain every id listed here.
 */
package com.renletix.aixuebentea.ui.develop;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class DevelopDetailActivity$$ViewBinder<T extends DevelopDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'");
    target.stvTitle = finder.castView(view, R.id.stvTitle, "field 'stvTitle'");
    view = finder.findRequiredView(source, R.id.stvYear, "field 'stvYear'");
    target.stvYear = finder.castView(view, R.id.stvYear, "field 'stvYear'");
    view = finder.findRequiredView(source, R.id.stvTerm, "field 'stvTerm'");
    target.stvTerm = finder.castView(view, R.id.stvTerm, "field 'stvTerm'");
    view = finder.findRequiredView(source, R.id.stvType, "field 'stvType'");
    target.stvType = finder.castView(view, R.id.stvType, "field 'stvType'");
    view = finder.findRequiredView(source, R.id.ftlFile, "field 'ftlFile'");
    target.ftlFile = finder.castView(view, R.id.ftlFile, "field 'ftlFile'");
    view = finder.findRequiredView(source, R.id.tvDescript, "field 'tvDescript'");
    target.tvDescript = finder.castView(view, R.id.tvDescript, "field 'tvDescript'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, each of these fields reads as null, so any view access that runs later has
    // nothing to work on.
    target.stvTitle = null;
    target.stvYear = null;
    target.stvTerm = null;
    target.stvType = null;
    target.ftlFile = null;
    target.tvDescript = null;
  }
}
