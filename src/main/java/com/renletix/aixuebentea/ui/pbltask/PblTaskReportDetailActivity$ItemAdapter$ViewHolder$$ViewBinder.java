/*
 * Fills the four text views of one report detail list row for ButterKnife. It runs when the row
 * holder's constructor binds with the row view as the source. Every lookup is required, so a row
 * layout missing any of these ids fails at bind time. unbind sets all four fields back to null.
 */
package com.renletix.aixuebentea.ui.pbltask;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renletix.aixuebentea.R;

public class PblTaskReportDetailActivity$ItemAdapter$ViewHolder$$ViewBinder<T extends PblTaskReportDetailActivity.ItemAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tvFeedback, "field 'tvFeedback'");
    target.tvFeedback = finder.castView(view, R.id.tvFeedback, "field 'tvFeedback'");
    view = finder.findRequiredView(source, R.id.tvMarkStatus, "field 'tvMarkStatus'");
    target.tvMarkStatus = finder.castView(view, R.id.tvMarkStatus, "field 'tvMarkStatus'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvStatus = null;
    target.tvFeedback = null;
    target.tvMarkStatus = null;
  }
}
