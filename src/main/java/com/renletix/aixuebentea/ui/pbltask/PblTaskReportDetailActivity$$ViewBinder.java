/*
 * Binds the report detail activity's views for ButterKnife. bind finds the user name text, the
 * stateful layout and the list by id, and fails if any of them is missing. It also sends clicks on
 * the previous and next buttons to the activity's single onClick through a debouncing listener.
 * unbind clears only the three view fields; the click listeners stay on the views.
 */
package com.renletix.aixuebentea.ui.pbltask;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renletix.aixuebentea.R;

public class PblTaskReportDetailActivity$$ViewBinder<T extends PblTaskReportDetailActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    // Both buttons call the same onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tvPre, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNext, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvUserName = null;
    target.mLlStateful = null;
    target.listview = null;
  }
}
