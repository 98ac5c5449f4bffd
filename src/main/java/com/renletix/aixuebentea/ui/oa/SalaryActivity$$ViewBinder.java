/*
 * Connects SalaryActivity's four view fields to the views in its layout and clears them again on
 * teardown. bind looks up each id through the finder and casts the view to the field's type, and
 * unbind sets the same four fields to null.
 */
package com.renletix.aixuebentea.ui.oa;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public class SalaryActivity$$ViewBinder<T extends com.renletix.aixuebentea.ui.oa.SalaryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each finder call names its field, so a
    // missing or mistyped view fails with a message that points at that field.
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
  }
}
